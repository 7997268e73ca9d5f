/*
 * Gives typed access to the preview_image_layout_multi_touch layout: a LinearLayout root and a
 * MultiTouchZoomableImageView found by id under it. inflate creates the tree and passes its root
 * to bind. Only the image view is looked up. mailViewContentLayout is the root itself, so both
 * fields point at one object and that view can never be reported missing.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

import jiguang.chat.pickerimage.view.MultiTouchZoomableImageView;

public final class PreviewImageLayoutMultiTouchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MultiTouchZoomableImageView imageView;

  /**
   * Holds the same object as rootView; it is set from the root, not found by a lookup.
   */
  @NonNull
  public final LinearLayout mailViewContentLayout;

  private PreviewImageLayoutMultiTouchBinding(@NonNull LinearLayout rootView,
      @NonNull MultiTouchZoomableImageView imageView,
      @NonNull LinearLayout mailViewContentLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.mailViewContentLayout = mailViewContentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to bind, cast to LinearLayout; this is the same object as
    // mailViewContentLayout.
    return rootView;
  }

  @NonNull
  public static PreviewImageLayoutMultiTouchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewImageLayoutMultiTouchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view as the layout root; a given parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.preview_image_layout_multi_touch, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewImageLayoutMultiTouchBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    missingId: {
      // The only lookup, so a failure always names imageView.
      id = R.id.imageView;
      MultiTouchZoomableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout, after the image
      // view has already been found.
      LinearLayout mailViewContentLayout = (LinearLayout) rootView;

      return new PreviewImageLayoutMultiTouchBinding((LinearLayout) rootView, imageView,
          mailViewContentLayout);
    }
    // Reached only when the imageView lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
