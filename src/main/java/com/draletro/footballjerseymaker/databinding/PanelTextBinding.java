/*
 * Binds the panel_text layout, a LinearLayout holding a RecyclerView, an ImageView, a TabLayout
 * and a ViewFlipper, to final fields. Inflating or binding an existing root both end in bind,
 * which checks each child in turn and either returns a complete binding or throws a
 * NullPointerException naming the first one missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.draletro.footballjerseymaker.R;

public final class PanelTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView fontRv;

  @NonNull
  public final ImageView slideDownBtn4;

  @NonNull
  public final TabLayout textMenu;

  @NonNull
  public final ViewFlipper textPanelHolder;

  private PanelTextBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView fontRv,
      @NonNull ImageView slideDownBtn4, @NonNull TabLayout textMenu,
      @NonNull ViewFlipper textPanelHolder) {
    this.rootView = rootView;
    this.fontRv = fontRv;
    this.slideDownBtn4 = slideDownBtn4;
    this.textMenu = textMenu;
    this.textPanelHolder = textPanelHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the call returns the panel root that bind casts, not the
    // parent.
    View root = inflater.inflate(R.layout.panel_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource ID here is fontRv, unlike the underscore names used for the other three; it
      // is checked first, followed by slide_down_btn_4, text_menu and text_panel_holder.
      id = R.id.fontRv;
      RecyclerView fontRv = ViewBindings.findChildViewById(rootView, id);
      if (fontRv == null) {
        break missingId;
      }

      id = R.id.slide_down_btn_4;
      ImageView slideDownBtn4 = ViewBindings.findChildViewById(rootView, id);
      if (slideDownBtn4 == null) {
        break missingId;
      }

      id = R.id.text_menu;
      TabLayout textMenu = ViewBindings.findChildViewById(rootView, id);
      if (textMenu == null) {
        break missingId;
      }

      id = R.id.text_panel_holder;
      ViewFlipper textPanelHolder = ViewBindings.findChildViewById(rootView, id);
      if (textPanelHolder == null) {
        break missingId;
      }

      return new PanelTextBinding((LinearLayout) rootView, fontRv, slideDownBtn4, textMenu,
          textPanelHolder);
    }
    // If text_menu is the first missing view, id still holds text_menu's ID here, and the message
    // ends in id/text_menu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
