/*
 * Writes and deletes named files inside the activity's private files directory. Each method
 * resolves the name against getFilesDir() and first checks with isInFilesDir that the canonical
 * result is still inside that directory, so names such as "../x" are refused with false.
 */
package com.draletro.footballjerseymaker.Utils;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.draletro.footballjerseymaker.AppHelpers.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class UpdateFileHelper {
    /**
     * Prefix added to the log messages below, after the shared AppConstants.J_TAG tag.
     */
    private String C_TAG = "UpdateFileHelper : ";
    AppCompatActivity compatActivity;

    public UpdateFileHelper(AppCompatActivity compatActivity) {
        this.compatActivity = compatActivity;
    }

    /**
     * Replaces any existing content. Returns false only when the name escapes the files directory;
     * an I/O failure is thrown as an unchecked RuntimeException instead of returning false.
     */
    public boolean saveFileInCache(String data, String fileName) {
        File file = new File(compatActivity.getFilesDir(), fileName);
        if (!isInFilesDir(file)) {
            return false;
        }
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            outputStream.write( data.getBytes());
            return true;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns true only when the file existed and was removed; a missing file, a failed delete or
     * a name outside the directory all give false.
     */
    public boolean delJsonFile(String fileName) {
        File file = new File(compatActivity.getFilesDir(), fileName);
        if (!isInFilesDir(file)) {
            return false;
        }
        if (file.exists()) {
            if (file.delete()) {
                Log.i(AppConstants.J_TAG, C_TAG + "file delete successfully ! : " + fileName);
                return true;
            } else {
                Log.i(AppConstants.J_TAG, C_TAG + "something went wrong with file : " + fileName);
            }
        }

        return false;
    }

    private boolean isInFilesDir(File file) {
        try {
            // The trailing separator stops a sibling such as "files2" from passing a plain prefix
            // match against "files".
            String base = compatActivity.getFilesDir().getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }
}
