/*
 * Displays one saved image, passed as a Uri string under AppConstants.SHARE_KEY_FRONT, with
 * buttons to delete it, share it, open AccountItems.ACCOUNT_LINK, or give a rating. The four
 * rating buttons split in two: the lower two open an email draft to AccountItems.REPORT_EMAIL and
 * the upper two open this app's store page. Deletion first asks for confirmation, then takes one
 * of two paths depending on the API level. As in the gallery, a non-empty name under
 * MainActivity.FILE_KEY starts AdsInitializer, whose callback fills the single banner.
 */
package com.draletro.footballjerseymaker;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.example.mylibrary.AdItems.LargeBannerAd;
import com.example.mylibrary.AdWrapperViews.LargeBannerView;
import com.example.mylibrary.AdsInitializer;
import com.example.mylibrary.LibHelpers.AdUnitHelper;
import com.draletro.footballjerseymaker.AppHelpers.AccountItems;
import com.draletro.footballjerseymaker.AppHelpers.AppConstants;
import com.draletro.footballjerseymaker.Utils.UtilityFunctions;

public class ShowSavedActivity extends AppCompatActivity implements View.OnClickListener, AdsInitializer.AdsInitCompleteListener {

    /**
     * Set only when the intent carries extras; the image view is filled only when it is non-null.
     */
    Uri photoUri;
    ImageView savedImageView;
    String fileName = "";
    AdsInitializer adsInitializer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_saved);



        Intent intent = getIntent();
        fileName = intent.getStringExtra(MainActivity.FILE_KEY);
        if (fileName != null && !fileName.isEmpty()){
            Log.i("file_data", "YourActivity : file name is : "+fileName);
            adsInitializer = new AdsInitializer(this, AccountItems.ADS_LINK, AccountItems.ADS_UPDATE_LINK, fileName);
        }
        // The image Uri is read only when the intent has some extras at all.
        if (getIntent().getExtras() != null){
            photoUri = Uri.parse(intent.getStringExtra(AppConstants.SHARE_KEY_FRONT));
        }

        savedImageView = findViewById(R.id.saved_image_view);

        // Both branches show the same Uri; on Q and later it is first rebuilt from its own string
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (photoUri!=null){
                savedImageView.setImageURI(Uri.parse(photoUri.toString()));
            }

        } else {
            if (photoUri != null){
                savedImageView.setImageURI(photoUri);
            }

        }
        findViewById(R.id.del_btn).setOnClickListener(this);
        findViewById(R.id.share_btn).setOnClickListener(this);
        findViewById(R.id.more_btn).setOnClickListener(this);
        findViewById(R.id.bad_btn).setOnClickListener(this);
        findViewById(R.id.normal_btn).setOnClickListener(this);
        findViewById(R.id.happy_btn).setOnClickListener(this);
        findViewById(R.id.v_happy_btn).setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id over the seven buttons registered in onCreate.
        int id = view.getId();
        if (id == R.id.del_btn) {
            delImage();
        } else if (id == R.id.share_btn) {
            shareImage();
        } else if (id == R.id.more_btn) {
            Intent urlIntent = new Intent(Intent.ACTION_VIEW);
            urlIntent.setData(Uri.parse(AccountItems.ACCOUNT_LINK));
            startActivity(urlIntent);
        } else if (id == R.id.bad_btn || id == R.id.normal_btn) {
            feedbackFunc();
        } else if (id == R.id.happy_btn || id == R.id.v_happy_btn) {
            rateFunc();
        }

    }

    /**
     * Any exception from building or showing the dialog is caught and printed, so a failure leaves
     * the screen unchanged.
     */
    private void delImage() {
        try {
            openDeleteConfirmationDialog(photoUri);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openDeleteConfirmationDialog(final Uri fileToDelete) throws Exception {


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Want to Delete");

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                    // On Q and later the delete goes through the ContentResolver and only while
                    // the view still shows a drawable; the view is then cleared with resource 0,
                    // so a second Yes finds no drawable and deletes nothing.
                    if (savedImageView.getDrawable() != null) {
                        ContentResolver contentResolver = getContentResolver();
                        contentResolver.delete(fileToDelete, null, null);
                        savedImageView.setImageResource(0);
                    }
                } else {
                    // Before Q deletion goes through UtilityFunctions, and the error image is shown only
                    // when it reports success.
                    if (UtilityFunctions.deleteLogoFile(fileToDelete, getApplicationContext()))
                        savedImageView.setImageResource(R.drawable.error2);
                }

            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Choosing No only closes the dialog; no file is touched.
                dialog.cancel();
            }
        });
        builder.show();
    }

    private void shareImage() {
        Intent intent_share = new Intent(Intent.ACTION_SEND);
        intent_share.setType("image/*");
        intent_share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        // The text joins three string resources with a store address built from getPackageName, so
        // the link always names this app's own package.
        intent_share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.sharetext) + " " + getResources().getString(R.string.app_name) + ". " + getResources().getString(R.string.sharetext1) + "https://play.google.com/store/apps/details?id=" + getPackageName());
        // The shared stream is the same Uri shown on screen.
        intent_share.putExtra(Intent.EXTRA_STREAM, photoUri);
        // Wrapping in a chooser makes the user pick the target app each time.
        startActivity(Intent.createChooser(intent_share, getString(R.string.share_via)));
    }

    private void rateFunc() {
        // The store address is built from the running package name, so it follows the application
        // id without hard-coding it.
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    private void feedbackFunc() {
        Intent intent = new Intent(Intent.ACTION_SEND);

        // Check if Gmail is installed
        if (isAppInstalled(this, "com.google.android.gm")) {
            // message/rfc822 is the email MIME type, which limits matching apps to ones that
            // handle email.
            intent.setType("message/rfc822");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{AccountItems.REPORT_EMAIL});
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            // Pinning the package sends the intent only to that app; this branch runs only after
            // isAppInstalled found it.
            intent.setPackage("com.google.android.gm"); // Gmail package name
        } else {
            // Fallback to any email app if Gmail is not installed
            intent.setType("message/rfc822");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{AccountItems.REPORT_EMAIL});
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        }

        // If no app can handle the email intent, the user is told so.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, "No email app found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reports whether the package manager knows the package, treating NameNotFoundException as the
     * false case; flag 0 asks for no extra details.
     */
    private boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onAdsInitComplete(AdUnitHelper adUnitHelper) {
        LargeBannerView largeBannerView = findViewById(R.id.large_banner_view);
        // The banner is created only once AdsInitializer reports completion, so it is built with
        // the finished AdUnitHelper.
        new LargeBannerAd(ShowSavedActivity.this, adUnitHelper, largeBannerView);
    }
}
