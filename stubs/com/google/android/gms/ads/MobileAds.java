// Stand-in for Google Mobile Ads (com.google.android.gms.ads.MobileAds): starts no SDK.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /** Stand-in: reports completion straight away. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls the listener before initialize returns; the real SDK calls back once
        // initialization finishes.
        listener.onInitializationComplete(new InitializationStatus());
    }
}
