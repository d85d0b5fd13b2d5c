/*
 * Gives typed access to the gradient panel's views: a root LinearLayout, two LineColorPicker
 * widgets and two RadioButtons. Both inflate overloads funnel into bind, which resolves each child
 * by ID once so callers read final fields instead of searching the tree.
 */
package com.draletro.footballjerseymaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draletro.footballjerseymaker.R;

import uz.shift.colorpicker.LineColorPicker;

public final class PanelBgGradientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineColorPicker firstPicker;

  @NonNull
  public final RadioButton linearRadio;

  @NonNull
  public final RadioButton radialRadio;

  @NonNull
  public final LineColorPicker secondPicker;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private PanelBgGradientBinding(@NonNull LinearLayout rootView,
      @NonNull LineColorPicker firstPicker, @NonNull RadioButton linearRadio,
      @NonNull RadioButton radialRadio, @NonNull LineColorPicker secondPicker) {
    this.rootView = rootView;
    this.firstPicker = firstPicker;
    this.linearRadio = linearRadio;
    this.radialRadio = radialRadio;
    this.secondPicker = secondPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelBgGradientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelBgGradientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params for
    // the root from the parent yet still return the panel root rather than the parent; attaching
    // then happens by hand below.
    View root = inflater.inflate(R.layout.panel_bg_gradient, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelBgGradientBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id naming the first
    // missing view; if first_picker is found but linear_radio is not, the message ends in
    // id/linear_radio and the last two lookups never run.
    missingId: {
      id = R.id.first_picker;
      LineColorPicker firstPicker = ViewBindings.findChildViewById(rootView, id);
      if (firstPicker == null) {
        break missingId;
      }

      id = R.id.linear_radio;
      RadioButton linearRadio = ViewBindings.findChildViewById(rootView, id);
      if (linearRadio == null) {
        break missingId;
      }

      id = R.id.radial_radio;
      RadioButton radialRadio = ViewBindings.findChildViewById(rootView, id);
      if (radialRadio == null) {
        break missingId;
      }

      id = R.id.second_picker;
      LineColorPicker secondPicker = ViewBindings.findChildViewById(rootView, id);
      if (secondPicker == null) {
        break missingId;
      }

      return new PanelBgGradientBinding((LinearLayout) rootView, firstPicker, linearRadio,
          radialRadio, secondPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
