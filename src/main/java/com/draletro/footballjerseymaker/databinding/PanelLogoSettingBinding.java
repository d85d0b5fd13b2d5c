/*
 * Binds the panel_logo_setting layout: a LinearLayout root with two ImageView buttons, a SeekBar
 * and a LineColorPicker. Construction goes through bind, which looks up the four children in a
 * fixed order and builds the binding only when all four exist; otherwise it throws a
 * NullPointerException naming the first one missing. Fields are final, so a binding always refers
 * to the views it found at bind time.
 */
package com.draletro.footballjerseymaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draletro.footballjerseymaker.R;

import uz.shift.colorpicker.LineColorPicker;

public final class PanelLogoSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clearFilterBtn;

  @NonNull
  public final ImageView moreFilterBtn;

  @NonNull
  public final SeekBar stickerAlphaBar;

  @NonNull
  public final LineColorPicker stickerFilterBar;

  private PanelLogoSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView clearFilterBtn, @NonNull ImageView moreFilterBtn,
      @NonNull SeekBar stickerAlphaBar, @NonNull LineColorPicker stickerFilterBar) {
    this.rootView = rootView;
    this.clearFilterBtn = clearFilterBtn;
    this.moreFilterBtn = moreFilterBtn;
    this.stickerAlphaBar = stickerAlphaBar;
    this.stickerFilterBar = stickerFilterBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelLogoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelLogoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The panel root, not the parent, is what comes back from this call because attaching is off,
    // which bind needs for its cast.
    View root = inflater.inflate(R.layout.panel_logo_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelLogoSettingBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is clear_filter_btn, more_filter_btn, sticker_alpha_bar, sticker_filter_bar;
    // with the first two present and sticker_alpha_bar absent, id is left at sticker_alpha_bar and
    // the message ends in id/sticker_alpha_bar.
    missingId: {
      id = R.id.clear_filter_btn;
      ImageView clearFilterBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearFilterBtn == null) {
        break missingId;
      }

      id = R.id.more_filter_btn;
      ImageView moreFilterBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreFilterBtn == null) {
        break missingId;
      }

      id = R.id.sticker_alpha_bar;
      SeekBar stickerAlphaBar = ViewBindings.findChildViewById(rootView, id);
      if (stickerAlphaBar == null) {
        break missingId;
      }

      id = R.id.sticker_filter_bar;
      LineColorPicker stickerFilterBar = ViewBindings.findChildViewById(rootView, id);
      if (stickerFilterBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new PanelLogoSettingBinding((LinearLayout) rootView, clearFilterBtn, moreFilterBtn,
          stickerAlphaBar, stickerFilterBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
