/*
 * Binds the adapter_custom_motion_type_item layout, whose ConstraintLayout root holds a text view
 * and an image view. Both inflate overloads end in bind, which can also be called directly on an
 * existing root. bind fetches titleTv first and typeIv second and builds the binding only when
 * both are present.
 */
package com.tormeria.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.course.R;

public final class AdapterCustomMotionTypeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final AppCompatImageView typeIv;

  private AdapterCustomMotionTypeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleTv, @NonNull AppCompatImageView typeIv) {
    this.rootView = rootView;
    this.titleTv = titleTv;
    this.typeIv = typeIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCustomMotionTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCustomMotionTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. The parent is used for layout
    // parameters only, and attaching is done by the check below.
    View root = inflater.inflate(R.layout.adapter_custom_motion_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCustomMotionTypeItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // If titleTv is missing, the block exits right away with id still set to titleTv, and typeIv
    // is never looked up. If titleTv is found but typeIv is missing, id holds typeIv.
    missingId: {
      id = R.id.titleTv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.typeIv;
      AppCompatImageView typeIv = ViewBindings.findChildViewById(rootView, id);
      if (typeIv == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new AdapterCustomMotionTypeItemBinding((ConstraintLayout) rootView, titleTv, typeIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // This is a NullPointerException, so callers that catch other exception types will not
    // intercept a layout that lacks a required id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
