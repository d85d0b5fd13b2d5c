/*
 * Gives typed access to the root and ten child views of the activity_show_saved layout. The
 * inflate overloads create the tree from that layout and hand its root to bind. bind resolves the
 * ten ids in a fixed order, then either builds an instance holding every view or throws, naming
 * the first id it could not find.
 */
package com.draletro.footballjerseymaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mylibrary.AdWrapperViews.LargeBannerView;
import com.draletro.footballjerseymaker.R;

public final class ActivityShowSavedBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout, the type bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView badBtn;

  @NonNull
  public final LinearLayout bottomButtons;

  @NonNull
  public final ImageView delBtn;

  @NonNull
  public final ImageView happyBtn;

  @NonNull
  public final LargeBannerView largeBannerView;

  @NonNull
  public final ImageView moreBtn;

  @NonNull
  public final ImageView normalBtn;

  @NonNull
  public final ImageView savedImageView;

  @NonNull
  public final ImageView shareBtn;

  @NonNull
  public final ImageView vHappyBtn;

  private ActivityShowSavedBinding(@NonNull LinearLayout rootView, @NonNull ImageView badBtn,
      @NonNull LinearLayout bottomButtons, @NonNull ImageView delBtn, @NonNull ImageView happyBtn,
      @NonNull LargeBannerView largeBannerView, @NonNull ImageView moreBtn,
      @NonNull ImageView normalBtn, @NonNull ImageView savedImageView, @NonNull ImageView shareBtn,
      @NonNull ImageView vHappyBtn) {
    this.rootView = rootView;
    this.badBtn = badBtn;
    this.bottomButtons = bottomButtons;
    this.delBtn = delBtn;
    this.happyBtn = happyBtn;
    this.largeBannerView = largeBannerView;
    this.moreBtn = moreBtn;
    this.normalBtn = normalBtn;
    this.savedImageView = savedImageView;
    this.shareBtn = shareBtn;
    this.vHappyBtn = vHappyBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowSavedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowSavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while attachToRoot false keeps the return value the
    // layout's root rather than the parent.
    View root = inflater.inflate(R.layout.activity_show_saved, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent fails here, because addView is invoked
      // on parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowSavedBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Field names are camelCase forms of the snake_case ids, for example bad_btn becomes badBtn;
      // bottomButtons is the one id already in camelCase.
      id = R.id.bad_btn;
      ImageView badBtn = ViewBindings.findChildViewById(rootView, id);
      if (badBtn == null) {
        break missingId;
      }

      id = R.id.bottomButtons;
      LinearLayout bottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtons == null) {
        break missingId;
      }

      // del_btn is a separate id from the delBtn id that activity_share uses, so each layout must
      // declare its own spelling.
      id = R.id.del_btn;
      ImageView delBtn = ViewBindings.findChildViewById(rootView, id);
      if (delBtn == null) {
        break missingId;
      }

      id = R.id.happy_btn;
      ImageView happyBtn = ViewBindings.findChildViewById(rootView, id);
      if (happyBtn == null) {
        break missingId;
      }

      id = R.id.large_banner_view;
      // A view found under this id but of another type throws ClassCastException here, since
      // findChildViewById is generic and infers LargeBannerView.
      LargeBannerView largeBannerView = ViewBindings.findChildViewById(rootView, id);
      if (largeBannerView == null) {
        break missingId;
      }

      id = R.id.more_btn;
      ImageView moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      id = R.id.normal_btn;
      ImageView normalBtn = ViewBindings.findChildViewById(rootView, id);
      if (normalBtn == null) {
        break missingId;
      }

      id = R.id.saved_image_view;
      ImageView savedImageView = ViewBindings.findChildViewById(rootView, id);
      if (savedImageView == null) {
        break missingId;
      }

      id = R.id.share_btn;
      ImageView shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.v_happy_btn;
      ImageView vHappyBtn = ViewBindings.findChildViewById(rootView, id);
      if (vHappyBtn == null) {
        break missingId;
      }

      // Fails with ClassCastException unless the layout root is a LinearLayout.
      return new ActivityShowSavedBinding((LinearLayout) rootView, badBtn, bottomButtons, delBtn,
          happyBtn, largeBannerView, moreBtn, normalBtn, savedImageView, shareBtn, vHappyBtn);
    }
    // Only the first missing id reaches this line: if both more_btn and share_btn are absent, id
    // is R.id.more_btn, because more_btn is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
