/*
 * Applies a list of cleanup instructions to the app's cached files. Each row holds a type tag at
 * index 0 and a name at index 1. FILE_TAG rows delete one file through UpdateFileHelper. DIR_TAG
 * rows empty the folder named by the name plus GetRawLogos.folderSuffix through
 * Utils.delCacheFolder. Rows with any other tag are skipped.
 */
package com.draletro.footballjerseymaker.Utils;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.draletro.footballjerseymaker.AppHelpers.AppConstants;
import com.draletro.footballjerseymaker.ServerHelper.GetRawLogos;

public class UpdateFiles {

    UpdateFileHelper updateFileHelper;

    public UpdateFiles(AppCompatActivity appCompatActivity) {
        this.updateFileHelper = new UpdateFileHelper(appCompatActivity);
    }

    /**
     * A null or empty array only logs a message. Rows with a matching tag must have at least two
     * elements.
     */
    public void setUpdateInfoList(String[][] updateListData) {
        if (updateListData != null && updateListData.length > 0) {
            Log.e("file_data", "list length : " + updateListData.length);

            for (String[] updateList : updateListData) {
                String fileType = updateList[0];
                if (fileType.equals(AppConstants.FILE_TAG)) {
                    String fileName = updateList[1];
                    boolean deleteComplete = this.updateFileHelper.delJsonFile(fileName);
                    if (deleteComplete) {
                        Log.e("file_data", "file id deleted : " + fileName);
                    }

                } else if (fileType.equals(AppConstants.DIR_TAG)) {
                    String fileName = updateList[1];
                    String logoCacheFolder = getLogoFolder(fileName);
                    // Reuses the helper's activity as the Context. The folder itself stays; only
                    // the files directly inside it are removed.
                    boolean deleteAll = Utils.delCacheFolder(this.updateFileHelper.compatActivity, logoCacheFolder);
                    if (deleteAll) {
                        Log.e("file_data", "all items delete in folder : " + logoCacheFolder);
                    }

                }
            }
        } else {
            Log.e("file_data", "update info is empty");
        }
    }


    /**
     * For example, an identifier "abc" maps to "abc" followed by the suffix, the same folder name
     * GetRawLogos uses for that identifier's logos.
     */
    private String getLogoFolder(String logoIdentifier) {
        return logoIdentifier + GetRawLogos.folderSuffix;
    }
}
