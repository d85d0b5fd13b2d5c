/*
 * Gives typed access to the banner_rec_wrapper layout: its RelativeLayout root and one
 * RelativeLayout child found by id, with bind failing if that child is absent.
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

public final class BannerRecWrapperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bannerContainerRec;

  /**
   * Same object as rootView: bind assigns the cast root to it, so it needs no lookup and cannot be
   * missing.
   */
  @NonNull
  public final RelativeLayout mainWrapper;

  private BannerRecWrapperBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bannerContainerRec, @NonNull RelativeLayout mainWrapper) {
    this.rootView = rootView;
    this.bannerContainerRec = bannerContainerRec;
    this.mainWrapper = mainWrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerRecWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerRecWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root, and the parent only shapes its
    // layout params. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.banner_rec_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerRecWrapperBinding bind(@NonNull View rootView) {
    int id;
    // Only one id is looked up, so any failure names banner_container_rec.
    missingId: {
      id = R.id.banner_container_rec;
      RelativeLayout bannerContainerRec = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainerRec == null) {
        break missingId;
      }

      RelativeLayout mainWrapper = (RelativeLayout) rootView;

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new BannerRecWrapperBinding((RelativeLayout) rootView, bannerContainerRec,
          mainWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
