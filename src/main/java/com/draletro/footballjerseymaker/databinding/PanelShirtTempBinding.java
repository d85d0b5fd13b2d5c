/*
 * Binds the panel_shirt_temp layout, a LinearLayout holding a LineColorPicker, two ImageViews, an
 * AppCompatSeekBar, two RecyclerViews and a TabLayout, to final fields. Every path to an instance
 * goes through bind, which resolves the seven children in alphabetical order of their fields,
 * records each ID before searching, and throws a NullPointerException naming the first one absent.
 * The binding keeps only these references and the root.
 */
package com.draletro.footballjerseymaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.draletro.footballjerseymaker.R;

import uz.shift.colorpicker.LineColorPicker;

public final class PanelShirtTempBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineColorPicker maskColorBar;

  @NonNull
  public final ImageView moreColorBtn;

  /**
   * Typed as AppCompatSeekBar, so the ptr_bar view must be one; another class throws
   * ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final AppCompatSeekBar ptrBar;

  @NonNull
  public final RecyclerView shirtShapesRv;

  @NonNull
  public final ImageView slideDownBtn5;

  @NonNull
  public final TabLayout tempCatTabs;

  @NonNull
  public final RecyclerView textureRv;

  private PanelShirtTempBinding(@NonNull LinearLayout rootView,
      @NonNull LineColorPicker maskColorBar, @NonNull ImageView moreColorBtn,
      @NonNull AppCompatSeekBar ptrBar, @NonNull RecyclerView shirtShapesRv,
      @NonNull ImageView slideDownBtn5, @NonNull TabLayout tempCatTabs,
      @NonNull RecyclerView textureRv) {
    this.rootView = rootView;
    this.maskColorBar = maskColorBar;
    this.moreColorBtn = moreColorBtn;
    this.ptrBar = ptrBar;
    this.shirtShapesRv = shirtShapesRv;
    this.slideDownBtn5 = slideDownBtn5;
    this.tempCatTabs = tempCatTabs;
    this.textureRv = textureRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelShirtTempBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelShirtTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the returned view is the panel root; the optional attach follows as
    // a separate addView.
    View root = inflater.inflate(R.layout.panel_shirt_temp, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelShirtTempBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run mask_color_bar, more_color_btn, ptr_bar, shirt_shapes_rv, slide_down_btn_5,
    // temp_cat_tabs, texture_rv; with texture_rv alone missing, six views are found, id ends at
    // texture_rv and the exception names it.
    missingId: {
      id = R.id.mask_color_bar;
      LineColorPicker maskColorBar = ViewBindings.findChildViewById(rootView, id);
      if (maskColorBar == null) {
        break missingId;
      }

      id = R.id.more_color_btn;
      ImageView moreColorBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreColorBtn == null) {
        break missingId;
      }

      id = R.id.ptr_bar;
      AppCompatSeekBar ptrBar = ViewBindings.findChildViewById(rootView, id);
      if (ptrBar == null) {
        break missingId;
      }

      id = R.id.shirt_shapes_rv;
      RecyclerView shirtShapesRv = ViewBindings.findChildViewById(rootView, id);
      if (shirtShapesRv == null) {
        break missingId;
      }

      id = R.id.slide_down_btn_5;
      ImageView slideDownBtn5 = ViewBindings.findChildViewById(rootView, id);
      if (slideDownBtn5 == null) {
        break missingId;
      }

      // temp_cat_tabs is also an ID in panel_bg_temp; the lookup searches only under this root, so
      // the match comes from this layout.
      id = R.id.temp_cat_tabs;
      TabLayout tempCatTabs = ViewBindings.findChildViewById(rootView, id);
      if (tempCatTabs == null) {
        break missingId;
      }

      id = R.id.texture_rv;
      RecyclerView textureRv = ViewBindings.findChildViewById(rootView, id);
      if (textureRv == null) {
        break missingId;
      }

      // Only reached when all seven lookups succeeded; the root must also be a LinearLayout or the
      // cast throws.
      return new PanelShirtTempBinding((LinearLayout) rootView, maskColorBar, moreColorBtn, ptrBar,
          shirtShapesRv, slideDownBtn5, tempCatTabs, textureRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
