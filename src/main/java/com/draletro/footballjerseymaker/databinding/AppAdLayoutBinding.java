/*
 * Gives typed access to a CardView root and five child views of the app_ad_layout layout.
 * Inflating hands the new root to bind. bind looks up the five ids in a fixed order and returns an
 * instance holding all of them, or throws naming the first id that is absent.
 */
package com.draletro.footballjerseymaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draletro.footballjerseymaker.R;

public final class AppAdLayoutBinding implements ViewBinding {
  /**
   * Reached through getRoot, typed as the CardView the root is cast to in bind.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView adBtn;

  @NonNull
  public final TextView btnNo;

  @NonNull
  public final TextView btnYes;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView txt2;

  /**
   * Only bind constructs this, and only after all five lookups succeeded.
   */
  private AppAdLayoutBinding(@NonNull CardView rootView, @NonNull ImageView adBtn,
      @NonNull TextView btnNo, @NonNull TextView btnYes, @NonNull FrameLayout frameLayout,
      @NonNull TextView txt2) {
    this.rootView = rootView;
    this.adBtn = adBtn;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.frameLayout = frameLayout;
    this.txt2 = txt2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AppAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root; the parent only shapes
    // its layout params.
    View root = inflater.inflate(R.layout.app_ad_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppAdLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.ad_btn;
      ImageView adBtn = ViewBindings.findChildViewById(rootView, id);
      if (adBtn == null) {
        break missingId;
      }

      id = R.id.btn_no;
      // btnNo and btnYes are typed as TextViews; a Button under these ids still passes, since
      // Button is a TextView subclass.
      TextView btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      TextView btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.txt2;
      TextView txt2 = ViewBindings.findChildViewById(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      // The layout's root must be a CardView, otherwise this cast throws ClassCastException.
      return new AppAdLayoutBinding((CardView) rootView, adBtn, btnNo, btnYes, frameLayout, txt2);
    }
    // With only txt2 missing, id is R.id.txt2 here, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
