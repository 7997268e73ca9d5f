/*
 * Wraps the item_image_text_pager layout, whose root must be a FrameLayout, and exposes its single
 * image child. The inflate overloads produce the root and delegate to bind, which looks up the one
 * required child and builds the binding.
 */
package com.tormeria.feature.wkvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.wkvideo.R;

public final class ItemImageTextPagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivPagerImage;

  private ItemImageTextPagerBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivPagerImage) {
    this.rootView = rootView;
    this.ivPagerImage = ivPagerImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageTextPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageTextPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done separately, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_image_text_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageTextPagerBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // A missing iv_pager_image breaks out to the throw below; otherwise the method returns from
    // inside the block.
    missingId: {
      id = R.id.iv_pager_image;
      AppCompatImageView ivPagerImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPagerImage == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a FrameLayout.
      return new ItemImageTextPagerBinding((FrameLayout) rootView, ivPagerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
