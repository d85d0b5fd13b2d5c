/*
 * Fetches one JSON object over HTTP with Volley, writes its text to a file in the activity's
 * private files directory, and then hands that file to the activity. The constructor does all of
 * this: it casts the activity to the listener, builds a request queue and starts the GET
 * immediately, so the activity passed in must implement JsonDownloadListener. On success the queue
 * is stopped, the response text is saved and the listener gets the file. On error the queue is
 * stopped and the listener is not called. delJsonFile works on its own and removes a named file
 * from the same directory.
 */
package com.draletro.footballjerseymaker.ServerHelper;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import com.draletro.footballjerseymaker.AppHelpers.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

public class JsonDataDownloader {
    JsonDownloadListener jsonDownloadListener;
    private RequestQueue mQueue;
    String url;
    String fileName;
    AppCompatActivity compatActivity;
    private String C_TAG ="JsonDataDownloader : ";
    public interface JsonDownloadListener{
        void onJsonFileDownloaded(File jsonFile);
    }

    public JsonDataDownloader(AppCompatActivity compatActivity,String url,String fileName) {
        Log.e(AppConstants.J_TAG,C_TAG + "server url : " + url);
        this.url = url;
        this.compatActivity = compatActivity;
        this.fileName = fileName;
        // The cast throws ClassCastException during construction if the activity does not
        // implement JsonDownloadListener.
        jsonDownloadListener = (JsonDownloadListener) compatActivity;
        mQueue = Volley.newRequestQueue(compatActivity);
        downloadJsonData();
    }


    /**
     * Volley delivers both callbacks on the main thread, so the file write in saveFileInCache runs
     * there too.
     */
    private void downloadJsonData(){
        Log.e(AppConstants.J_TAG,C_TAG + "server call started");
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Log.e(AppConstants.J_TAG,C_TAG + "server response is : " + response.toString());
                        // One request per downloader: its queue's threads end with it.
                        mQueue.stop();
                        jsonFileSaver(response.toString());
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Log.e(AppConstants.J_TAG,C_TAG + "server error response is : " + error.toString());
                // The queue is stopped on failure as well, so each downloader's queue serves
                // exactly one request.
                mQueue.stop();

            }
        });

        mQueue.add(request);

    }

    private void jsonFileSaver(String jsonData){
        saveFileInCache(jsonData);
    }

    /**
     * The file takes the constructor's fileName and replaces any existing file. The listener is
     * called only after try-with-resources has closed the stream, so the file is complete when it
     * is handed over. An IOException is rethrown unchecked, and the listener is then skipped.
     */
    private void saveFileInCache(String jsonDataString) {
        File file = new File(compatActivity.getFilesDir(), fileName);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // getBytes() uses the platform default charset, which is UTF-8 on Android.
            fos.write(jsonDataString.getBytes());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        jsonDownloadListener.onJsonFileDownloaded(file);
    }

    /// delete file ...

    public boolean delJsonFile(String fileName) {
        // Returns true only when the file existed and was deleted. A missing file and a failed
        // delete both return false, but only the failed delete is logged. The parameter hides the
        // field, so any file in the directory can be named.
        File file = new File(compatActivity.getFilesDir(), fileName);
        if (file.exists()) {
            if (file.delete()) {
                Log.i(AppConstants.J_TAG, C_TAG + "file delete successfully !" + fileName);
                return true;
            } else {
                Log.i(AppConstants.J_TAG, C_TAG + "something went wrong with file" + fileName);
            }
        }
        return false;
    }



}
