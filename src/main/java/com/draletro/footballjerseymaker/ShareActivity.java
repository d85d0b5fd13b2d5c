/*
 * On start it loads the saved-image Uris once, builds a ViewPager over them and jumps to the
 * requested page. When the list is empty, an error view replaces the pager and the buttons. Delete
 * removes the current image, reloads the list and rebuilds the pager at the same index. Ads start
 * only when a non-empty FILE_KEY extra is present, and the banner is added when AdsInitializer
 * reports back through onAdsInitComplete.
 */
package com.draletro.footballjerseymaker;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.example.mylibrary.AdItems.LargeBannerAd;
import com.example.mylibrary.AdsInitializer;
import com.example.mylibrary.LibHelpers.AdUnitHelper;
import com.draletro.footballjerseymaker.AppHelpers.AccountItems;
import com.draletro.footballjerseymaker.AppHelpers.AppConstants;
import com.draletro.footballjerseymaker.AppHelpers.GetSavedFiles;
import com.draletro.footballjerseymaker.Utils.UtilityFunctions;
import com.draletro.footballjerseymaker.databinding.ActivityShareBinding;

import java.util.ArrayList;

/**
 * Pages through the saved images in gallery order, starting at the position passed as M_IMG_ID,
 * and deletes or shares the image shown.
 */
public class ShareActivity extends AppCompatActivity implements AdsInitializer.AdsInitCompleteListener {

    ActivityShareBinding binding;
    ArrayList<Uri> savedFiles;
    /**
     * Holds the FILE_KEY extra; when it is missing or empty, no ads are initialised.
     */
    String fileName = "";
    AdsInitializer adsInitializer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityShareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        fileName = getIntent().getStringExtra(MainActivity.FILE_KEY);
        if (fileName != null && !fileName.isEmpty()) {
            adsInitializer = new AdsInitializer(this, AccountItems.ADS_LINK, AccountItems.ADS_UPDATE_LINK, fileName);
        }

        savedFiles = new GetSavedFiles(this).GetAllSavedFiles();
        // Opens on the first image when no IMG_ID extra is sent.
        showImages(getIntent().getIntExtra(AppConstants.IMG_ID, 0));

        binding.delBtn.setOnClickListener(v -> deleteImage());
        binding.shareBtn.setOnClickListener(v -> shareImage());
    }

    private void showImages(int position) {
        boolean empty = savedFiles.isEmpty();
        binding.errorView.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.viewPager.setVisibility(empty ? View.GONE : View.VISIBLE);
        binding.bottomButtons.setVisibility(empty ? View.GONE : View.VISIBLE);
        // A new adapter is set on every call because savedFiles has been replaced by a fresh list,
        // so the pager rebuilds all its pages from it.
        binding.viewPager.setAdapter(new ImagePagerAdapter());
        // Clamps the index to the last page: deleting the last of five images (index 4) leaves
        // four, and index 3 is shown.
        binding.viewPager.setCurrentItem(Math.min(position, savedFiles.size() - 1), false);
    }

    private void deleteImage() {
        int position = binding.viewPager.getCurrentItem();
        Uri uri = savedFiles.get(position);
        // On Android 10 and later the saved image is a MediaStore Uri and is removed through the
        // content resolver; older versions pass the file Uri to deleteLogoFile.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getContentResolver().delete(uri, null, null);
        } else {
            UtilityFunctions.deleteLogoFile(uri, this);
        }
        // The list is reloaded from storage rather than edited in place, so it matches what
        // remains on disk.
        savedFiles = new GetSavedFiles(this).GetAllSavedFiles();
        showImages(position);
    }

    private void shareImage() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, savedFiles.get(binding.viewPager.getCurrentItem()));
        // Lets the chosen app read the shared Uri, which it could not otherwise open when that Uri
        // is a content Uri owned by this app.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, getString(R.string.share_via)));
    }

    @Override
    public void onAdsInitComplete(AdUnitHelper adUnitHelper) {
        new LargeBannerAd(ShareActivity.this, adUnitHelper, binding.largeBannerView);
    }

    class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return savedFiles.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(ShareActivity.this);
            imageView.setImageURI(savedFiles.get(position));
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
