/*
 * Binds horizontal_grid_item, whose LinearLayout root contains one ImageView with id image_view.
 * Both inflate methods produce the view and delegate to bind. bind casts the root and either
 * returns the binding or throws an exception naming the missing id.
 */
package com.draletro.footballjerseymaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draletro.footballjerseymaker.R;

public final class HorizontalGridItemBinding implements ViewBinding {

    /**
     * Private, so the root is reached through getRoot, which returns it already typed as
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageView;

    /**
     * Private, so instances come from bind, which has already checked that imageView is non-null.
     */
    private HorizontalGridItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HorizontalGridItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HorizontalGridItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the inflated root itself rather than parent,
        // which is why bind can treat the result as this layout's root.
        View view = inflater.inflate(R.layout.horizontal_grid_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static HorizontalGridItemBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id for the error message.
        int id;
        missingId: {
            // A missing image_view leaves id at this value for the error message.
            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if bind receives a root that is not a
            // LinearLayout.
            return new HorizontalGridItemBinding((LinearLayout) rootView, imageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
