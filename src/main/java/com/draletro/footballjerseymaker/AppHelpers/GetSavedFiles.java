/*
 * Builds the Uri list from one of two sources depending on the Android version: a MediaStore query
 * on Android 10 and later, and a directory listing before that. Both branches return the Uris
 * newest first.
 */
package com.draletro.footballjerseymaker.AppHelpers;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the images SaveRasterImage wrote under Pictures/FOLDER_NAME, newest first.
 */
public class GetSavedFiles {

    Context context;

    public GetSavedFiles(Context context) {
        this.context = context;
    }

    public ArrayList<Uri> GetAllSavedFiles() {
        ArrayList<Uri> uris = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // The trailing % turns LIKE into a prefix match on the relative path that
            // SaveRasterImage sets.
            String[] args = {Environment.DIRECTORY_PICTURES + "/" + AccountItems.FOLDER_NAME + "%"};
            Cursor cursor = context.getContentResolver().query(collection,
                    new String[]{MediaStore.Images.Media._ID},
                    MediaStore.Images.Media.RELATIVE_PATH + " LIKE ?", args,
                    MediaStore.Images.Media.DATE_ADDED + " DESC, " + MediaStore.Images.Media._ID + " DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    uris.add(ContentUris.withAppendedId(collection, cursor.getLong(0)));
                }
                cursor.close();
            }
        } else {
            File[] files = SaveRasterImage.getSaveFolder().listFiles();
            // listFiles gives null when the folder does not exist yet, so having no saves yields
            // an empty list.
            if (files != null) {
                // Comparing b before a with Long.compare puts the most recently modified file
                // first.
                Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
                for (File file : files) {
                    uris.add(Uri.fromFile(file));
                }
            }
        }
        return uris;
    }
}
