/*
 * Saves a bitmap as a full-quality PNG in shared picture storage and returns a URI string for it,
 * or null if saving fails. getStickerObject picks a path by OS level: on Android Q and later it
 * creates a MediaStore image entry under Pictures plus folderName and streams the PNG into it; on
 * older versions it writes a file directly under DCIM plus folderName. Both paths name the file
 * "raw1-" plus the current time in milliseconds plus imgExe, so each save normally gets a new
 * name.
 */
package com.draletro.footballjerseymaker.Utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class StickerObjectHelper {
    /**
     * Relative folder shared by both save paths: it is placed under Pictures on Q and later, and
     * under DCIM before that.
     */
    public static String folderName = ".JerseyStickers/category1";
    /**
     * Extension for every generated name. The MIME type and compress format are set to PNG
     * separately, so changing this alone would give names that do not match the content.
     */
    public static String imgExe = ".png";

    /**
     * Saves the bitmap as a PNG and returns where it went as a URI string: a content URI on Android
     * Q and later, a file URI before that. Returns null when it could not be saved.
     */
    public static String getStickerObject(Context context, Bitmap bitmap) {
        String sticker = "";

        // RELATIVE_PATH, which places the image in a chosen folder, exists only from API 29 (Q),
        // so older devices need the direct-file path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            sticker = getUriFromAndroidQ(context, bitmap);
        } else {
            sticker = getUriFromAndroidQBelow(context, bitmap);
        }

        return sticker;
    }

    private static String getUriFromAndroidQ(Context context, Bitmap bitmap) {
        ContentResolver resolver = context.getContentResolver();
        ContentValues contentValues = new ContentValues();
        // The name has the form "raw1-<millis>.png", so names differ only when saves fall in
        // different milliseconds.
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "raw1-" + System.currentTimeMillis() + imgExe);
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // Gives a relative path such as "Pictures/.JerseyStickers/category1" inside the shared
        // volume.
        String fullPath = Environment.DIRECTORY_PICTURES + File.separator + folderName;
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, fullPath);
        // insert() returns null when no entry can be made.
        Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        if (imageUri == null) return null;
        Log.e("file_uri", imageUri.toString());

        OutputStream outputStream = null;
        try {
            // The stream is opened, written and closed inside the try, so a failure at any of
            // these steps reaches the catch blocks.
            outputStream = resolver.openOutputStream(imageUri);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            if (outputStream != null) {
                outputStream.flush();
                outputStream.close();
            }
        } catch (FileNotFoundException e) {
            Log.e("ERROR: ", " FIle Not Found");
            // Deletes the entry that insert() already created, so a failed write does not leave an
            // empty image row behind.
            resolver.delete(imageUri, null, null);
            return null;
        } catch (IOException e) {
            Log.e("ERROR: ", "Unknown ERRROR :(");
            e.printStackTrace();
            resolver.delete(imageUri, null, null);
            return null;
        }

        return imageUri.toString();
    }

    private static String getUriFromAndroidQBelow(Context context, Bitmap bitmap) {
        // mkdirs creates both levels of folderName in one call; its result is not checked, so a
        // failure only shows up later when the stream is opened.
        File imagesFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + folderName);
        if (!imagesFolder.exists()) {
            imagesFolder.mkdirs();
        }
        File file = new File(imagesFolder, "raw1-" + System.currentTimeMillis() + imgExe);
        // Only a file saved earlier in the same millisecond can already exist under this name, and
        // it is replaced.
        if (file.exists()) {
            file.delete();
        }

        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (FileNotFoundException e) {
            Log.e("ERROR: ", " FIle Not Found");
            return null;
        } catch (IOException e) {
            Log.e("ERROR: ", "Unknown ERRROR :(");
            e.printStackTrace();
            file.delete();
            return null;
        }

        return Uri.fromFile(file).toString();
    }
}
