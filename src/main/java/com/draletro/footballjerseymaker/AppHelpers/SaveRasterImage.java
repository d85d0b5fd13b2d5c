/*
 * Writes the bitmap as a PNG named jersey_ followed by the current time in milliseconds. On
 * Android 10 and later it inserts a MediaStore row and streams the PNG into it; on earlier
 * versions it writes a file in the public Pictures folder. Both the save and the callback run on
 * the main thread, and GetSavedFiles reads from the same two places.
 */
package com.draletro.footballjerseymaker.AppHelpers;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves a bitmap as PNG under Pictures/FOLDER_NAME and reports its Uri to OnSaveComplete.
 * The save is posted, so the listener set right after the constructor receives the result;
 * a failed save reports nothing.
 */
public class SaveRasterImage {

    /**
     * Passed through unchanged to the listener so the caller can act on it once the file exists.
     */
    public enum SHARE_STATES {
        YES_SHARE
    }

    public interface OnSaveComplete {
        void onSaveCompleted(Uri finalFileUri, Enum shareState);
    }

    Activity activity;
    Bitmap bitmap;
    SHARE_STATES shareState;
    OnSaveComplete onSaveComplete;

    public SaveRasterImage(Activity activity, Bitmap bitmap, SHARE_STATES shareState) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.shareState = shareState;
        // Posting defers the save until the current main-thread work finishes, which is why
        // setOnSaveComplete must be called in the same turn as the constructor.
        new Handler(Looper.getMainLooper()).post(() -> {
            Uri uri = save();
            if (uri != null) onSaveComplete.onSaveCompleted(uri, this.shareState);
        });
    }

    public void setOnSaveComplete(OnSaveComplete onSaveComplete) {
        this.onSaveComplete = onSaveComplete;
    }

    /**
     * Folder used before Android 10, and the one GetSavedFiles lists; it may not exist until the
     * first save.
     */
    static File getSaveFolder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), AccountItems.FOLDER_NAME);
    }

    private Uri save() {
        String name = "jersey_" + System.currentTimeMillis() + AppConstants.PNG_EXE;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = activity.getContentResolver();
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                // DATE_ADDED is in seconds, so the milliseconds are divided by 1000. GetSavedFiles
                // sorts on this column.
                values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + AccountItems.FOLDER_NAME);
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                try (OutputStream out = resolver.openOutputStream(uri)) {
                    // PNG is lossless, so the quality of 100 has no effect. try-with-resources
                    // closes the stream before the Uri is returned.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                return uri;
            } else {
                File folder = getSaveFolder();
                // mkdirs creates Pictures/FOLDER_NAME on the first save and does nothing when the
                // folder already exists.
                folder.mkdirs();
                File file = new File(folder, name);
                try (OutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                return Uri.fromFile(file);
            }
        } catch (IOException e) {
            // An I/O failure makes save return null, and the posted task then skips the listener.
            e.printStackTrace();
            return null;
        }
    }
}
