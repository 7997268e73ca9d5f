/*
 * Keeps direct references to the item_special_friend2 layout's views so callers can reach them
 * without searching the tree again. Both inflate methods build the tree from the layout resource
 * and pass its root to bind, which looks up each required child by id. The private constructor
 * runs only after all four lookups succeed, so every field of a built instance is set.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

public final class ItemSpecialFriend2Binding implements ViewBinding {
  /**
   * Same object as clItem, because bind casts the root once and passes it for both; it is exposed
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageFilterView ivHead;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvName;

  private ItemSpecialFriend2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItem, @NonNull View divider, @NonNull ImageFilterView ivHead,
      @NonNull ImageView ivSelected, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.divider = divider;
    this.ivHead = ivHead;
    this.ivSelected = ivSelected;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialFriend2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialFriend2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the root's layout_ attributes become layout params for
    // that parent. Attaching, if asked for, happens below, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_special_friend2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialFriend2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root is clItem itself, so it needs no lookup; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout clItem = (ConstraintLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageFilterView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemSpecialFriend2Binding((ConstraintLayout) rootView, clItem, divider, ivHead,
          ivSelected, tvName);
    }
    // id still holds the lookup that failed. If ivHead is absent, id was set to R.id.ivHead before
    // the break, so the message ends with id/ivHead and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
