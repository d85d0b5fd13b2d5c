/*
 * Runs a two-stage flow for each of two targets, sticker and background. A pick launcher opens the
 * system content picker and hands the chosen Uri to the activity. The activity then calls the
 * matching startCropping method, and the crop launcher reports back on RESULT_OK. The cropped
 * bitmap is read from the static CropActivityTwo.bitmapImage, not from the result intent.
 */
package com.draletro.footballjerseymaker.Utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.draletro.footballjerseymaker.CropActivityTwo;

/**
 * Lets the user pick an image for a sticker or a background, then crops it in CropActivityTwo.
 * The launchers are registered in the constructor, so it must be made in onCreate. The activity
 * must implement AppImagePickerListener.
 */
public class AppImagePicker {

    public interface AppImagePickerListener {
        void getUserStickerImage(Uri uri);

        void getUserBgImage(Uri uri);

        void setCroppedStickerImage(Bitmap bitmap);

        void setCroppedBgImage(Bitmap bitmap);
    }

    private AppCompatActivity compatActivity;
    private AppImagePickerListener listener;
    private ActivityResultLauncher<String> stickerPickLauncher, bgPickLauncher;
    private ActivityResultLauncher<Intent> stickerCropLauncher, bgCropLauncher;

    public AppImagePicker(AppCompatActivity compatActivity) {
        this.compatActivity = compatActivity;
        // The activity is cast to the listener, so an activity that does not implement it fails
        // here with a ClassCastException.
        listener = (AppImagePickerListener) compatActivity;

        // A null Uri means the user left the picker without choosing, and nothing is reported.
        stickerPickLauncher = compatActivity.registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
            if (uri != null) listener.getUserStickerImage(uri);
        });
        bgPickLauncher = compatActivity.registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
            if (uri != null) listener.getUserBgImage(uri);
        });
        // Any result other than RESULT_OK, such as a back press, leaves the listener uncalled.
        stickerCropLauncher = compatActivity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) listener.setCroppedStickerImage(CropActivityTwo.bitmapImage);
        });
        bgCropLauncher = compatActivity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) listener.setCroppedBgImage(CropActivityTwo.bitmapImage);
        });
    }

    public void pickStickerWithResultLauncher() {
        stickerPickLauncher.launch("image/*");
    }

    public void pickBackgroundWithResultLauncher() {
        bgPickLauncher.launch("image/*");
    }

    public void startCroppingStickerImage(Uri uri) {
        Intent intent = new Intent(compatActivity, CropActivityTwo.class);
        // Sends the kind of request under value and the picked Uri as a string under user_stk_k;
        // the background variant uses image and user_bg_k.
        intent.putExtra("value", "sticker");
        intent.putExtra("user_stk_k", uri.toString());
        stickerCropLauncher.launch(intent);
    }

    public void startCroppingBackgroundImage(Uri uri) {
        Intent intent = new Intent(compatActivity, CropActivityTwo.class);
        intent.putExtra("value", "image");
        intent.putExtra("user_bg_k", uri.toString());
        bgCropLauncher.launch(intent);
    }
}
