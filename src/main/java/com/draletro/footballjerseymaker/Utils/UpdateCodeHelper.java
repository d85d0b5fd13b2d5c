/*
 * Sends one GET request from the constructor on a Volley queue of its own. The response arrives
 * later on the main thread, so setServerListener must be called right after construction, before
 * control returns to the looper. Only a successful response that contains clear_code reaches the
 * listener.
 */
package com.draletro.footballjerseymaker.Utils;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the category JSON and passes its clear code and the whole JSON text to a listener.
 */
public class UpdateCodeHelper {

    private RequestQueue mQueue;
    private String url;
    ServerListener serverListener;

    public interface ServerListener {
        void OnConnected(String clear_code, String jsonData);
    }

    public UpdateCodeHelper(AppCompatActivity compatActivity, String url) {
        this.url = url;
        mQueue = Volley.newRequestQueue(compatActivity);
        // The request starts at once; no separate call is needed to send it.
        jsonParse();
    }

    private void jsonParse() {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A response without clear_code throws a JSONException, which is only
                            // logged, so the listener is not called.
                            String clearCode = response.getString("clear_code");
                            serverListener.OnConnected(clearCode, response.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors are only logged; the listener hears nothing.
                error.printStackTrace();
            }
        });

        mQueue.add(request);
    }

    public void setServerListener(ServerListener serverListener) {
        this.serverListener = serverListener;
    }
}
