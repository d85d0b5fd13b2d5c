/*
 * Binds panel_bg_color, a LinearLayout panel with a SeekBar (bg_alpha_bar), a LineColorPicker from
 * uz.shift.colorpicker (bg_color_bar) and two ImageViews (clear_bg_btn, more_bg_btn). bind checks
 * the four ids in that order, assigning id before each lookup. On the first miss it breaks out of
 * the labeled block to throw a NullPointerException carrying that view's resource name. The
 * binding is built only when all four are present. inflate creates the view, optionally attaches
 * it and delegates to bind.
 */
package com.draletro.footballjerseymaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draletro.footballjerseymaker.R;

import uz.shift.colorpicker.LineColorPicker;

public final class PanelBgColorBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * The binding only stores this SeekBar, leaving its range and listeners to the layout and
     * callers.
     */
    @NonNull
    public final SeekBar bgAlphaBar;

    /**
     * A picker view from uz.shift.colorpicker, so the layout must declare bg_color_bar with this
     * class for the typed lookup to succeed.
     */
    @NonNull
    public final LineColorPicker bgColorBar;

    @NonNull
    public final ImageView clearBgBtn;

    @NonNull
    public final ImageView moreBgBtn;

    /**
     * Takes the four children in lookup order, and is private so only bind calls it.
     */
    private PanelBgColorBinding(@NonNull LinearLayout rootView, @NonNull SeekBar bgAlphaBar,
            @NonNull LineColorPicker bgColorBar, @NonNull ImageView clearBgBtn,
            @NonNull ImageView moreBgBtn) {
        this.rootView = rootView;
        this.bgAlphaBar = bgAlphaBar;
        this.bgColorBar = bgColorBar;
        this.clearBgBtn = clearBgBtn;
        this.moreBgBtn = moreBgBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PanelBgColorBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false).
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PanelBgColorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the panel's LinearLayout root for bind.
        View view = inflater.inflate(R.layout.panel_bg_color, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static PanelBgColorBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id for the error message.
        int id;
        missingId: {
            // The first of four checks, so a missing bg_alpha_bar stops the lookups here.
            id = R.id.bg_alpha_bar;
            SeekBar bgAlphaBar = ViewBindings.findChildViewById(rootView, id);
            if (bgAlphaBar == null) {
                break missingId;
            }

            id = R.id.bg_color_bar;
            LineColorPicker bgColorBar = ViewBindings.findChildViewById(rootView, id);
            if (bgColorBar == null) {
                break missingId;
            }

            // For example, if bg_alpha_bar and bg_color_bar are found but clear_bg_btn is missing,
            // id stays R.id.clear_bg_btn and more_bg_btn is never looked up.
            id = R.id.clear_bg_btn;
            ImageView clearBgBtn = ViewBindings.findChildViewById(rootView, id);
            if (clearBgBtn == null) {
                break missingId;
            }

            id = R.id.more_bg_btn;
            ImageView moreBgBtn = ViewBindings.findChildViewById(rootView, id);
            if (moreBgBtn == null) {
                break missingId;
            }

            // The LinearLayout cast is unchecked, so binding a view with another root type throws
            // ClassCastException.
            return new PanelBgColorBinding((LinearLayout) rootView, bgAlphaBar, bgColorBar,
                    clearBgBtn, moreBgBtn);
        }
        // Reached only by a break, so id names exactly the first view that could not be found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
