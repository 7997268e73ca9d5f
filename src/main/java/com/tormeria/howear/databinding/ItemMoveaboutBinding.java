/*
 * Gives typed, non-null access to the views of the item_moveabout layout, rooted at a
 * RelativeLayout. Both inflate overloads inflate that layout and call bind, which finds five
 * descendant views by id in order and builds the instance through the private constructor.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.howear.R;

public final class ItemMoveaboutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A Material ShapeableImageView, so shape and stroke settings come from that class rather than a
   * plain ImageView.
   */
  @NonNull
  public final ShapeableImageView ivBg;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvStatus;

  /**
   * Found by the camel-case id tvTime, unlike the snake-case ids of the other text views.
   */
  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemMoveaboutBinding(@NonNull RelativeLayout rootView, @NonNull ShapeableImageView ivBg,
      @NonNull TextView tvCount, @NonNull TextView tvStatus, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvCount = tvCount;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoveaboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoveaboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attach false so the parent only sets layout params; the root is added by hand if
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_moveabout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoveaboutBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it holds the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_bg;
      ShapeableImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another root type throws ClassCastException.
      return new ItemMoveaboutBinding((RelativeLayout) rootView, ivBg, tvCount, tvStatus, tvTime,
          tvTitle);
    }
    // Only a break reaches here. Example: if iv_bg and tv_count are found but tv_status is not,
    // the message ends with the full resource name of tv_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
