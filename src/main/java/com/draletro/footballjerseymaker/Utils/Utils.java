/*
 * File helpers for the app's private files directory and for URI strings. They read a JSON file
 * back as compact text, turn a URI string into a File, create or empty subfolders and build file
 * paths. delCacheFolder applies the same canonical-path check as UpdateFileHelper, so a folder
 * name cannot reach outside getFilesDir().
 */
package com.draletro.footballjerseymaker.Utils;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class Utils {
    /**
     * Re-serializes the file's JSON, which yields compact text. Returns null if the file is
     * missing or unreadable.
     */
    public static String getStrData(File file) {
        Gson gson = new Gson();
        // Only IOException is caught here; parse errors from Gson are unchecked and reach the
        // caller.
        try (FileReader fileReader = new FileReader(file)) {
            JsonElement jsonElement = gson.fromJson(fileReader, JsonElement.class);
            return jsonElement.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static File stringUriToFile(String string) {
        Uri fileUri = Uri.parse(string);
        return new File(fileUri.getPath());
    }

    public static File getCacheFolder(Context context, String folderName) {
        File folder = new File(context.getFilesDir(), folderName);
        if (!folder.exists()) {
            // mkdir creates one level only, so a nested name needs its parent to exist already;
            // the result is not checked.
            folder.mkdir();
        }
        return folder;
    }

    /**
     * Deletes only the direct children. A non-empty subfolder fails to delete and stays. Returns
     * true whenever the path lies inside the files directory, even if the folder is missing or
     * some deletes fail.
     */
    public static boolean delCacheFolder(Context context, String folderName) {
        File folder = new File(context.getFilesDir(), folderName);
        if (!isInFilesDir(context, folder)) {
            return false;
        }
        if (folder.exists()) {
            File[] files = folder.listFiles();
            for (File file : files) {
                boolean isDeleted = file.delete();
                if (isDeleted) {
                    Log.d("m_progress", "created file deleted");
                }
            }
        }
        return true;
    }

    private static boolean isInFilesDir(Context context, File file) {
        try {
            String base = context.getFilesDir().getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * A null folder makes the file land in the root of the files directory.
     */
    public static File getCacheFile(Context context, File folder, String fileName) {
        if (folder != null) {
            return new File(folder, fileName);
        }
        return new File(context.getFilesDir(), fileName);
    }
}
