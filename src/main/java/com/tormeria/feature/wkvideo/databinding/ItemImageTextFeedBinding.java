/*
 * Binds item_image_text_feed, a CardView root with an avatar, a cover image, a like icon and four
 * text views. inflate builds the tree without attaching it, optionally adds it to a parent, and
 * calls bind. bind resolves all seven children in order and constructs the binding only when none
 * is absent; the first absent child produces a NullPointerException naming its ID.
 */
package com.tormeria.feature.wkvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.feature.wkvideo.R;

public final class ItemImageTextFeedBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ShapeableImageView ivAvatar;

  /**
   * Declared as AppCompatImageView while ivLikeIcon is a plain ImageView. The lookup result is
   * assigned to these declared types, so a widget of another class in the layout causes a
   * ClassCastException in bind.
   */
  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final ImageView ivLikeIcon;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  private ItemImageTextFeedBinding(@NonNull CardView rootView,
      @NonNull ShapeableImageView ivAvatar, @NonNull AppCompatImageView ivCover,
      @NonNull ImageView ivLikeIcon, @NonNull TextView tvCount, @NonNull TextView tvLikeCount,
      @NonNull TextView tvName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
    this.ivLikeIcon = ivLikeIcon;
    this.tvCount = tvCount;
    this.tvLikeCount = tvLikeCount;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the root to CardView, the type bind casts it to.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageTextFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the card's layout attributes unapplied until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageTextFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the CardView as the returned root; attaching with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_image_text_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageTextFeedBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and its ID is reported.
    int id;
    // For example, if tv_like_count is absent, the first four lookups succeed, id becomes
    // R.id.tv_like_count, and the message ends with id/tv_like_count. tv_name and tv_title are
    // then never looked up.
    missingId: {
      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_like_icon;
      ImageView ivLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeIcon == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new ItemImageTextFeedBinding((CardView) rootView, ivAvatar, ivCover, ivLikeIcon,
          tvCount, tvLikeCount, tvName, tvTitle);
    }
    // Reached only through a break; id still holds the ID of the first absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
