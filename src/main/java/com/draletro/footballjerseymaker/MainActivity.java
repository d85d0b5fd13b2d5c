/*
 * Launcher screen. It starts the consent flow, sets up ads and checks a server for other app
 * packages. A splash layout stays up for six seconds, then it is hidden and storage permissions
 * are checked. Buttons open the editor at one of two panel indexes, the saved gallery, an account
 * link or a policy sheet. System back shows an exit dialog instead of closing, and the app closes
 * only through that dialog's closeApp callback. The remaining methods are callbacks from the
 * helper classes, such as showing a rectangle banner once ad setup reports its units.
 */
package com.draletro.footballjerseymaker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.example.mylibrary.AdItems.BannerRecAd;
import com.example.mylibrary.AdWrapperViews.RectBannerView;
import com.example.mylibrary.AdsInitializer;
import com.example.mylibrary.LibHelpers.AdUnitHelper;
import com.example.mylibrary.LibHelpers.FileNameCreator;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.draletro.footballjerseymaker.AppHelpers.AccountItems;
import com.draletro.footballjerseymaker.AppHelpers.AppDialogs;
import com.draletro.footballjerseymaker.AppHelpers.AppPermissions;
import com.draletro.footballjerseymaker.Utils.AppConsentManager;
import com.draletro.footballjerseymaker.Utils.GetServerItems;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, GetServerItems.ServerListener,
        AppConsentManager.ConsentManagerListener, AppDialogs.SettingDialogSheet.PolicyDialogListener, AdsInitializer.AdsInitCompleteListener, AppDialogs.AdExitDialog.AdExitDialogListener {
    AppPermissions appPermissions;
    AppConsentManager consentManager;
    LinearLayout splashLayout;
    AdsInitializer adsInitializer;
    /**
     * The extra key under which the ad file name from FileNameCreator is passed to the editor and
     * the gallery.
     */
    public static String FILE_KEY = "ads_file_key";
    /**
     * Selects the editor's starting panel: 0 from the create button, 5 from the pro button.
     */
    public static String PANEL_INDEX = "p_i_k";
    AppDialogs.AdExitDialog adExitDialog;
    FileNameCreator fileNameCreator;
    /**
     * Stays empty until initAds runs, which happens in onCreate before any button can be tapped.
     */
    String fileName="";
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        consentManager = new AppConsentManager(this);
        consentManager.runConsentManager();
        // initAds runs before the buttons get their listeners, so every intent carries the real
        // file name.
        initAds();

        // Results from the server check come back through OnConnected.
        new GetServerItems(this).setServerListener(this);
        appPermissions = new AppPermissions(this, this);

        splashLayout = findViewById(R.id.splash);
        findViewById(R.id.create_btn).setOnClickListener(this);
        findViewById(R.id.create_pro_btn).setOnClickListener(this);
        findViewById(R.id.saved_btn).setOnClickListener(this);
        findViewById(R.id.more_btn).setOnClickListener(this);
        findViewById(R.id.policy_btn).setOnClickListener(this);

        splashFunc();

        adExitDialog = new AppDialogs.AdExitDialog(this);
        // Passing true enables the callback at once, so system back never finishes this activity
        // directly.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                adExitDialog.show();
            }
        });

    }

    @Override
    public void onAdsInitComplete(AdUnitHelper adUnitHelper) {
        RectBannerView rectBannerView=findViewById(R.id.rect_banner_view);
        new BannerRecAd(this,adUnitHelper,rectBannerView).showRecBanner(true);
    }

    public void initAds() {
        // The helper is given this activity's private preferences, where it keeps the file name
        // between calls.
        fileNameCreator = new FileNameCreator(getPreferences(MODE_PRIVATE));
        fileNameCreator.checkAndCreateFileName();
        fileName = fileNameCreator.getFileName();
        Log.i("file_data","MainActivity : file name is : "+fileName);
        adsInitializer = new AdsInitializer(this, AccountItems.ADS_LINK, AccountItems.ADS_UPDATE_LINK, fileName);
    }

    @Override
    public void onAdsCanRun() {
        // The completion listener only logs; nothing else here waits on it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.w(AppConsentManager.TAG, "Ads are running with ump");
            }
        });
    }

    public void splashFunc() {
        // The Handler is bound to the main looper, so stopperFunc runs on the UI thread 6000 ms
        // after onCreate, unless the activity is destroyed first.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                stopperFunc();
            }
        }, 6000);
    }

    @Override
    protected void onDestroy() {
        // Dropping every pending message means stopperFunc never touches views after this activity
        // is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void stopperFunc() {
        splashLayout.setVisibility(View.GONE);
        appPermissions.checkForStoragePermissions(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code and grant results are handed on to the helper that made the request.
        appPermissions.checkPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.create_btn) {
            Intent intent = new Intent(MainActivity.this, FreeEditorActivity.class);
            intent.putExtra(FILE_KEY, fileName);
            intent.putExtra(PANEL_INDEX,0);
            startActivity(intent);
        } else if (id == R.id.create_pro_btn) {
            Intent intent = new Intent(MainActivity.this, FreeEditorActivity.class);
            intent.putExtra(FILE_KEY, fileName);
            intent.putExtra(PANEL_INDEX,5);
            startActivity(intent);
        } else if (id == R.id.saved_btn) {
            Intent intent = new Intent(MainActivity.this, SavedGalleryActivity.class);
            intent.putExtra(FILE_KEY, fileName);
            startActivity(intent);
        } else if (id == R.id.more_btn) {
            // The account link opens in whatever app handles ACTION_VIEW for that URI.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AccountItems.ACCOUNT_LINK)));
        } else if (id == R.id.policy_btn) {
            new AppDialogs.SettingDialogSheet(this).show();
        }
    }

    @Override
    public void onPrivacyPolicy() {
        Intent pIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AccountItems.POLICY_LINK));
        startActivity(pIntent);
    }

    @Override
    public void onPolicySetting() {
        // Opens the consent form again so the user can change earlier choices.
        consentManager.consentPrivacyMsg();
    }

    @Override
    public void OnConnected(String packageName, int packageStatus) {
        // Opens the update dialog when the server names another package and its status is 1.
        new AppDialogs.EasyInfoDialog(this, packageName, packageStatus);
    }

    @Override
    public void onAdOpen() {
        Intent playStore = new Intent(Intent.ACTION_VIEW, Uri.parse(AccountItems.LINE_UP_LINK));
        startActivity(playStore);
    }

    @Override
    public void closeApp() {
        finish();
    }


}
