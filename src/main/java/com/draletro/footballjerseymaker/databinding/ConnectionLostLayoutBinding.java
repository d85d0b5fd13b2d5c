/*
 * Inflates the connection_lost_layout resource and holds typed references to its RelativeLayout
 * root and its close_btn ImageView. Both inflate overloads end in bind. bind looks up the child
 * view and either builds the binding or throws, so an instance it returns has a non-null close
 * button.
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

public final class ConnectionLostLayoutBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView closeBtn;

    private ConnectionLostLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeBtn) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the caller must add getRoot() to a view
     * hierarchy itself.
     */
    @NonNull
    public static ConnectionLostLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConnectionLostLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView below means the parent only supplies layout
        // parameters during inflation, and attachment is a separate step.
        View view = inflater.inflate(R.layout.connection_lost_layout, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws
            // NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ConnectionLostLayoutBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id for the error message.
        int id;
        missingId: {
            id = R.id.close_btn;
            ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            // The cast expects the layout's root to be a RelativeLayout, and any other root type
            // gives a ClassCastException.
            return new ConnectionLostLayoutBinding((RelativeLayout) rootView, closeBtn);
        }
        // getResourceName turns the numeric id into its full resource name, so the message names
        // the missing view by a name ending in id/close_btn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
