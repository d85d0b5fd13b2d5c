/*
 * Gives typed access to the banner_wrapper layout: a RelativeLayout root and one RelativeLayout
 * child resolved by id, with bind throwing if that child is absent.
 */
package com.draletro.footballjerseymaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draletro.footballjerseymaker.R;

public final class BannerWrapperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bannerContainer;

  /**
   * Not looked up: bind sets it to the root itself, so mainWrapper and getRoot return the same
   * object.
   */
  @NonNull
  public final RelativeLayout mainWrapper;

  private BannerWrapperBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bannerContainer, @NonNull RelativeLayout mainWrapper) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.mainWrapper = mainWrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while attachToRoot false returns the layout root for
    // bind; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.banner_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerWrapperBinding bind(@NonNull View rootView) {
    int id;
    // banner_container is the only id checked, so it is the only name the exception can report.
    missingId: {
      id = R.id.banner_container;
      RelativeLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      // The root is cast here and again below, so a root that is not a RelativeLayout throws
      // ClassCastException even after the child was found.
      RelativeLayout mainWrapper = (RelativeLayout) rootView;

      return new BannerWrapperBinding((RelativeLayout) rootView, bannerContainer, mainWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
