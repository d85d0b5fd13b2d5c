/*
 * Shows each Uri of a given list as one grid image, in list order. It holds the caller's list
 * object, not a copy, so the caller must call a notify method after changing that list.
 */
package com.draletro.footballjerseymaker.Adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draletro.footballjerseymaker.databinding.LibraryGridItemBinding;

import java.util.ArrayList;

/**
 * Grid items for the saved images of the gallery.
 */
public class LibraryAdapter extends RecyclerView.Adapter<LibraryAdapter.ViewHolder> {

    /**
     * The same list object the caller passed in; its size is the item count.
     */
    ArrayList<Uri> uris;
    Context context;

    public LibraryAdapter(ArrayList<Uri> uris, Context context) {
        this.uris = uris;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LibraryGridItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The image view decodes the Uri itself on each bind, so both file and content Uris can be
        // shown.
        holder.binding.imageView.setImageURI(uris.get(position));
    }

    @Override
    public int getItemCount() {
        return uris.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LibraryGridItemBinding binding;

        ViewHolder(LibraryGridItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
