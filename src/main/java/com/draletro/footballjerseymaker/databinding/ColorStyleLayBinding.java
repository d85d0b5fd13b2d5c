/*
 * Gives typed access to the color_style_lay layout: a RelativeLayout root holding a ColorPicker,
 * an OpacityBar, an SVBar and a Button. bind resolves these four by id in a fixed order and builds
 * an instance holding them, or throws naming the first missing id. The inflate overloads create
 * the tree and pass its root to bind.
 */
package com.draletro.footballjerseymaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;
import com.draletro.footballjerseymaker.R;

public final class ColorStyleLayBinding implements ViewBinding {
  /**
   * Returned by getRoot, typed by the RelativeLayout cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ColorPicker colorPicker;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final OpacityBar opacitybar;

  @NonNull
  public final SVBar svbar;

  /**
   * Private; bind calls it only after all four views were found.
   */
  private ColorStyleLayBinding(@NonNull RelativeLayout rootView, @NonNull ColorPicker colorPicker,
      @NonNull Button okBtn, @NonNull OpacityBar opacitybar, @NonNull SVBar svbar) {
    this.rootView = rootView;
    this.colorPicker = colorPicker;
    this.okBtn = okBtn;
    this.opacitybar = opacitybar;
    this.svbar = svbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorStyleLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorStyleLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; the parent, if any, only shapes
    // its layout params.
    View root = inflater.inflate(R.layout.color_style_lay, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorStyleLayBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.color_picker;
      // findChildViewById infers ColorPicker, so a different view type under this id throws
      // ClassCastException at this assignment.
      ColorPicker colorPicker = ViewBindings.findChildViewById(rootView, id);
      if (colorPicker == null) {
        break missingId;
      }

      id = R.id.okBtn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.opacitybar;
      OpacityBar opacitybar = ViewBindings.findChildViewById(rootView, id);
      if (opacitybar == null) {
        break missingId;
      }

      id = R.id.svbar;
      SVBar svbar = ViewBindings.findChildViewById(rootView, id);
      if (svbar == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a RelativeLayout.
      return new ColorStyleLayBinding((RelativeLayout) rootView, colorPicker, okBtn, opacitybar,
          svbar);
    }
    // If okBtn and svbar are both missing, id is R.id.okBtn, because okBtn is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
