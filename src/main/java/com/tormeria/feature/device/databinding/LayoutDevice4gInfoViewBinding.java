/*
 * Binds the layout_device4g_info_view layout: a LinearLayout root with an image, a
 * ConstraintLayout, an inner LinearLayout and two text views. The inflate methods build the tree
 * and call bind, which looks up all five children once, in field order, and keeps them in public
 * final fields. The first missing child stops binding with a NullPointerException that names its
 * resource.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

public final class LayoutDevice4gInfoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivImage;

  /**
   * Declared as ConstraintLayout despite its ll prefix; the lookup in bind assigns to this type,
   * so if the layout tag changes this field must change with it or the assignment throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llMain;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final AppCompatTextView tvBle;

  @NonNull
  public final AppCompatTextView tvName;

  private LayoutDevice4gInfoViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivImage, @NonNull ConstraintLayout llMain,
      @NonNull LinearLayout llRight, @NonNull AppCompatTextView tvBle,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.llMain = llMain;
    this.llRight = llRight;
    this.tvBle = tvBle;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDevice4gInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDevice4gInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the return value, so bind searches the right
    // tree.
    View root = inflater.inflate(R.layout.layout_device4g_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDevice4gInfoViewBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_image;
      // Each lookup must succeed before the next runs; a null result skips to the error below.
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_main;
      ConstraintLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.tv_ble;
      AppCompatTextView tvBle = ViewBindings.findChildViewById(rootView, id);
      if (tvBle == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new LayoutDevice4gInfoViewBinding((LinearLayout) rootView, ivImage, llMain, llRight,
          tvBle, tvName);
    }
    // Example: if ll_right is missing, iv_image and ll_main are found, id holds R.id.ll_right,
    // tv_ble and tvName are never looked up, and the message names ll_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
