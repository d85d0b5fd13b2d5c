/*
 * Turns a list of font asset paths into a tappable three-column grid. The constructor builds every
 * Typeface before any cell is shown and attaches the adapter to the given RecyclerView itself, so
 * the caller only adds a listener afterwards. Each bind draws the same sample text in that cell's
 * font.
 */
package com.draletro.footballjerseymaker.Adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draletro.footballjerseymaker.databinding.FontGridItemBinding;

/**
 * Grid of font samples, one per font file in assets; a tap reports that font's Typeface.
 */
public class FontRvAdapter extends RecyclerView.Adapter<FontRvAdapter.ViewHolder> {

    public interface FontRvListener {
        void onItemClicked(Typeface item);
    }

    /**
     * One Typeface per entry of fontFiles, in the same order, so grid position i shows
     * fontFiles[i].
     */
    Typeface[] typefaces;
    FontRvListener fontRvListener;

    public FontRvAdapter(Activity activity, String[] fontFiles, RecyclerView recyclerView) {
        typefaces = new Typeface[fontFiles.length];
        for (int i = 0; i < fontFiles.length; i++) {
            typefaces[i] = Typeface.createFromAsset(activity.getAssets(), fontFiles[i]);
        }
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        recyclerView.setAdapter(this);
    }

    public void setFontRvListener(FontRvListener fontRvListener) {
        this.fontRvListener = fontRvListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(FontGridItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binding.textView.setText("Abc");
        holder.binding.textView.setTypeface(typefaces[position]);
        // The position is read when the tap happens, not captured at bind time, so a holder that
        // was reused or shifted still reports the font it now shows. The listener must be set
        // before the first tap.
        holder.itemView.setOnClickListener(v ->
                fontRvListener.onItemClicked(typefaces[holder.getBindingAdapterPosition()]));
    }

    @Override
    public int getItemCount() {
        return typefaces.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        FontGridItemBinding binding;

        ViewHolder(FontGridItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
