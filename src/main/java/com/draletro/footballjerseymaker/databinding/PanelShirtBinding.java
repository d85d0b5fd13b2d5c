/*
 * Binds the panel_shirt layout, whose LinearLayout root holds four CheckBoxes, a LineColorPicker,
 * a RecyclerView and an ImageView, to final fields of matching types. Callers inflate through an
 * overload or bind an existing root; bind resolves all seven children in a fixed order and throws
 * on the first one it cannot find, so a returned binding never has a missing field. The binding
 * holds nothing beyond these references.
 */
package com.draletro.footballjerseymaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draletro.footballjerseymaker.R;

import uz.shift.colorpicker.LineColorPicker;

public final class PanelShirtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox baseCheck;

  @NonNull
  public final CheckBox collarCheck;

  @NonNull
  public final LineColorPicker colorPicker;

  @NonNull
  public final CheckBox edgesCheck;

  @NonNull
  public final RecyclerView shirtRv;

  @NonNull
  public final CheckBox sleevesCheck;

  @NonNull
  public final ImageView slideDownBtn1;

  /**
   * Arguments follow the alphabetical order of the field names, the same order bind searches in.
   */
  private PanelShirtBinding(@NonNull LinearLayout rootView, @NonNull CheckBox baseCheck,
      @NonNull CheckBox collarCheck, @NonNull LineColorPicker colorPicker,
      @NonNull CheckBox edgesCheck, @NonNull RecyclerView shirtRv, @NonNull CheckBox sleevesCheck,
      @NonNull ImageView slideDownBtn1) {
    this.rootView = rootView;
    this.baseCheck = baseCheck;
    this.collarCheck = collarCheck;
    this.colorPicker = colorPicker;
    this.edgesCheck = edgesCheck;
    this.shirtRv = shirtRv;
    this.sleevesCheck = sleevesCheck;
    this.slideDownBtn1 = slideDownBtn1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelShirtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelShirtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout params from that
    // parent while returning the panel root itself.
    View root = inflater.inflate(R.layout.panel_shirt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelShirtBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run from base_check to slide_down_btn_1; if only sleeves_check is missing, the
    // first five succeed, id is set to sleeves_check, the break skips slide_down_btn_1 and the
    // message ends in id/sleeves_check.
    missingId: {
      id = R.id.base_check;
      CheckBox baseCheck = ViewBindings.findChildViewById(rootView, id);
      if (baseCheck == null) {
        break missingId;
      }

      id = R.id.collar_check;
      CheckBox collarCheck = ViewBindings.findChildViewById(rootView, id);
      if (collarCheck == null) {
        break missingId;
      }

      id = R.id.color_picker;
      LineColorPicker colorPicker = ViewBindings.findChildViewById(rootView, id);
      if (colorPicker == null) {
        break missingId;
      }

      id = R.id.edges_check;
      CheckBox edgesCheck = ViewBindings.findChildViewById(rootView, id);
      if (edgesCheck == null) {
        break missingId;
      }

      id = R.id.shirt_rv;
      RecyclerView shirtRv = ViewBindings.findChildViewById(rootView, id);
      if (shirtRv == null) {
        break missingId;
      }

      id = R.id.sleeves_check;
      CheckBox sleevesCheck = ViewBindings.findChildViewById(rootView, id);
      if (sleevesCheck == null) {
        break missingId;
      }

      id = R.id.slide_down_btn_1;
      ImageView slideDownBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (slideDownBtn1 == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if bind is given a root of another
      // type.
      return new PanelShirtBinding((LinearLayout) rootView, baseCheck, collarCheck, colorPicker,
          edgesCheck, shirtRv, sleevesCheck, slideDownBtn1);
    }
    // Resource lookup turns the stored ID into a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
