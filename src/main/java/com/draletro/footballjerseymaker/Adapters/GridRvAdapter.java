/*
 * Shows a four-column grid of raw image resources and hands taps back to one listener. Setup takes
 * two steps: setItemsList stores the ids, then setAdapter attaches the layout manager and this
 * adapter. Until ids are set the grid is empty.
 */
package com.draletro.footballjerseymaker.Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draletro.footballjerseymaker.databinding.GridRvItemBinding;

/**
 * Grid of raw images for an editor panel; a tap reports the position and the RecyclerView.
 */
public class GridRvAdapter extends RecyclerView.Adapter<GridRvAdapter.ViewHolder> {

    public interface GridRvListener {
        void onGridItemClicked(int position, RecyclerView rv);
    }

    Activity activity;
    RecyclerView recyclerView;
    /**
     * Starts empty, so getItemCount returns 0 if the grid is attached before setItemsList is
     * called.
     */
    int[] itemsList = new int[0];
    GridRvListener gridRvListener;

    public GridRvAdapter(Activity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
    }

    /**
     * Stores the array as given without notifying the RecyclerView, so a grid already on screen
     * keeps its old items until it is told of the change.
     */
    public void setItemsList(int[] itemsList) {
        this.itemsList = itemsList;
    }

    public void setAdapter() {
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        recyclerView.setAdapter(this);
    }

    public void setGridRvListener(GridRvListener gridRvListener) {
        this.gridRvListener = gridRvListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(GridRvItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binding.imageView.setImageResource(itemsList[position]);
        // The RecyclerView is passed along with the position so one listener can tell which of
        // several grids was tapped. The position is read at tap time.
        holder.itemView.setOnClickListener(v ->
                gridRvListener.onGridItemClicked(holder.getBindingAdapterPosition(), recyclerView));
    }

    @Override
    public int getItemCount() {
        return itemsList.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        GridRvItemBinding binding;

        ViewHolder(GridRvItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
