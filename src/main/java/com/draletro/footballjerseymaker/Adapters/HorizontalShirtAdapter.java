package com.draletro.footballjerseymaker.Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draletro.footballjerseymaker.databinding.HorizontalGridItemBinding;

/**
 * Horizontal row of shirt shape thumbnails; thumb N (position N - 1) stands for assets folder shirt_N/.
 */
public class HorizontalShirtAdapter extends RecyclerView.Adapter<HorizontalShirtAdapter.ViewHolder> {

    public interface HorizontalShirtListener {
        void onItemClicked(int innerId, int mainId, RecyclerView rv);
    }

    int[] thumbs;
    RecyclerView recyclerView;
    HorizontalShirtListener horizontalShirtListener;

    public HorizontalShirtAdapter(Activity activity, int[] thumbs, RecyclerView recyclerView) {
        this.thumbs = thumbs;
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(this);
    }

    public void setHorizontalShirtListener(HorizontalShirtListener horizontalShirtListener) {
        this.horizontalShirtListener = horizontalShirtListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(HorizontalGridItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binding.imageView.setImageResource(thumbs[position]);
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            horizontalShirtListener.onItemClicked(thumbs[pos], pos + 1, recyclerView);
        });
    }

    @Override
    public int getItemCount() {
        return thumbs.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        HorizontalGridItemBinding binding;

        ViewHolder(HorizontalGridItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
