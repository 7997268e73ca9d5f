/*
 * Binds item_comment, a ConstraintLayout root with an avatar, a like icon, two LinearLayout
 * containers and six text views. Both inflate overloads create the tree and delegate to bind. bind
 * looks up all ten children in a fixed order and constructs the binding only if every one is
 * found; otherwise a NullPointerException names the first absent ID. The public final fields let
 * callers read views directly without ever querying the tree again.
 */
package com.tormeria.feature.wkvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.feature.wkvideo.R;

public final class ItemCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivCommentAvatar;

  @NonNull
  public final ImageView ivCommentLike;

  @NonNull
  public final LinearLayout layoutCommentContent;

  /**
   * Typed as LinearLayout so callers can add or remove child views; the binding holds only the
   * container and does not track what is placed inside it.
   */
  @NonNull
  public final LinearLayout layoutSubComments;

  @NonNull
  public final TextView tvCommentContent;

  @NonNull
  public final TextView tvCommentLikeCount;

  @NonNull
  public final TextView tvCommentReplyBtn;

  @NonNull
  public final TextView tvCommentTime;

  @NonNull
  public final TextView tvCommentUserName;

  @NonNull
  public final TextView tvViewMoreReplies;

  /**
   * Private, so an instance comes only from bind after all ten lookups have succeeded.
   */
  private ItemCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivCommentAvatar, @NonNull ImageView ivCommentLike,
      @NonNull LinearLayout layoutCommentContent, @NonNull LinearLayout layoutSubComments,
      @NonNull TextView tvCommentContent, @NonNull TextView tvCommentLikeCount,
      @NonNull TextView tvCommentReplyBtn, @NonNull TextView tvCommentTime,
      @NonNull TextView tvCommentUserName, @NonNull TextView tvViewMoreReplies) {
    this.rootView = rootView;
    this.ivCommentAvatar = ivCommentAvatar;
    this.ivCommentLike = ivCommentLike;
    this.layoutCommentContent = layoutCommentContent;
    this.layoutSubComments = layoutSubComments;
    this.tvCommentContent = tvCommentContent;
    this.tvCommentLikeCount = tvCommentLikeCount;
    this.tvCommentReplyBtn = tvCommentReplyBtn;
    this.tvCommentTime = tvCommentTime;
    this.tvCommentUserName = tvCommentUserName;
    this.tvViewMoreReplies = tvViewMoreReplies;
  }

  /**
   * Returns the root typed as ConstraintLayout, matching the cast in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the comment root's layout attributes are ignored until it is attached
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the item root is returned; attachToParent true requires a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and its ID is reported.
    int id;
    // Order matters for the message. For example, if both layout_sub_comments and tv_comment_time
    // are absent, the avatar, like icon and layout_comment_content are found, then id becomes
    // R.id.layout_sub_comments and the break fires. The message names layout_sub_comments, and
    // tv_comment_time is never checked.
    missingId: {
      id = R.id.iv_comment_avatar;
      ShapeableImageView ivCommentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentAvatar == null) {
        break missingId;
      }

      id = R.id.iv_comment_like;
      ImageView ivCommentLike = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentLike == null) {
        break missingId;
      }

      id = R.id.layout_comment_content;
      LinearLayout layoutCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommentContent == null) {
        break missingId;
      }

      id = R.id.layout_sub_comments;
      LinearLayout layoutSubComments = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubComments == null) {
        break missingId;
      }

      id = R.id.tv_comment_content;
      TextView tvCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentContent == null) {
        break missingId;
      }

      id = R.id.tv_comment_like_count;
      TextView tvCommentLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_comment_reply_btn;
      TextView tvCommentReplyBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentReplyBtn == null) {
        break missingId;
      }

      id = R.id.tv_comment_time;
      TextView tvCommentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTime == null) {
        break missingId;
      }

      id = R.id.tv_comment_user_name;
      TextView tvCommentUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentUserName == null) {
        break missingId;
      }

      id = R.id.tv_view_more_replies;
      TextView tvViewMoreReplies = ViewBindings.findChildViewById(rootView, id);
      if (tvViewMoreReplies == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemCommentBinding((ConstraintLayout) rootView, ivCommentAvatar, ivCommentLike,
          layoutCommentContent, layoutSubComments, tvCommentContent, tvCommentLikeCount,
          tvCommentReplyBtn, tvCommentTime, tvCommentUserName, tvViewMoreReplies);
    }
    // getResourceName converts the int in id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
