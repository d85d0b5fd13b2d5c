// Stand-in for the maker's ad library (com.example.mylibrary): ad items that fetch no ad.
package com.example.mylibrary;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdItems {

    private static void showPlaceholder(Activity activity, ViewGroup container) {
        TextView placeholder = new TextView(activity);
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        container.removeAllViews();
        container.addView(placeholder);
    }

    /** Stand-in: puts a plain "Ad" placeholder in the view when shown. */
    public static class BannerRecAd {
        private final Activity activity;
        private final AdWrapperViews.RectBannerView view;

        public BannerRecAd(Activity activity, LibHelpers.AdUnitHelper helper, AdWrapperViews.RectBannerView view) {
            this.activity = activity;
            this.view = view;
        }

        public void showRecBanner(boolean show) {
            if (show) showPlaceholder(activity, view);
        }
    }

    /** Stand-in: puts a plain "Ad" placeholder in the view. */
    public static class LargeBannerAd {
        public LargeBannerAd(Activity activity, LibHelpers.AdUnitHelper helper, AdWrapperViews.LargeBannerView view) {
            showPlaceholder(activity, view);
        }
    }

    /** Stand-in: loads and shows nothing, only keeps whether loadAd was called. */
    public static class AppInterstitialAd {
        private boolean loaded;

        public AppInterstitialAd(Activity activity, LibHelpers.AdUnitHelper helper) {
        }

        public void loadAd() {
            loaded = true;
        }

        public void showLoadedInterstitial() {
            loaded = false;
        }
    }
}
