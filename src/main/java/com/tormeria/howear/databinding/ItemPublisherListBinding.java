/*
 * Gives typed access to the avatar, Lottie background and two text views of the
 * item_publisher_list layout. Both inflate overloads finish in bind, which looks up the four
 * children in a fixed order and either builds the binding or throws naming the first one it cannot
 * find. getRoot then returns the ConstraintLayout that bind was handed.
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.howear.R;

public final class ItemPublisherListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivItemPublisherListAvatar;

  @NonNull
  public final LottieAnimationView lottieItemPublisherListBg;

  @NonNull
  public final TextView tvItemPublisherListCount;

  @NonNull
  public final TextView tvItemPublisherListStatus;

  private ItemPublisherListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivItemPublisherListAvatar,
      @NonNull LottieAnimationView lottieItemPublisherListBg,
      @NonNull TextView tvItemPublisherListCount, @NonNull TextView tvItemPublisherListStatus) {
    this.rootView = rootView;
    this.ivItemPublisherListAvatar = ivItemPublisherListAvatar;
    this.lottieItemPublisherListBg = lottieItemPublisherListBg;
    this.tvItemPublisherListCount = tvItemPublisherListCount;
    this.tvItemPublisherListStatus = tvItemPublisherListStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublisherListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPublisherListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies LayoutParams and the returned
    // root stays the inflated view; attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_publisher_list, parent, false);
    if (attachToParent) {
      // Asking to attach with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublisherListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Order decides the message: with both the Lottie view and the status text absent, the error
    // names lottie_item_publisher_list_bg, since that check fails first.
    missingId: {
      id = R.id.iv_item_publisher_list_avatar;
      ShapeableImageView ivItemPublisherListAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivItemPublisherListAvatar == null) {
        break missingId;
      }

      id = R.id.lottie_item_publisher_list_bg;
      LottieAnimationView lottieItemPublisherListBg = ViewBindings.findChildViewById(rootView, id);
      if (lottieItemPublisherListBg == null) {
        break missingId;
      }

      id = R.id.tv_item_publisher_list_count;
      TextView tvItemPublisherListCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPublisherListCount == null) {
        break missingId;
      }

      id = R.id.tv_item_publisher_list_status;
      TextView tvItemPublisherListStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPublisherListStatus == null) {
        break missingId;
      }

      // The cast assumes the bound view is a ConstraintLayout; any other root type throws
      // ClassCastException even when all four children were found.
      return new ItemPublisherListBinding((ConstraintLayout) rootView, ivItemPublisherListAvatar,
          lottieItemPublisherListBg, tvItemPublisherListCount, tvItemPublisherListStatus);
    }
    // Reachable only through a break, so id still holds the ID whose lookup returned null;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
