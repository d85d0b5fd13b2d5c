/*
 * Shows asset images in a single horizontal row and reports taps by asset name. The constructor
 * stores the names and attaches the adapter with a horizontal, non-reversed LinearLayoutManager,
 * so the caller only needs to set the listener.
 */
package com.draletro.footballjerseymaker.Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draletro.footballjerseymaker.Utils.UtilityFunctions;
import com.draletro.footballjerseymaker.databinding.HorizontalGridItemBinding;

/**
 * Horizontal row of asset images; a tap reports the asset's name.
 */
public class HorizontalRvAdapter extends RecyclerView.Adapter<HorizontalRvAdapter.ViewHolder> {

    public interface HorizontalRvListener {
        void onItemClicked(String item, RecyclerView rv);
    }

    Activity activity;
    /**
     * Asset paths in display order; the name at a position is both what is drawn and what a tap
     * reports.
     */
    String[] assetNames;
    RecyclerView recyclerView;
    HorizontalRvListener horizontalRvListener;

    public HorizontalRvAdapter(Activity activity, String[] assetNames, RecyclerView recyclerView) {
        this.activity = activity;
        this.assetNames = assetNames;
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(this);
    }

    public void setHorizontalRvListener(HorizontalRvListener horizontalRvListener) {
        this.horizontalRvListener = horizontalRvListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(HorizontalGridItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The bitmap is fetched from assets on every bind, including when a scrolled-off row is
        // bound again, since this adapter keeps no loaded bitmaps.
        holder.binding.imageView.setImageBitmap(UtilityFunctions.getBitmapFromAssets(assetNames[position], activity));
        // Reports the asset name at the current adapter position along with this RecyclerView, so
        // one listener can serve several rows. The listener must be set before the first tap.
        holder.itemView.setOnClickListener(v ->
                horizontalRvListener.onItemClicked(assetNames[holder.getBindingAdapterPosition()], recyclerView));
    }

    @Override
    public int getItemCount() {
        return assetNames.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        HorizontalGridItemBinding binding;

        ViewHolder(HorizontalGridItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
