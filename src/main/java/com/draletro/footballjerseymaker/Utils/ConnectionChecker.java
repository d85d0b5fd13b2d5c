/*
 * Checks network connectivity on a new background thread and reports the result through
 * ConnectionCheckListener. There are two constructors, one taking a GetRawLogos and one taking an
 * AppDialogs.ConnectionDialog, and both store it under the interface type. Each checkConnection
 * call starts its own thread, and the callback runs on that thread rather than the main thread, so
 * a listener that updates views has to post that work to the UI itself.
 */
package com.draletro.footballjerseymaker.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.appcompat.app.AppCompatActivity;

import com.draletro.footballjerseymaker.AppHelpers.AppDialogs;
import com.draletro.footballjerseymaker.ServerHelper.GetRawLogos;

public class ConnectionChecker {
    ConnectionCheckListener connectionCheckListener;
    AppCompatActivity compatActivity;

    public interface ConnectionCheckListener {
        void onConnectionAvailable();
        void onConnectionLost();
    }

    public ConnectionChecker(GetRawLogos connectionCheckListener,AppCompatActivity compatActivity) {
        this.compatActivity = compatActivity;
        this.connectionCheckListener = connectionCheckListener;
    }

    public ConnectionChecker(AppDialogs.ConnectionDialog connectionCheckListener,AppCompatActivity compatActivity) {
        this.compatActivity = compatActivity;
        this.connectionCheckListener = connectionCheckListener;
    }

    public void checkConnection() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ConnectivityManager connectivityManager = (ConnectivityManager) compatActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                // A connection counts only when an active network exists, is reported available,
                // and is connected or connecting. A null active network leads to onConnectionLost.
                if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnectedOrConnecting()) {
                    // Connection available
                    connectionCheckListener.onConnectionAvailable();
                } else {
                    // No connection available
                    connectionCheckListener.onConnectionLost();
                }
            }
        }).start();
    }
}
