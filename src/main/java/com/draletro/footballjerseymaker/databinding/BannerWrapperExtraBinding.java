/*
 * Gives typed access to the banner_wrapper_extra layout: a RelativeLayout root plus one
 * RelativeLayout child looked up by id. bind throws if that child is not present.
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

public final class BannerWrapperExtraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bannerContainerExtra;

  /**
   * Holds the root itself rather than a child, so it equals getRoot and is never missing.
   */
  @NonNull
  public final RelativeLayout mainWrapper;

  private BannerWrapperExtraBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bannerContainerExtra, @NonNull RelativeLayout mainWrapper) {
    this.rootView = rootView;
    this.bannerContainerExtra = bannerContainerExtra;
    this.mainWrapper = mainWrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerWrapperExtraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerWrapperExtraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which bind requires; parent, when
    // given, just shapes layout params.
    View root = inflater.inflate(R.layout.banner_wrapper_extra, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerWrapperExtraBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any failure names banner_container_extra.
    missingId: {
      id = R.id.banner_container_extra;
      RelativeLayout bannerContainerExtra = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainerExtra == null) {
        break missingId;
      }

      RelativeLayout mainWrapper = (RelativeLayout) rootView;

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new BannerWrapperExtraBinding((RelativeLayout) rootView, bannerContainerExtra,
          mainWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
