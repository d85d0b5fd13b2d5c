/*
 * Gives typed access to a CardView root and six children of the back_dialog layout. bind resolves
 * the ids in a fixed order and returns an instance holding every view, or throws naming the first
 * one not found. The inflate overloads create the tree and route its root through bind. Four of
 * the ids, btn_no, btn_yes, frameLayout and txt2, are the same R.id constants that app_ad_layout
 * uses.
 */
package com.draletro.footballjerseymaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mylibrary.AdWrapperViews.RectBannerView;
import com.draletro.footballjerseymaker.R;

public final class BackDialogBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnNo;

  @NonNull
  public final TextView btnYes;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RectBannerView rectBannerView;

  @NonNull
  public final TextView txt2;

  @NonNull
  public final TextView txtapp;

  /**
   * Private, reached only from bind once every lookup is non-null.
   */
  private BackDialogBinding(@NonNull CardView rootView, @NonNull TextView btnNo,
      @NonNull TextView btnYes, @NonNull FrameLayout frameLayout,
      @NonNull RectBannerView rectBannerView, @NonNull TextView txt2, @NonNull TextView txtapp) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.frameLayout = frameLayout;
    this.rectBannerView = rectBannerView;
    this.txt2 = txt2;
    this.txtapp = txtapp;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BackDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attachToRoot false keeps the returned view the layout
    // root.
    View root = inflater.inflate(R.layout.back_dialog, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.btn_no;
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

      id = R.id.rect_banner_view;
      // A view with this id that is not a RectBannerView throws ClassCastException at this
      // assignment, before the null check.
      RectBannerView rectBannerView = ViewBindings.findChildViewById(rootView, id);
      if (rectBannerView == null) {
        break missingId;
      }

      id = R.id.txt2;
      TextView txt2 = ViewBindings.findChildViewById(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      id = R.id.txtapp;
      TextView txtapp = ViewBindings.findChildViewById(rootView, id);
      if (txtapp == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a CardView.
      return new BackDialogBinding((CardView) rootView, btnNo, btnYes, frameLayout, rectBannerView,
          txt2, txtapp);
    }
    // If txtapp alone is missing, every earlier lookup passes, id ends as R.id.txtapp and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
