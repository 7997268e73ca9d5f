/*
 * Collects typed references to nine views of the layout_video_share_thumbnail layout, which has a
 * ConstraintLayout root: image views, text views and a nested ConstraintLayout. Both inflate
 * overloads inflate the layout without attaching it, optionally add it to parent, and pass the
 * root to bind. bind resolves the children in a fixed order and constructs the binding only if
 * every lookup succeeds. Otherwise it throws a NullPointerException naming the first id that was
 * not found. The fields are public and final, so callers read the views straight from the binding,
 * and they never change after bind.
 */
package com.tormeria.commonui.databinding;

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
import com.tormeria.commonui.R;
import com.tormeria.commonui.view.SquareImageView;

public final class LayoutVideoShareThumbnailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivVideoShareThumbnailAvatar;

  @NonNull
  public final ImageView ivVideoShareThumbnailBlur;

  @NonNull
  public final ImageView ivVideoShareThumbnailCover;

  @NonNull
  public final ImageView ivVideoShareThumbnailPlay;

  @NonNull
  public final SquareImageView ivVideoShareThumbnailQr;

  /**
   * A ConstraintLayout found among the root's descendants by its own id, so it is a different view
   * from the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutVideoShareThumbnail;

  @NonNull
  public final TextView tvVideoShareThumbnailDesc;

  @NonNull
  public final TextView tvVideoShareThumbnailTips;

  @NonNull
  public final TextView tvVideoShareThumbnailUsername;

  private LayoutVideoShareThumbnailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivVideoShareThumbnailAvatar,
      @NonNull ImageView ivVideoShareThumbnailBlur, @NonNull ImageView ivVideoShareThumbnailCover,
      @NonNull ImageView ivVideoShareThumbnailPlay, @NonNull SquareImageView ivVideoShareThumbnailQr,
      @NonNull ConstraintLayout layoutVideoShareThumbnail,
      @NonNull TextView tvVideoShareThumbnailDesc, @NonNull TextView tvVideoShareThumbnailTips,
      @NonNull TextView tvVideoShareThumbnailUsername) {
    this.rootView = rootView;
    this.ivVideoShareThumbnailAvatar = ivVideoShareThumbnailAvatar;
    this.ivVideoShareThumbnailBlur = ivVideoShareThumbnailBlur;
    this.ivVideoShareThumbnailCover = ivVideoShareThumbnailCover;
    this.ivVideoShareThumbnailPlay = ivVideoShareThumbnailPlay;
    this.ivVideoShareThumbnailQr = ivVideoShareThumbnailQr;
    this.layoutVideoShareThumbnail = layoutVideoShareThumbnail;
    this.tvVideoShareThumbnailDesc = tvVideoShareThumbnailDesc;
    this.tvVideoShareThumbnailTips = tvVideoShareThumbnailTips;
    this.tvVideoShareThumbnailUsername = tvVideoShareThumbnailUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoShareThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params generated from a parent at inflation
    // time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoShareThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the inflated root rather than parent. parent is still
    // passed so the root's layout attributes are applied.
    View root = inflater.inflate(R.layout.layout_video_share_thumbnail, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which then requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoShareThumbnailBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.iv_video_share_thumbnail_avatar;
      // Lookups run in this order, and the first null leaves the block. If both the avatar and the
      // qr view were missing, only the avatar's id would be reported.
      ShapeableImageView ivVideoShareThumbnailAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoShareThumbnailAvatar == null) {
        break missingId;
      }

      id = R.id.iv_video_share_thumbnail_blur;
      ImageView ivVideoShareThumbnailBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoShareThumbnailBlur == null) {
        break missingId;
      }

      id = R.id.iv_video_share_thumbnail_cover;
      ImageView ivVideoShareThumbnailCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoShareThumbnailCover == null) {
        break missingId;
      }

      id = R.id.iv_video_share_thumbnail_play;
      ImageView ivVideoShareThumbnailPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoShareThumbnailPlay == null) {
        break missingId;
      }

      id = R.id.iv_video_share_thumbnail_qr;
      // findChildViewById returns a generic type that is cast to SquareImageView on assignment. A
      // view of another type with this id throws a ClassCastException rather than yielding null.
      SquareImageView ivVideoShareThumbnailQr = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoShareThumbnailQr == null) {
        break missingId;
      }

      id = R.id.layout_video_share_thumbnail;
      ConstraintLayout layoutVideoShareThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoShareThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_video_share_thumbnail_desc;
      TextView tvVideoShareThumbnailDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoShareThumbnailDesc == null) {
        break missingId;
      }

      id = R.id.tv_video_share_thumbnail_tips;
      TextView tvVideoShareThumbnailTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoShareThumbnailTips == null) {
        break missingId;
      }

      id = R.id.tv_video_share_thumbnail_username;
      TextView tvVideoShareThumbnailUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoShareThumbnailUsername == null) {
        break missingId;
      }

      // Reached only after all nine lookups return non-null. The root cast throws a
      // ClassCastException if the root is not a ConstraintLayout.
      return new LayoutVideoShareThumbnailBinding((ConstraintLayout) rootView,
          ivVideoShareThumbnailAvatar, ivVideoShareThumbnailBlur, ivVideoShareThumbnailCover,
          ivVideoShareThumbnailPlay, ivVideoShareThumbnailQr, layoutVideoShareThumbnail,
          tvVideoShareThumbnailDesc, tvVideoShareThumbnailTips, tvVideoShareThumbnailUsername);
    }
    // id still holds the failed lookup's value. getResourceName renders it as package:type/entry,
    // for example com.tormeria.commonui:id/iv_video_share_thumbnail_qr.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
