/*
 * Binds the item_head_lines_album layout: a ConstraintLayout with an ImageView, a
 * LottieAnimationView and title, subtitle and time text views. inflate builds the layout and
 * passes its root to bind. bind finds all five children by id and throws on the first one missing,
 * so the public fields are never null.
 */
package com.tormeria.feature.headline.databinding;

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

import com.airbnb.lottie.LottieAnimationView;
import com.tormeria.feature.headline.R;

public final class ItemHeadLinesAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLvMore;

  /**
   * Typed as LottieAnimationView, so the view with id iv_play_animation must be one for bind to
   * succeed.
   */
  @NonNull
  public final LottieAnimationView ivPlayAnimation;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemHeadLinesAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLvMore, @NonNull LottieAnimationView ivPlayAnimation,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLvMore = ivLvMore;
    this.ivPlayAnimation = ivPlayAnimation;
    this.tvSubTitle = tvSubTitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeadLinesAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeadLinesAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, which leaves bind with the layout root. attachToParent adds the
    // root afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_head_lines_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeadLinesAlbumBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id on the missing view. For example, with
    // tv_time absent, the message names tv_time and tv_title is not searched.
    missingId: {
      id = R.id.iv_lv_more;
      ImageView ivLvMore = ViewBindings.findChildViewById(rootView, id);
      if (ivLvMore == null) {
        break missingId;
      }

      id = R.id.iv_play_animation;
      LottieAnimationView ivPlayAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayAnimation == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root and throws ClassCastException otherwise.
      return new ItemHeadLinesAlbumBinding((ConstraintLayout) rootView, ivLvMore, ivPlayAnimation,
          tvSubTitle, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
