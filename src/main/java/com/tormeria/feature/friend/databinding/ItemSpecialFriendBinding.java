/*
 * Keeps direct references to the item_special_friend layout's seven views, the root included, so
 * callers can reach them without searching the tree again. Both inflate methods build the tree
 * from the layout resource and hand its root to bind. bind looks up six children by id in a fixed
 * order and builds the instance only when every lookup succeeds.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.feature.friend.R;

public final class ItemSpecialFriendBinding implements ViewBinding {
  /**
   * Same object as clItem: bind casts the root once and passes it for both, and getRoot returns
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivBtnLove;

  @NonNull
  public final ImageFilterView ivHead;

  @NonNull
  public final ShapeableImageView ivOnLineState;

  @NonNull
  public final ImageView ivSendMsg;

  @NonNull
  public final TextView tvName;

  private ItemSpecialFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItem, @NonNull View divider, @NonNull ImageView ivBtnLove,
      @NonNull ImageFilterView ivHead, @NonNull ShapeableImageView ivOnLineState,
      @NonNull ImageView ivSendMsg, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.divider = divider;
    this.ivBtnLove = ivBtnLove;
    this.ivHead = ivHead;
    this.ivOnLineState = ivOnLineState;
    this.ivSendMsg = ivSendMsg;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against, so the
    // returned root carries no layout params from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to create the root's layout params. Attaching is done below, and when
    // attachToParent is true parent must be non-null.
    View root = inflater.inflate(R.layout.item_special_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialFriendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // clItem needs no lookup because it is the root; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      ConstraintLayout clItem = (ConstraintLayout) rootView;

      id = R.id.divider;
      // Lookups run in this order, so only the first missing child is reported. The views already
      // found are dropped, because nothing reaches the constructor.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivBtnLove;
      ImageView ivBtnLove = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnLove == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageFilterView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivOnLineState;
      ShapeableImageView ivOnLineState = ViewBindings.findChildViewById(rootView, id);
      if (ivOnLineState == null) {
        break missingId;
      }

      id = R.id.ivSendMsg;
      ImageView ivSendMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivSendMsg == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemSpecialFriendBinding((ConstraintLayout) rootView, clItem, divider, ivBtnLove,
          ivHead, ivOnLineState, ivSendMsg, tvName);
    }
    // If divider, ivBtnLove and ivHead are found but ivOnLineState is not, id holds
    // R.id.ivOnLineState, so the message ends with id/ivOnLineState.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
