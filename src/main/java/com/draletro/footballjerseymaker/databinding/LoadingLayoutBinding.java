/*
 * Binds loading_layout, a RelativeLayout with two TextViews, box_title and data_str, and one
 * ImageView, image_view. bind looks these up in that order, recording each id first. On the first
 * miss it leaves the labeled block and throws an exception naming that view. inflate is the usual
 * entry point: it inflates the layout, optionally adds it to a parent and hands it to bind.
 */
package com.draletro.footballjerseymaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draletro.footballjerseymaker.R;

public final class LoadingLayoutBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Public final references let callers set text or images directly, and none of them can be
     * reassigned after bind.
     */
    @NonNull
    public final TextView boxTitle;

    @NonNull
    public final TextView dataStr;

    @NonNull
    public final ImageView imageView;

    /**
     * Parameter order follows the lookup order in bind and the field order.
     */
    private LoadingLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView boxTitle,
            @NonNull TextView dataStr, @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.boxTitle = boxTitle;
        this.dataStr = dataStr;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the inflated root because attachToRoot is false, and attachment is handled by
        // the check below.
        View view = inflater.inflate(R.layout.loading_layout, parent, false);
        if (attachToParent) {
            // Precondition: parent is non-null whenever attachToParent is true.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LoadingLayoutBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id for the error message.
        int id;
        missingId: {
            // The first of three required ids; if this one is missing, the later ones are not
            // checked.
            id = R.id.box_title;
            TextView boxTitle = ViewBindings.findChildViewById(rootView, id);
            if (boxTitle == null) {
                break missingId;
            }

            id = R.id.data_str;
            TextView dataStr = ViewBindings.findChildViewById(rootView, id);
            if (dataStr == null) {
                break missingId;
            }

            // For example, if box_title and data_str are found but image_view is missing, id ends
            // as R.id.image_view and the message names it.
            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // The RelativeLayout cast is unchecked and throws ClassCastException for any other
            // root type.
            return new LoadingLayoutBinding((RelativeLayout) rootView, boxTitle, dataStr, imageView);
        }
        // Reached only by a break, never after all three lookups succeed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
