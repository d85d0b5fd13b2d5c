/*
 * Downloads a fixed metadata JSON with Volley as soon as the object is built and passes the
 * package name and package status it reads to a ServerListener. The request is queued inside the
 * constructor, so setServerListener has to be called right after construction for the main-thread
 * response to reach a listener. Network errors and JSON errors are only printed, and the listener
 * is not called for either.
 */
package com.draletro.footballjerseymaker.Utils;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

public class GetServerItems {

    private Context mContext;
    private RequestQueue mQueue;

    /**
     * Receives the package_name string and the package_status int read from the response.
     */
    public interface ServerListener{
        void OnConnected(String packageName,int packageStatus);
    }

    ServerListener serverListener;

    public GetServerItems(Context mContext) {
        this.mContext = mContext;
        mQueue = Volley.newRequestQueue(mContext);
        jsonParse();
    }


    private void jsonParse() {
        String url ="https://app-server.example/jersey_tshirt/meta_data.json";
        // A GET with a null body; Volley parses the reply into a JSONObject before onResponse
        // runs.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.e("server_response","server response is : " + response.toString());
                            // getString and getInt throw JSONException when a key is missing or
                            // cannot be converted. In that case the listener is skipped and only
                            // the stack trace is printed.
                            String packageName = response.getString("package_name");
                            int packageStatus = response.getInt("package_status");
                            Log.e("server_response","package name : " + packageName + ", package status : " + packageStatus);
                            serverListener.OnConnected(packageName,packageStatus);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        });

        mQueue.add(request);
    }

    public void setServerListener(ServerListener serverListener) {
        this.serverListener = serverListener;
    }
}
