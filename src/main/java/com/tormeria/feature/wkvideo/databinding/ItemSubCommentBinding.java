/*
 * Gives typed access to the item_sub_comment layout: a ConstraintLayout root with an avatar, a
 * like icon and five text views. inflate builds the tree and delegates to bind, which needs all
 * seven children present. It looks them up in a fixed order, and the first one missing aborts the
 * whole binding with an exception naming its id. Calling bind again on the same root yields a new
 * object that refers to the same views.
 */
package com.tormeria.feature.wkvideo.databinding;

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

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.feature.wkvideo.R;

public final class ItemSubCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view with id iv_sub_avatar must be a Material ShapeableImageView, or the typed lookup in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ShapeableImageView ivSubAvatar;

  @NonNull
  public final ImageView ivSubLike;

  @NonNull
  public final TextView tvSubComment;

  @NonNull
  public final TextView tvSubLikeCount;

  @NonNull
  public final TextView tvSubName;

  @NonNull
  public final TextView tvSubReply;

  @NonNull
  public final TextView tvSubTime;

  /**
   * Private, so instances only come from bind, which passes only views it has checked are
   * non-null.
   */
  private ItemSubCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivSubAvatar, @NonNull ImageView ivSubLike,
      @NonNull TextView tvSubComment, @NonNull TextView tvSubLikeCount, @NonNull TextView tvSubName,
      @NonNull TextView tvSubReply, @NonNull TextView tvSubTime) {
    this.rootView = rootView;
    this.ivSubAvatar = ivSubAvatar;
    this.ivSubLike = ivSubLike;
    this.tvSubComment = tvSubComment;
    this.tvSubLikeCount = tvSubLikeCount;
    this.tvSubName = tvSubName;
    this.tvSubReply = tvSubReply;
    this.tvSubTime = tvSubTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation; parent only provides layout params, and addView
    // below is reached only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_sub_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubCommentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // The seven lookups share one exit: any break skips the remaining lookups and the return,
    // leaving id at the lookup that failed.
    missingId: {
      id = R.id.iv_sub_avatar;
      ShapeableImageView ivSubAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivSubAvatar == null) {
        break missingId;
      }

      id = R.id.iv_sub_like;
      ImageView ivSubLike = ViewBindings.findChildViewById(rootView, id);
      if (ivSubLike == null) {
        break missingId;
      }

      id = R.id.tv_sub_comment;
      TextView tvSubComment = ViewBindings.findChildViewById(rootView, id);
      if (tvSubComment == null) {
        break missingId;
      }

      id = R.id.tv_sub_like_count;
      TextView tvSubLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSubLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_sub_name;
      TextView tvSubName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubName == null) {
        break missingId;
      }

      id = R.id.tv_sub_reply;
      TextView tvSubReply = ViewBindings.findChildViewById(rootView, id);
      if (tvSubReply == null) {
        break missingId;
      }

      id = R.id.tv_sub_time;
      TextView tvSubTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTime == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new ItemSubCommentBinding((ConstraintLayout) rootView, ivSubAvatar, ivSubLike,
          tvSubComment, tvSubLikeCount, tvSubName, tvSubReply, tvSubTime);
    }
    // For example, with tv_sub_reply absent, five lookups succeed and the sixth breaks, so the
    // message names tv_sub_reply even if tv_sub_time is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
