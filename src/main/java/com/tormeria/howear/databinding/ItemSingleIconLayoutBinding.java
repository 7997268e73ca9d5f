/*
 * Holds typed references to the six views of item_single_icon_layout: an inner ConstraintLayout, a
 * ShapeableImageView and four TextViews for date, content, tv_msg_more and title. Both inflate
 * overloads end in bind, which resolves the children in declaration order. It returns a binding
 * only when every child is found, and otherwise throws with the first absent resource name.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.howear.R;

public final class ItemSingleIconLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by cl_msg, distinct from the root returned by getRoot, which
   * bind casts separately.
   */
  @NonNull
  public final ConstraintLayout clMsg;

  @NonNull
  public final ShapeableImageView ivMsg;

  @NonNull
  public final TextView tvMsgCenterDate;

  @NonNull
  public final TextView tvMsgContent;

  @NonNull
  public final TextView tvMsgMore;

  @NonNull
  public final TextView tvMsgTitle;

  private ItemSingleIconLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMsg, @NonNull ShapeableImageView ivMsg,
      @NonNull TextView tvMsgCenterDate, @NonNull TextView tvMsgContent,
      @NonNull TextView tvMsgMore, @NonNull TextView tvMsgTitle) {
    this.rootView = rootView;
    this.clMsg = clMsg;
    this.ivMsg = ivMsg;
    this.tvMsgCenterDate = tvMsgCenterDate;
    this.tvMsgContent = tvMsgContent;
    this.tvMsgMore = tvMsgMore;
    this.tvMsgTitle = tvMsgTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingleIconLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the resulting root has no LayoutParams from a
    // parent until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleIconLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching so the return value is the item root; a non-null parent
    // still shapes the LayoutParams.
    View root = inflater.inflate(R.layout.item_single_icon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleIconLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Six sequential checks share the single id variable, and each assignment overwrites the last.
    // After a break, id reflects only the view that failed, e.g. tv_msg_content when the first
    // three lookups succeeded and that one returned null.
    missingId: {
      id = R.id.cl_msg;
      ConstraintLayout clMsg = ViewBindings.findChildViewById(rootView, id);
      if (clMsg == null) {
        break missingId;
      }

      id = R.id.iv_msg;
      ShapeableImageView ivMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivMsg == null) {
        break missingId;
      }

      id = R.id.tv_msg_center_date;
      TextView tvMsgCenterDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgCenterDate == null) {
        break missingId;
      }

      id = R.id.tv_msg_content;
      TextView tvMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgContent == null) {
        break missingId;
      }

      id = R.id.tv_msg_more;
      TextView tvMsgMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgMore == null) {
        break missingId;
      }

      id = R.id.tv_msg_title;
      TextView tvMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTitle == null) {
        break missingId;
      }

      // Requires the bound view itself to be a ConstraintLayout, or the cast throws
      // ClassCastException.
      return new ItemSingleIconLayoutBinding((ConstraintLayout) rootView, clMsg, ivMsg,
          tvMsgCenterDate, tvMsgContent, tvMsgMore, tvMsgTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
