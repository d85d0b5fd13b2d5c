/*
 * Shows raw image resources in a horizontal row and reports the tapped id. Every tap goes through
 * onItemTapped, a package-private hook that subclasses override to report something else, while
 * binding and layout stay here. The constructor attaches the adapter to the given RecyclerView.
 */
package com.draletro.footballjerseymaker.Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draletro.footballjerseymaker.databinding.HorizontalGridItemBinding;

/**
 * Horizontal row of raw texture images; a tap reports the texture's raw id.
 */
public class HorizontalTextureAdapter extends RecyclerView.Adapter<HorizontalTextureAdapter.ViewHolder> {

    public interface HorizontalRvListener {
        void onTextureClicked(int drawableId, RecyclerView rv);
    }

    /**
     * Resource ids in display order; subclasses read this array to map a tapped position to its
     * id.
     */
    int[] rawIds;
    RecyclerView recyclerView;
    HorizontalRvListener horizontalRvListener;

    public HorizontalTextureAdapter(Activity activity, int[] rawIds, RecyclerView recyclerView) {
        this.rawIds = rawIds;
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
        holder.binding.imageView.setImageResource(rawIds[position]);
        // The position is read when the tap happens, so the hook gets the item the holder shows
        // now.
        holder.itemView.setOnClickListener(v -> onItemTapped(holder.getBindingAdapterPosition()));
    }

    /**
     * Default tap handling sends the id and this RecyclerView to horizontalRvListener, which must
     * be set before the first tap.
     */
    void onItemTapped(int position) {
        horizontalRvListener.onTextureClicked(rawIds[position], recyclerView);
    }

    @Override
    public int getItemCount() {
        return rawIds.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        HorizontalGridItemBinding binding;

        ViewHolder(HorizontalGridItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
