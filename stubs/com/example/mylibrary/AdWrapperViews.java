// Stand-in for the maker's ad library (com.example.mylibrary): the banner container views.
// In a layout they are named with their binary names, e.g.
// <view class="com.example.mylibrary.AdWrapperViews$LargeBannerView" ... />.
package com.example.mylibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdWrapperViews {

    /** Stand-in: a plain container the LargeBannerAd stand-in puts its placeholder in. */
    public static class LargeBannerView extends FrameLayout {
        public LargeBannerView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

    /** Stand-in: a plain container the BannerRecAd stand-in puts its placeholder in. */
    public static class RectBannerView extends FrameLayout {
        public RectBannerView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
