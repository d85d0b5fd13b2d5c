/*
 * Binds image_import_dialog, a RelativeLayout holding three TextViews: img_back, img_sticker and
 * wrap_sticker. bind resolves them in that order and aborts at the first absent one, throwing a
 * NullPointerException whose message carries that view's resource name. inflate creates the view,
 * optionally adds it to a parent, and then calls bind. A binding therefore exists only once all
 * three views were found.
 */
package com.draletro.footballjerseymaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draletro.footballjerseymaker.R;

public final class ImageImportDialogBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * All three option fields are TextViews resolved once in bind and never reassigned.
     */
    @NonNull
    public final TextView imgBack;

    @NonNull
    public final TextView imgSticker;

    @NonNull
    public final TextView wrapSticker;

    /**
     * Argument order matches the lookup order in bind.
     */
    private ImageImportDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView imgBack,
            @NonNull TextView imgSticker, @NonNull TextView wrapSticker) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.imgSticker = imgSticker;
        this.wrapSticker = wrapSticker;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageImportDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageImportDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the inflated root rather than parent, which bind needs as its
        // argument.
        View view = inflater.inflate(R.layout.image_import_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ImageImportDialogBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id for the error message.
        int id;
        missingId: {
            id = R.id.img_back;
            // Each lookup is preceded by an assignment to id, so the error path knows which view
            // failed.
            TextView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.img_sticker;
            TextView imgSticker = ViewBindings.findChildViewById(rootView, id);
            // For example, if img_back is found and img_sticker is missing, break exits with id
            // equal to R.id.img_sticker, and wrap_sticker is never looked up.
            if (imgSticker == null) {
                break missingId;
            }

            id = R.id.wrap_sticker;
            TextView wrapSticker = ViewBindings.findChildViewById(rootView, id);
            if (wrapSticker == null) {
                break missingId;
            }

            // All three views are non-null here, satisfying the constructor's @NonNull parameters.
            return new ImageImportDialogBinding((RelativeLayout) rootView, imgBack, imgSticker,
                    wrapSticker);
        }
        // Converts the int id to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
