/*
 * Keeps an array of image files and shows each one by its file Uri. setFiles replaces the whole
 * array and refreshes the list, and getFiles hands back that same array so callers can map a grid
 * position to its file.
 */
package com.draletro.footballjerseymaker.Adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draletro.footballjerseymaker.databinding.GridItemBinding;

import java.io.File;

/**
 * Grid items for the downloaded logo files of one category.
 */
public class ItemsListAdapter extends RecyclerView.Adapter<ItemsListAdapter.ViewHolder> {

    Context context;
    /**
     * Empty until setFiles is called, so a freshly attached grid shows nothing.
     */
    File[] files = new File[0];

    public ItemsListAdapter(Context context) {
        this.context = context;
    }

    public void setFiles(File[] files) {
        this.files = files;
        notifyDataSetChanged();
    }

    public File[] getFiles() {
        return files;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(GridItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each bind decodes the file again through setImageURI, so recycled rows are redrawn from
        // disk.
        holder.binding.imageView.setImageURI(Uri.fromFile(files[position]));
    }

    @Override
    public int getItemCount() {
        return files.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        GridItemBinding binding;

        ViewHolder(GridItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
