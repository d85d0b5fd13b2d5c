/*
 * Binds the panel_bg_ptr layout, whose root is a RelativeLayout holding a SeekBar and a
 * RecyclerView, to final fields. Inflating goes through bind, which fails fast with a
 * NullPointerException naming the first child it cannot find.
 */
package com.draletro.footballjerseymaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draletro.footballjerseymaker.R;

public final class PanelBgPtrBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SeekBar bgPtrBar;

  @NonNull
  public final RecyclerView bgPtrRv;

  private PanelBgPtrBinding(@NonNull RelativeLayout rootView, @NonNull SeekBar bgPtrBar,
      @NonNull RecyclerView bgPtrRv) {
    this.rootView = rootView;
    this.bgPtrBar = bgPtrBar;
    this.bgPtrRv = bgPtrRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelBgPtrBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelBgPtrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.panel_bg_ptr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelBgPtrBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bg_ptr_bar is looked up before bg_ptr_rv, so if both are missing only bg_ptr_bar is
      // reported.
      id = R.id.bg_ptr_bar;
      SeekBar bgPtrBar = ViewBindings.findChildViewById(rootView, id);
      if (bgPtrBar == null) {
        break missingId;
      }

      id = R.id.bg_ptr_rv;
      RecyclerView bgPtrRv = ViewBindings.findChildViewById(rootView, id);
      if (bgPtrRv == null) {
        break missingId;
      }

      // The cast needs the given root to be a RelativeLayout; another view type throws
      // ClassCastException even when both children exist.
      return new PanelBgPtrBinding((RelativeLayout) rootView, bgPtrBar, bgPtrRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
