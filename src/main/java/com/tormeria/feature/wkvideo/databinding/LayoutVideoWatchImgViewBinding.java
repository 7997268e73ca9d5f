/*
 * Binds the watch image layout to its root and one shapeable image. llWatchIcon is not looked up
 * but is the root itself, cast to LinearLayout. Only one ID lookup can fail, so the missing-view
 * path can only ever report ivWatchIcon.
 */
package com.tormeria.feature.wkvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.feature.wkvideo.R;

public final class LayoutVideoWatchImgViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivWatchIcon;

  @NonNull
  public final LinearLayout llWatchIcon;

  private LayoutVideoWatchImgViewBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivWatchIcon, @NonNull LinearLayout llWatchIcon) {
    this.rootView = rootView;
    this.ivWatchIcon = ivWatchIcon;
    this.llWatchIcon = llWatchIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoWatchImgViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoWatchImgViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params for the root; attaching, when asked, is done by addView
    // below.
    View root = inflater.inflate(R.layout.layout_video_watch_img_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoWatchImgViewBinding bind(@NonNull View rootView) {
    // id holds the ID being looked up, so the code after the block can name it if the lookup
    // returns null.
    int id;
    missingId: {
      id = R.id.ivWatchIcon;
      ShapeableImageView ivWatchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchIcon == null) {
        break missingId;
      }

      // The root is used as llWatchIcon, so getRoot() and llWatchIcon return the same view.
      LinearLayout llWatchIcon = (LinearLayout) rootView;

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutVideoWatchImgViewBinding((LinearLayout) rootView, ivWatchIcon, llWatchIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
