/*
 * Downloads the numbered logo images of one category into a cache folder named after the category
 * plus folderSuffix, then hands the new files to the hosting activity. setLogosInfo shows the
 * loading dialog, resets the file list, stores the category data and asks ConnectionChecker for a
 * connection. onConnectionAvailable then runs loadItems on the UI thread; loadItems picks how many
 * logos to fetch and from which index, and downloadLogos fetches them one by one, counting the
 * index down. When the count reaches zero the dialog closes, and if the folder holds any file,
 * onFindLogos receives this batch's files. Without a connection, the loading dialog closes and the
 * connection-lost dialog shows.
 */
package com.draletro.footballjerseymaker.ServerHelper;

import android.graphics.Bitmap;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.draletro.footballjerseymaker.AppHelpers.AppConstants;
import com.draletro.footballjerseymaker.AppHelpers.AppDialogs;
import com.draletro.footballjerseymaker.R;
import com.draletro.footballjerseymaker.Utils.ConnectionChecker;
import com.draletro.footballjerseymaker.Utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

public class GetRawLogos implements ConnectionChecker.ConnectionCheckListener {
    AppCompatActivity compatActivity;
    private HttpDownloaderManager mHttpDownloaderManager;
    /**
     * Holds only the files saved since the last setLogosInfo, which clears it.
     */
    ArrayList<File> fileArrayList;
    String fileExtension = ".png";
    /**
     * A category "abc" gets the folder "abc_download".
     */
    public static String folderSuffix = "_download";
    RawLogosListener rawLogosListener;
    AppDialogs.LoadingDialog loadingDialog;
    AppDialogs.ConnectionLostDialog connectionLostDialog;
    String catName,folderName;
    int catLength;
    /**
     * downloadLogos joins it directly to the category name with no separator, so any needed slash
     * must already end it.
     */
    public String webPrefix = "";
    /**
     * Not used for downloading; it is passed unchanged to onFindLogos as its length argument.
     */
    int savedRawLogosLength;
    ConnectionChecker connectionChecker;

    public interface RawLogosListener {
        void onFindLogos(ArrayList<File> files, int length);

        void connectionIssue();
    }

    public void setWebPrefix(String webPrefix) {
        this.webPrefix = webPrefix;
    }

    /**
     * The activity must implement RawLogosListener, since it is cast to it here; otherwise
     * construction throws ClassCastException.
     */
    public GetRawLogos(AppCompatActivity compatActivity) {
        this.compatActivity = compatActivity;
        this.rawLogosListener = (RawLogosListener) compatActivity;
        mHttpDownloaderManager = HttpDownloaderManager.init(compatActivity);
        fileArrayList = new ArrayList<>();
        loadingDialog = new AppDialogs.LoadingDialog(compatActivity);
        connectionLostDialog = new AppDialogs.ConnectionLostDialog(compatActivity);
        connectionChecker = new ConnectionChecker(this, compatActivity);
    }

    /**
     * catLength is the logo count that loadItems compares with the files already in the folder,
     * while length is only stored for onFindLogos. Loading starts only after the connection check
     * calls back.
     */
    public void setLogosInfo(String catName, int catLength, int length) {
        setLoadingDialog();
        fileArrayList.clear();
        this.catName = catName;
        this.catLength = catLength;
        this.savedRawLogosLength = length;
        folderName = catName + folderSuffix;
        Log.d("logo_tag","folder name : "+folderName);
        Log.d("m_progress","raw logos saved length : "+length);

        connectionChecker.checkConnection();
    }

