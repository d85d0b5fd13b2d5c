/*
 * Binds the panel_bg_temp layout, a LinearLayout holding a RecyclerView and a TabLayout, so
 * callers can reach both without findViewById. Either inflate overload ends in bind, and a binding
 * built there always holds non-null views for both fields.
 */
package com.draletro.footballjerseymaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.draletro.footballjerseymaker.R;

public final class PanelBgTempBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView shapesRv;

  @NonNull
  public final TabLayout tempCatTabs;

  private PanelBgTempBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView shapesRv,
      @NonNull TabLayout tempCatTabs) {
    this.rootView = rootView;
    this.shapesRv = shapesRv;
    this.tempCatTabs = tempCatTabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelBgTempBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelBgTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the returned view as the panel root,
    // which bind then casts to LinearLayout.
    View root = inflater.inflate(R.layout.panel_bg_temp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelBgTempBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // shapes_rv is resolved first; a missing shapes_rv breaks out at once and temp_cat_tabs is
      // never searched.
      id = R.id.shapes_rv;
      RecyclerView shapesRv = ViewBindings.findChildViewById(rootView, id);
      if (shapesRv == null) {
        break missingId;
      }

      id = R.id.temp_cat_tabs;
      TabLayout tempCatTabs = ViewBindings.findChildViewById(rootView, id);
      if (tempCatTabs == null) {
        break missingId;
      }

      return new PanelBgTempBinding((LinearLayout) rootView, shapesRv, tempCatTabs);
    }
    // Turns the failing numeric ID into its resource name, of the form package:id/entry, so the
    // exception names the view; an ID absent from the resources makes this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
