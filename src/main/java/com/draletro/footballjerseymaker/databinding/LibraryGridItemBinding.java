/*
 * Binds library_grid_item, a RelativeLayout root with one ImageView under id imageView. The static
 * inflate methods inflate the layout and pass it to bind. bind can also be called on a view
 * already inflated from this layout. A missing child ends in a NullPointerException naming the id,
 * rather than a binding with a null field.
 */
package com.draletro.footballjerseymaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draletro.footballjerseymaker.R;

public final class LibraryGridItemBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Non-null by construction, since bind returns no instance when this lookup fails.
     */
    @NonNull
    public final ImageView imageView;

    private LibraryGridItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LibraryGridItemBinding inflate(@NonNull LayoutInflater inflater) {
        // The caller attaches the root itself, and with no parent no container layout params are
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LibraryGridItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.library_grid_item, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this call throws.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LibraryGridItemBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id for the error message.
        int id;
        missingId: {
            id = R.id.imageView;
            // Returns null when rootView has no child with this id, which routes to the exception
            // below.
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            return new LibraryGridItemBinding((RelativeLayout) rootView, imageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown before any binding exists, so callers never receive a half-filled instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
