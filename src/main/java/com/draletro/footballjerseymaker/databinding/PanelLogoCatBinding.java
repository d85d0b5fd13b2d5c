/*
 * Binds the panel_logo_cat layout, a LinearLayout with a TabLayout and a RecyclerView, to final
 * fields. Build it with an inflate overload, or with bind on a root already inflated from that
 * layout; the object stores only those views and getRoot hands back the root.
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

public final class PanelLogoCatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout logosCatTabs;

  @NonNull
  public final RecyclerView logosRv;

  private PanelLogoCatBinding(@NonNull LinearLayout rootView, @NonNull TabLayout logosCatTabs,
      @NonNull RecyclerView logosRv) {
    this.rootView = rootView;
    this.logosCatTabs = logosCatTabs;
    this.logosRv = logosRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelLogoCatBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument form with no parent and attaching off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelLogoCatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.panel_logo_cat, parent, false);
    if (attachToParent) {
      // Adds the view after inflating, so the returned binding still wraps the panel root; parent
      // must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelLogoCatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // logos_cat_tabs is checked before logos_rv, and whichever is missing first is the one
      // reported.
      id = R.id.logos_cat_tabs;
      TabLayout logosCatTabs = ViewBindings.findChildViewById(rootView, id);
      if (logosCatTabs == null) {
        break missingId;
      }

      id = R.id.logos_rv;
      RecyclerView logosRv = ViewBindings.findChildViewById(rootView, id);
      if (logosRv == null) {
        break missingId;
      }

      // Reached only when both lookups found their view.
      return new PanelLogoCatBinding((LinearLayout) rootView, logosCatTabs, logosRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
