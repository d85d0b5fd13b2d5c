/*
 * Binds panel_background, whose LinearLayout root contains a Material TabLayout (bg_menu), a
 * ViewFlipper (bg_panel_container) and an ImageView (slide_down_btn_3). bind resolves the three in
 * that order and throws on the first that is missing, naming it by resource name. Otherwise it
 * builds the binding with all references set. The inflate overloads inflate the layout and pass
 * its root to bind.
 */
package com.draletro.footballjerseymaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.draletro.footballjerseymaker.R;

public final class PanelBackgroundBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * TabLayout comes from the Material Components library, so the layout must use that class for
     * this id.
     */
    @NonNull
    public final TabLayout bgMenu;

    /**
     * The binding holds only the flipper container, not references to its individual children.
     */
    @NonNull
    public final ViewFlipper bgPanelContainer;

    @NonNull
    public final ImageView slideDownBtn3;

    private PanelBackgroundBinding(@NonNull LinearLayout rootView, @NonNull TabLayout bgMenu,
            @NonNull ViewFlipper bgPanelContainer, @NonNull ImageView slideDownBtn3) {
        this.rootView = rootView;
        this.bgMenu = bgMenu;
        this.bgPanelContainer = bgPanelContainer;
        this.slideDownBtn3 = slideDownBtn3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the returned root stays detached until the caller adds it.
     */
    @NonNull
    public static PanelBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PanelBackgroundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the returned view is the panel's own root.
        View view = inflater.inflate(R.layout.panel_background, parent, false);
        if (attachToParent) {
            // Throws NullPointerException here if attachToParent is true but parent is null.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static PanelBackgroundBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id for the error message.
        int id;
        missingId: {
            id = R.id.bg_menu;
            // The lookup result is assigned straight to TabLayout, so a view of another class
            // under this id fails with ClassCastException rather than returning null.
            TabLayout bgMenu = ViewBindings.findChildViewById(rootView, id);
            if (bgMenu == null) {
                break missingId;
            }

            id = R.id.bg_panel_container;
            // Reached only if bg_menu was found.
            ViewFlipper bgPanelContainer = ViewBindings.findChildViewById(rootView, id);
            if (bgPanelContainer == null) {
                break missingId;
            }

            id = R.id.slide_down_btn_3;
            // The last check; if only this view is missing, the message names slide_down_btn_3.
            ImageView slideDownBtn3 = ViewBindings.findChildViewById(rootView, id);
            if (slideDownBtn3 == null) {
                break missingId;
            }

            // All three children are non-null at this point.
            return new PanelBackgroundBinding((LinearLayout) rootView, bgMenu, bgPanelContainer,
                    slideDownBtn3);
        }
        // id holds whichever of the three ids was assigned last before the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
