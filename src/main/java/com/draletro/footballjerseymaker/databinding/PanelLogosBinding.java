/*
 * Binds the panel_logos layout, a LinearLayout with a TabLayout, a ViewFlipper and an ImageView,
 * to final fields. Both inflate overloads inflate the layout and hand its root to bind, which
 * resolves the three children by ID and returns a binding only if all are present.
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

public final class PanelLogosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout logoMenu;

  @NonNull
  public final ViewFlipper logoPanelHolder;

  @NonNull
  public final ImageView slideDownBtn2;

  private PanelLogosBinding(@NonNull LinearLayout rootView, @NonNull TabLayout logoMenu,
      @NonNull ViewFlipper logoPanelHolder, @NonNull ImageView slideDownBtn2) {
    this.rootView = rootView;
    this.logoMenu = logoMenu;
    this.logoPanelHolder = logoPanelHolder;
    this.slideDownBtn2 = slideDownBtn2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelLogosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so the root keeps no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelLogosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.panel_logos, parent, false);
    // Attaching is done here rather than by the inflater so the result is the panel root; a null
    // parent with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelLogosBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID is written as logo_Menu in the resources; bind checks it first, then
      // logo_panel_holder, then slide_down_btn_2.
      id = R.id.logo_Menu;
      TabLayout logoMenu = ViewBindings.findChildViewById(rootView, id);
      if (logoMenu == null) {
        break missingId;
      }

      id = R.id.logo_panel_holder;
      ViewFlipper logoPanelHolder = ViewBindings.findChildViewById(rootView, id);
      if (logoPanelHolder == null) {
        break missingId;
      }

      id = R.id.slide_down_btn_2;
      ImageView slideDownBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (slideDownBtn2 == null) {
        break missingId;
      }

      return new PanelLogosBinding((LinearLayout) rootView, logoMenu, logoPanelHolder,
          slideDownBtn2);
    }
    // id still holds the ID whose lookup failed, since every step sets it just before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
