/*
 * Wraps the item_add_special_friend_del layout, holding its divider View, two ImageViews,
 * ImageFilterView and TextView in final fields next to a ConstraintLayout root. The inflate
 * overloads inflate the layout and pass its root to bind, which can also be called on a view
 * inflated elsewhere. bind checks five ids in order and either returns a fully populated binding
 * or throws a NullPointerException that names the first id it could not find.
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

public final class ItemAddSpecialFriendDelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivDrag;

  @NonNull
  public final ImageFilterView ivHead;

  @NonNull
  public final TextView tvName;

  private ItemAddSpecialFriendDelBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView ivDel, @NonNull ImageView ivDrag, @NonNull ImageFilterView ivHead,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivDel = ivDel;
    this.ivDrag = ivDrag;
    this.ivHead = ivHead;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddSpecialFriendDelBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller decides later where the
    // returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddSpecialFriendDelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is held back here so the returned view is the layout root and not the parent,
    // which lets bind run on it.
    View root = inflater.inflate(R.layout.item_add_special_friend_del, parent, false);
    // parent is dereferenced only on this path, so a null parent works unless true is passed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddSpecialFriendDelBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run divider, ivDel, ivDrag, ivHead, tvName; when several are absent, only the first
    // one in this order is reported.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivDel;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.ivDrag;
      ImageView ivDrag = ViewBindings.findChildViewById(rootView, id);
      if (ivDrag == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageFilterView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; getRoot then returns it
      // without any further check.
      return new ItemAddSpecialFriendDelBinding((ConstraintLayout) rootView, divider, ivDel, ivDrag,
          ivHead, tvName);
    }
    // id still holds the value that failed, so its resource name is turned into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
