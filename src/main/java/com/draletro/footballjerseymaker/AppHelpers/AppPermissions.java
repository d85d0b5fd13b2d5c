/*
 * Asks for storage permissions in a way that depends on the API level. API 33 and above asks for
 * nothing. API 29 to 32 asks only for READ_EXTERNAL_STORAGE under PIE_CODE. API 23 to 28 asks for
 * READ and WRITE together under MARSHMALLOW_CODE. The flow starts at checkForStoragePermissions,
 * which first shows an explanation dialog, and that dialog's OK button triggers the system
 * request. The activity must forward its permission results to checkPermissionResult. That method
 * re-checks, and once isOpenSecondTime is set, the explanation dialog also offers the app's
 * settings screen; returning from settings re-checks again.
 */
package com.draletro.footballjerseymaker.AppHelpers;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.draletro.footballjerseymaker.R;

import java.util.Objects;

public class AppPermissions {

    Context context;
    AppCompatActivity appCompatActivity;
    /**
     * False only until the first permission result arrives, unless the caller passes true. While
     * it is true, re-checks show the dialog with its Settings button instead of requesting
     * directly.
     */
    boolean isOpenSecondTime;
    /**
     * Request codes that checkPermissionResult uses to recognise its own results; any other code
     * is ignored.
     */
    int MARSHMALLOW_CODE = 101, PIE_CODE = 102;
    ActivityResultLauncher<Intent> startSettingActivityResult;


    /**
     * Registers the settings launcher right away. androidx requires registerForActivityResult
     * before the activity reaches STARTED, so construct this early, for example in onCreate.
     */
    public AppPermissions(Context c, AppCompatActivity activity) {
        isOpenSecondTime = false;
        context = c;
        appCompatActivity = activity;
        registerSettingActivity();
    }


    public void checkForStoragePermissions(boolean isOpenSecondTime) {

        this.isOpenSecondTime = isOpenSecondTime;
        permissionChecker(true);
    }

    /**
     * The openDialog flag chooses between showing the explanation dialog (true) and calling the
     * system request directly (false). Below API 23 nothing happens.
     */
    public void permissionChecker(boolean openDialog) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Log.e("permission_check", "no need to ask for permission");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Log.e("permission_check", "g1 current version : " + Build.VERSION.SDK_INT);
            setPermissionForQ(openDialog);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.e("permission_check", "g2 current version : " + Build.VERSION.SDK_INT);
            setPermissionForMarshmallow(openDialog);
        }

    }

    public void setPermissionForMarshmallow(boolean openDialog) {

        // The request runs only when neither permission is granted; if either one is already
        // granted, this branch just logs.
        if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            if (openDialog) {
                permissionDialog();
            } else {
                appCompatActivity.requestPermissions(
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE}, MARSHMALLOW_CODE);
            }


        } else {
            Log.e("permission_check", "Permission granted for M : " + Build.VERSION.SDK_INT);

        }

    }


    public void setPermissionForQ(boolean openDialog) {

        if (context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            if (openDialog) {
                permissionDialog();
            } else {
                Log.e("permission_check", "Ask Permission for P : " + Build.VERSION.SDK_INT);
                appCompatActivity.requestPermissions(
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PIE_CODE);
            }


        } else {
            Log.e("permission_check", "Permission granted for P : " + Build.VERSION.SDK_INT);
        }


    }

    /**
     * grantResults is not read; the outcome is re-derived through checkSelfPermission. Example on
     * API 30: the first denial, with the flag false, requests again directly. The flag then
     * becomes true, so a second denial shows the dialog with Settings.
     */
    public void checkPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        Log.e("permission_check", "Permission result : " + grantResults.length);
        if (requestCode == MARSHMALLOW_CODE) {

            if (isOpenSecondTime) {
                permissionChecker(true);
            } else {
                permissionChecker(false);
            }

            isOpenSecondTime = true;
        } else if (requestCode == PIE_CODE) {

            if (isOpenSecondTime) {
                permissionChecker(true);
            } else {
                permissionChecker(false);
            }

            isOpenSecondTime = true;
        }
    }


    /**
     * After the user returns from the settings screen, permission is re-checked with the dialog,
     * so the prompt keeps coming back until storage access is granted.
     */
    public void registerSettingActivity() {

        startSettingActivityResult = appCompatActivity.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {

                        Log.e("permission_check", "activity result");
                        permissionChecker(true);
                    }
                });

    }


    public void permissionDialog() {

        Dialog permissionDialog = new Dialog(context);
        permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        permissionDialog.setContentView(R.layout.permissionsdialog);
        Objects.requireNonNull(permissionDialog.getWindow()).
                setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        permissionDialog.setCancelable(false);
        Button okBtn = permissionDialog.findViewById(R.id.ok);

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    permissionChecker(false);
                }
                permissionDialog.dismiss();
            }
        });

        // The Settings button is hidden by default in the layout and appears only after a denial,
        // or when the caller passes true.
        if (isOpenSecondTime) {
            Button setting = permissionDialog.findViewById(R.id.settings);
            setting.setVisibility(View.VISIBLE);
            setting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSettings();
                    permissionDialog.dismiss();
                }
            });
        }

        permissionDialog.show();


    }


    /**
     * Opens this app's details page in system settings through the registered launcher, so the
     * callback in registerSettingActivity runs when the user returns.
     */
    private void openSettings() {

        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        startSettingActivityResult.launch(intent);

    }

}
