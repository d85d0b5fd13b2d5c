// Stand-in for the maker's ad library (com.example.mylibrary): sets up no ads, only reports back.
package com.example.mylibrary;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in: reports completion to the activity on the main looper with an empty AdUnitHelper.
 */
public class AdsInitializer {

    public interface AdsInitCompleteListener {
        void onAdsInitComplete(LibHelpers.AdUnitHelper helper);
    }

    public AdsInitializer(Activity activity, String adsLink, String updateLink, String fileName) {
        AdsInitCompleteListener listener = (AdsInitCompleteListener) activity;
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdsInitComplete(new LibHelpers.AdUnitHelper()));
    }
}
