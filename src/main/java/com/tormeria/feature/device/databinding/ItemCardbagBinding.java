/*
 * Holds typed references to the views of the item_cardbag layout, whose root is a
 * ConstraintLayout. The inflate overloads build the tree and hand its root to bind, which resolves
 * the children by id and throws, naming the first id it cannot find. Otherwise bind returns the
 * holder, whose fields all point into that tree.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

/** The layout item_cardbag.xml */
public final class ItemCardbagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /** ID: cl_item */
  @NonNull
  public final ConstraintLayout clItem;

  /** ID: iv_card_bg */
  @NonNull
  public final ImageView ivCardBg;

  /** ID: tv_card_name */
  @NonNull
  public final TextView tvCardName;

  private ItemCardbagBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clItem,
      @NonNull ImageView ivCardBg, @NonNull TextView tvCardName) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.ivCardBg = ivCardBg;
    this.tvCardName = tvCardName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardbagBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardbagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cardbag, parent, false);
    // With attachToParent true, parent must be non-null. The inflater call above only borrows
    // parent for its layout parameters.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardbagBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // cl_item is the root view itself, so it is cast rather than looked up and cannot fail. As a
      // result clItem and rootView end up as the same object, and a root of another type throws
      // ClassCastException here.
      ConstraintLayout clItem = (ConstraintLayout) rootView;

      id = R.id.iv_card_bg;
      ImageView ivCardBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCardBg == null) {
        break missingId;
      }

      id = R.id.tv_card_name;
      TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      return new ItemCardbagBinding((ConstraintLayout) rootView, clItem, ivCardBg, tvCardName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
