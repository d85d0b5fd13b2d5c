/*
 * Reuses the texture row's drawing, layout and click wiring, and changes only what a tap reports
 * through the onItemTapped hook.
 */
package com.draletro.footballjerseymaker.Adapters;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal row of shirt shape thumbnails; thumb N (position N - 1) stands for assets folder shirt_N/.
 */
public class HorizontalShirtAdapter extends HorizontalTextureAdapter {

    public interface HorizontalShirtListener {
        void onItemClicked(int innerId, int mainId, RecyclerView rv);
    }

    HorizontalShirtListener horizontalShirtListener;

    public HorizontalShirtAdapter(Activity activity, int[] thumbs, RecyclerView recyclerView) {
        super(activity, thumbs, recyclerView);
    }

    public void setHorizontalShirtListener(HorizontalShirtListener horizontalShirtListener) {
        this.horizontalShirtListener = horizontalShirtListener;
    }

    @Override
    void onItemTapped(int position) {
        // Reports the thumb's raw id and a one-based number: the first thumb, position 0, gives
        // mainId 1. The shirt listener must be set, because the base class listener is not used
        // here.
        horizontalShirtListener.onItemClicked(rawIds[position], position + 1, recyclerView);
    }
}
