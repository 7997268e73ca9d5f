/*
 * Binds the item_device_tutorial layout: a FrameLayout root with a flFlag FrameLayout, an ivIcon
 * image, a ConstraintLayout rlMain and a tvName text. Callers either inflate through the overloads
 * or pass an existing view to bind. bind checks fl_flag, iv_icon, rl_main and tv_name in turn, and
 * the first absent one ends the lookup with a NullPointerException naming it.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class ItemDeviceTutorialBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flFlag;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final ConstraintLayout rlMain;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Only bind calls this, so the root and all four children are known to be non-null.
   */
  private ItemDeviceTutorialBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flFlag,
      @NonNull AppCompatImageView ivIcon, @NonNull ConstraintLayout rlMain,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.flFlag = flFlag;
    this.ivIcon = ivIcon;
    this.rlMain = rlMain;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent with no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view as the item root.
    // attachToParent true then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_device_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceTutorialBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.fl_flag;
      FrameLayout flFlag = ViewBindings.findChildViewById(rootView, id);
      if (flFlag == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // rl_main is found by searching below the root, so it cannot be the root FrameLayout itself.
      id = R.id.rl_main;
      ConstraintLayout rlMain = ViewBindings.findChildViewById(rootView, id);
      if (rlMain == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; any other root type throws ClassCastException here.
      return new ItemDeviceTutorialBinding((FrameLayout) rootView, flFlag, ivIcon, rlMain, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
