/*
 * Binds grid_rv_item, a RelativeLayout root with two ImageView children, ad_icon and imageView.
 * bind looks them up in a fixed order and stops at the first missing one, so the exception names
 * that view. The binding is built only when both are found. The inflate overloads create the view
 * and delegate to bind.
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

public final class GridRvItemBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * A second child reference which, like imageView, is resolved once in bind and never
     * reassigned.
     */
    @NonNull
    public final ImageView adIcon;

    @NonNull
    public final ImageView imageView;

    private GridRvItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView adIcon,
            @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.adIcon = adIcon;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GridRvItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GridRvItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent for layout params, and attachment is decided below.
        View view = inflater.inflate(R.layout.grid_rv_item, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static GridRvItemBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id for the error message.
        int id;
        missingId: {
            // Checked first, so if ad_icon and imageView are both missing, the message names only
            // ad_icon.
            id = R.id.ad_icon;
            ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
            if (adIcon == null) {
                break missingId;
            }

            // id is overwritten before each lookup so that after a break it points at the view
            // that failed; if imageView is missing, id is R.id.imageView.
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // Reached only when both lookups returned non-null views.
            return new GridRvItemBinding((RelativeLayout) rootView, adIcon, imageView);
        }
        // Runs only after a break, and getResourceName converts the stored int id into a readable
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
