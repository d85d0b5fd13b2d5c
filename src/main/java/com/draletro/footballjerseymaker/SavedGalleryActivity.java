/*
 * Shows the saved images returned by GetSavedFiles in a two-column grid and opens ShareActivity
 * for the tapped position. A non-empty name received under MainActivity.FILE_KEY starts
 * AdsInitializer, and its completion callback fills a top and a bottom banner. When any started
 * activity returns, the file list is read again and a new adapter is set, so the grid matches the
 * files saved at that moment.
 */
package com.draletro.footballjerseymaker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mylibrary.AdItems.LargeBannerAd;
import com.example.mylibrary.AdWrapperViews.LargeBannerView;
import com.example.mylibrary.AdsInitializer;
import com.example.mylibrary.LibHelpers.AdUnitHelper;
import com.draletro.footballjerseymaker.Adapters.LibraryAdapter;
import com.draletro.footballjerseymaker.AppHelpers.AccountItems;
import com.draletro.footballjerseymaker.AppHelpers.AppConstants;
import com.draletro.footballjerseymaker.AppHelpers.GetSavedFiles;
import com.draletro.footballjerseymaker.AppHelpers.RecyclerItemClickListener;

import java.util.ArrayList;

public class SavedGalleryActivity extends AppCompatActivity implements AdsInitializer.AdsInitCompleteListener {


    RecyclerView mRecyclerView;
    ArrayList<Uri> libraryFiles;
    TextView textView;
    /**
     * Forwarded to ShareActivity under the same key; it becomes null when the launching intent
     * lacks the extra.
     */
    String fileName = "";
    AdsInitializer adsInitializer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_gallery);

        Intent intent = getIntent();
        fileName = intent.getStringExtra(MainActivity.FILE_KEY);
        // Ads are set up only for a non-null, non-empty name; otherwise no AdsInitializer is
        // created by this activity.
        if (fileName != null && !fileName.isEmpty()){
            Log.i("file_data", "YourActivity : file name is : "+fileName);
            adsInitializer = new AdsInitializer(this, AccountItems.ADS_LINK, AccountItems.ADS_UPDATE_LINK, fileName);
        }
        textView = findViewById(R.id.no_image);
        GetSavedFiles getSavedFiles = new GetSavedFiles(SavedGalleryActivity.this);
        libraryFiles = getSavedFiles.GetAllSavedFiles();
        // The empty-state text is only hidden here; for a null or empty list it keeps the
        // visibility the layout gives it.
        if (libraryFiles != null && libraryFiles.size()>0){
            textView.setVisibility(View.GONE); //image found
        }
        mRecyclerView = findViewById(R.id.recycleView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(new LibraryAdapter(libraryFiles, SavedGalleryActivity.this));

        // RecyclerItemClickListener detects the tap and passes the adapter position, which indexes
        // libraryFiles in the order GetSavedFiles returned them.
        mRecyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(SavedGalleryActivity.this, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        openShareActivity(position);
                    }
                })
        );
    }

    @Override
    public void onAdsInitComplete(AdUnitHelper adUnitHelper) {
        LargeBannerView topBannerView = findViewById(R.id.top_banner_view);
        // Both banners use the same AdUnitHelper from the completed initialization.
        new LargeBannerAd(SavedGalleryActivity.this, adUnitHelper, topBannerView);
        LargeBannerView bottomBannerView = findViewById(R.id.bottom_banner_view);
        new LargeBannerAd(SavedGalleryActivity.this, adUnitHelper, bottomBannerView);
    }



    /**
     * Runs when any started activity returns; requestCode and resultCode are not checked, so the
     * list is reloaded every time, not only after request 444.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GetSavedFiles getSavedFiles = new GetSavedFiles(SavedGalleryActivity.this);
        libraryFiles = getSavedFiles.GetAllSavedFiles();
        mRecyclerView.setAdapter(new LibraryAdapter(libraryFiles, SavedGalleryActivity.this));
        // This step can only make the empty-state text visible; a non-empty reload leaves its
        // visibility as it was.
        if (libraryFiles.size()<1){
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The grid position is the only thing identifying the image, so ShareActivity has to resolve
     * it against the same saved-file order.
     */
    public void openShareActivity(int position) {
        Intent intent = new Intent(SavedGalleryActivity.this, ShareActivity.class);
        intent.putExtra(AppConstants.IMG_ID, position);
        intent.putExtra(MainActivity.FILE_KEY, fileName);
        startActivityForResult(intent, 444);
    }

}
