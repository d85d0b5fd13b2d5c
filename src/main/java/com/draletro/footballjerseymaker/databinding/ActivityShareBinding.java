/*
 * Gives typed access to the root and six child views of the activity_share layout. Either inflate
 * overload builds the tree from that layout and passes its root to bind. bind resolves each child
 * by id in a fixed sequence, then either returns an instance holding them all or throws, naming
 * the first id it did not find.
 */
package com.draletro.footballjerseymaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.example.mylibrary.AdWrapperViews.LargeBannerView;
import com.draletro.footballjerseymaker.R;

public final class ActivityShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayout bottomButtons;

  @NonNull
  public final ImageView delBtn;

  @NonNull
  public final ImageView errorView;

  @NonNull
  public final LargeBannerView largeBannerView;

  @NonNull
  public final ImageView shareBtn;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind, and bind calls it only after every lookup returned
   * non-null.
   */
  private ActivityShareBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout bottomButtons, @NonNull ImageView delBtn,
      @NonNull ImageView errorView, @NonNull LargeBannerView largeBannerView,
      @NonNull ImageView shareBtn, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.bottomButtons = bottomButtons;
    this.delBtn = delBtn;
    this.errorView = errorView;
    this.largeBannerView = largeBannerView;
    this.shareBtn = shareBtn;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params fitted to the parent,
    // yet still returns the layout's own root, which bind needs; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.bottomButtons;
      // findChildViewById is generic, so a view with this id that is not a LinearLayout throws
      // ClassCastException here rather than reaching the null check.
      LinearLayout bottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtons == null) {
        break missingId;
      }

      id = R.id.delBtn;
      ImageView delBtn = ViewBindings.findChildViewById(rootView, id);
      if (delBtn == null) {
        break missingId;
      }

      id = R.id.error_view;
      ImageView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.large_banner_view;
      LargeBannerView largeBannerView = ViewBindings.findChildViewById(rootView, id);
      if (largeBannerView == null) {
        break missingId;
      }

      id = R.id.shareBtn;
      ImageView shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The layout root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new ActivityShareBinding((LinearLayoutCompat) rootView, bottomButtons, delBtn,
          errorView, largeBannerView, shareBtn, viewPager);
    }
    // id keeps the constant set just before the break: with only the view pager absent it is
    // R.id.viewPager, and the message ends in a name like ...:id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
