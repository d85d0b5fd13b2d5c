/*
 * Inflates easy_layout and keeps typed references to its RelativeLayout root and its update_btn
 * child, a LinearLayoutCompat. Inflation and binding are split, so a caller can either inflate a
 * fresh view or bind an existing one. Both paths go through bind, which throws rather than return
 * a binding with a missing view.
 */
package com.draletro.footballjerseymaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draletro.footballjerseymaker.R;

public final class EasyLayoutBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * The lookup result is assigned to LinearLayoutCompat without a check, so a view of another
     * class under update_btn surfaces as a ClassCastException in bind.
     */
    @NonNull
    public final LinearLayoutCompat updateBtn;

    private EasyLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayoutCompat updateBtn) {
        this.rootView = rootView;
        this.updateBtn = updateBtn;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false), so the returned root has no parent yet.
     */
    @NonNull
    public static EasyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EasyLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, and the attachToParent flag is honoured by the explicit
        // addView below instead.
        View view = inflater.inflate(R.layout.easy_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static EasyLayoutBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id for the error message.
        int id;
        missingId: {
            id = R.id.update_btn;
            // A null result means no child has this id, which sends control to the error path
            // after the labeled block.
            LinearLayoutCompat updateBtn = ViewBindings.findChildViewById(rootView, id);
            if (updateBtn == null) {
                break missingId;
            }

            return new EasyLayoutBinding((RelativeLayout) rootView, updateBtn);
        }
        // Reached only through the break, so id holds R.id.update_btn, the single view this
        // binding requires.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
