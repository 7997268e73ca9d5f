/*
 * Gives typed access to the item_connect_device_product layout: its ConstraintLayout root, a
 * product image and a name text. Both inflate overloads end in bind. bind finds both children
 * before the private constructor runs, so the public fields are non-null once an instance exists.
 */
package com.tormeria.howear.databinding;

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

import com.tormeria.howear.R;

public final class ItemConnectDeviceProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivProduct;

  @NonNull
  public final AppCompatTextView tvName;

  private ItemConnectDeviceProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivProduct, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivProduct = ivProduct;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConnectDeviceProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent: the view is neither attached nor given parent
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConnectDeviceProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the returned root is the item view itself.
    // Attaching happens only below, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_connect_device_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConnectDeviceProductBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_product;
      AppCompatImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemConnectDeviceProductBinding((ConstraintLayout) rootView, ivProduct, tvName);
    }
    // If iv_product is found but tv_name is not, id is still tv_name here, and the exception names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
