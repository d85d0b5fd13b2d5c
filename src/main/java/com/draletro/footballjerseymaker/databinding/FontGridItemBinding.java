/*
 * Binds the font_grid_item layout, a LinearLayout root holding one TextView with id text_view. The
 * static inflate methods create the view and call bind. bind can also be applied to a view
 * inflated elsewhere, as long as its root is a LinearLayout and the TextView is present.
 */
package com.draletro.footballjerseymaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draletro.footballjerseymaker.R;

public final class FontGridItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Public and final, so callers reach the TextView directly, and the reference stays fixed for
     * the binding's lifetime.
     */
    @NonNull
    public final TextView textView;

    private FontGridItemBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FontGridItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FontGridItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With a non-null parent the inflater can build layout params from it, even though the
        // view is not attached yet.
        View view = inflater.inflate(R.layout.font_grid_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FontGridItemBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id for the error message.
        int id;
        missingId: {
            id = R.id.text_view;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            // If the TextView is missing, break leaves the labeled block with id still set to
            // R.id.text_view.
            if (textView == null) {
                break missingId;
            }

            // The binding is constructed only after the lookup succeeds, which is what keeps the
            // @NonNull field non-null.
            return new FontGridItemBinding((LinearLayout) rootView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Callers that handle a missing view must catch NullPointerException, and the message
        // carries the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