    @Override
    public void onConnectionAvailable() {
        Log.e("data_check","internet is ok");
        // Posted to the UI thread, because loadItems and downloadLogos end by closing the loading
        // dialog, and Android views must be touched there.
        compatActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadItems();
            }
        });
    }

    @Override
    public void onConnectionLost() {
        Log.e("data_check","internet is not ok");
        loadingDialog.dismiss();
        compatActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                connectionLostDialog.show();
            }
        });
    }

    public void setDataStr(String dataStr) {
        loadingDialog.setDataStr(dataStr);
    }

    /**
     * Categories with fewer than 15 logos download nothing; like a full folder, they end the batch
     * at once, which closes the loading dialog.
     */
    public void loadItems(){

        if (catLength >= 15) {
            //#set default wait to total logos on this category
            int totalWaitLength = 15;
            //#set default animation length
            int defaultAniLength = 10;
            // Null when the folder does not exist or cannot be listed; otherwise the files already
            // in it.
            File[] savedFiles = isFolderExist();
            if (savedFiles != null) {
                // An existing folder with 0 or 1 files is treated like a fresh one, going to the
                // branch that fetches logos 10 down to 1.
                if(savedFiles.length > 1){
                    // When the folder already holds at least as many files as catLength, no
                    // download starts and the batch ends at once.
                    if (catLength > savedFiles.length) {
                        // The number fetched is capped at 10. For example, catLength 40 with 12
                        // saved files leaves 28 missing, capped to 10, so the next branch fetches
                        // logos 22 down to 13.
                        int missingFilesLength = (catLength - savedFiles.length);
                        if(missingFilesLength > defaultAniLength){
                            missingFilesLength = defaultAniLength;
                        }
                        if (missingFilesLength >= totalWaitLength) {
                            int startCounter = savedFiles.length + missingFilesLength;
                            File folderPath = Utils.getCacheFolder(compatActivity, folderName);
                            Log.d("m_progress", "Add Length " + defaultAniLength);
                            Log.d("m_progress", "1:folder path " + folderPath.getAbsolutePath());
                            downloadLogos(defaultAniLength, startCounter, folderPath);
                        } else if (missingFilesLength > 1) {
                            int startCounter = savedFiles.length + missingFilesLength;
                            File folderPath = Utils.getCacheFolder(compatActivity, folderName);
                            Log.d("m_progress", "2:folder path " + folderPath.getAbsolutePath());
                            downloadLogos(missingFilesLength, startCounter, folderPath);
                            Log.d("m_progress", "Add Length " + missingFilesLength);
                        } else {
                            Log.d("m_progress", "3:start downloading");
                            // With exactly one missing file, that one is fetched:
                            // savedFiles.length + 1.
                            int startCounter = savedFiles.length + missingFilesLength;
                            File folderPath = Utils.getCacheFolder(compatActivity, folderName);
                            downloadLogos(missingFilesLength, startCounter, folderPath);
                        }
                        Log.d("m_progress", "fine Length " + missingFilesLength);
                    } else downloadLogos(0, 0, Utils.getCacheFolder(compatActivity, folderName));
                }else {
                    // Fetches logos 10 down to 1 whatever catLength is; catLength is at least 15
                    // here.
                    int startCounter = defaultAniLength;
                    File folderPath = Utils.getCacheFolder(compatActivity, folderName);
                    Log.d("m_progress", "folder path " + folderPath.getAbsolutePath());
                    downloadLogos(defaultAniLength, startCounter, folderPath);
                }
                Log.d("m_progress", "saved length " + savedFiles.length);
            } else {
                Log.d("m_progress", "no saved files");
                int startCounter = totalWaitLength;
                File folderPath = Utils.getCacheFolder(compatActivity, folderName);
                Log.d("m_progress", "folder path " + folderPath.getAbsolutePath());
                // With no folder yet, the first 15 logos are fetched, 15 down to 1.
                downloadLogos(totalWaitLength, startCounter, folderPath);
            }
        } else downloadLogos(0, 0, Utils.getCacheFolder(compatActivity, folderName));
    }


    /**
     * Called first in setLogosInfo, so the dialog is up while the connection check runs.
     */
    public void setLoadingDialog(){
        loadingDialog.setBoxTitle("Downloading Data");
        loadingDialog.setImageView(R.drawable.download_icon);
        loadingDialog.show();
    }

    /**
     * Downloads run one after another. Each load, saved or failed, calls looper, which lowers both
     * counters, so the next request only begins after the previous one has ended.
     */
    public void downloadLogos(final int loopCounter, final int indexCounter, final File folder) {
        // loopCounter is how many loads remain and indexCounter is the number of the next logo;
        // both fall by one per load. A call with (3, 22) loads 22, 21 and 20, then ends with (0,
        // 19).
        if (loopCounter >= 1) {
            // The same name serves for the URL and for the saved file, so re-fetching a logo
            // already on disk overwrites that file.
            final String fileName = catName + indexCounter + AppConstants.WEBP_EXE;
            String url = webPrefix + catName + "/" + fileName;
            Log.d("m_progress","file name : "+url);
            mHttpDownloaderManager.downloadItem(url, new HttpDownloaderManager.HttpDownloader() {
                @Override
                public void onImageDownloaded(Bitmap bitmap, int width, int height) {

                }

                @Override
                public void onImageDownloaded(Bitmap bitmap) {
                    // A failed load gives null: nothing is saved and the next one starts.
                    if (bitmap != null) {
                        File saved = saveTheBitmap(bitmap, folder, fileName);
                        fileArrayList.add(saved);
                        Log.d("m_progress", " bitmap " + fileName + " : " + bitmap.toString());
                    }
                    looper(loopCounter, indexCounter, folder);
                }

            });
        } else {
            // End of the batch: the dialog closes even when nothing was saved. If listFiles gives
            // null, for a folder that is missing or not a directory, requireNonNull throws
            // NullPointerException. An empty folder skips the listener.
            loadingDialog.dismiss();
            if(Objects.requireNonNull(folder.listFiles()).length > 0) {
                Log.d("m_progress", "raw logo saved : " + folder.listFiles().length);
                // Passes only the files saved in this batch, not everything in the folder,
                // together with the length stored by setLogosInfo.
                rawLogosListener.onFindLogos(fileArrayList, savedRawLogosLength);
            }
        }
    }


    /**
     * Called from each load callback, so every finished load leads to exactly one further
     * downloadLogos call with both counters lowered.
     */
    public void looper(int loopCounter, int indexCounter, File folderPath) {
        downloadLogos(loopCounter - 1, indexCounter - 1, folderPath);
    }

    /**
     * The bitmap is first encoded as PNG in memory and then written in one go; PNG is lossless, so
     * the quality value 0 is ignored. The returned File names the target path even when the write
     * failed and the file was deleted.
     */
    public File saveTheBitmap(Bitmap bitmap, File folderPath, String fileName) {
        File loadedImage = Utils.getCacheFile(compatActivity, folderPath, fileName);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
        byte[] byteArray = stream.toByteArray();

        try (FileOutputStream fos = new FileOutputStream(loadedImage)) {
            fos.write(byteArray);
            fos.flush();
        } catch (IOException e) {
            // A failed write leaves no broken file behind, and the batch goes on.
            Log.e("m_progress", "file not saved : " + loadedImage.getAbsolutePath(), e);
            loadedImage.delete();
        }
        Log.i("m_progress", "file path : " + loadedImage.getAbsolutePath());
        return loadedImage;
    }

    /**
     * Returns the folder's files, or null when the folder does not exist; listFiles can also give
     * null for a path that is not a directory.
     */
    private File[] isFolderExist() {
        File file = Utils.getCacheFolder(compatActivity, folderName);
        if (file.exists()) return file.listFiles();
        else return null;
    }


}
