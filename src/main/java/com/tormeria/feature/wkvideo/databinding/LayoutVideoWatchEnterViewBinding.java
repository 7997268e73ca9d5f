/*
 * Binds the watch entry layout to a shapeable image, an icon container and four text views, with
 * the root LinearLayout also exposed as layoutViewWatchEnter. The inflate overloads inflate
 * R.layout.layout_video_watch_enter_view, attach it only on request, and finish in bind. bind
 * checks the required children one by one in field order and throws NullPointerException naming
 * the first missing ID. The resulting binding holds only final references fixed at construction.
 */
package com.tormeria.feature.wkvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.feature.wkvideo.R;

public final class LayoutVideoWatchEnterViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivWatchIcon;

  @NonNull
  public final LinearLayout layoutViewWatchEnter;

  @NonNull
  public final LinearLayout llWatchIcon;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvWatchDesc;

  @NonNull
  public final TextView tvWatchPrice;

  @NonNull
  public final TextView tvWatchTitle;

  private LayoutVideoWatchEnterViewBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivWatchIcon, @NonNull LinearLayout layoutViewWatchEnter,
      @NonNull LinearLayout llWatchIcon, @NonNull TextView tvBuy, @NonNull TextView tvWatchDesc,
      @NonNull TextView tvWatchPrice, @NonNull TextView tvWatchTitle) {
    this.rootView = rootView;
    this.ivWatchIcon = ivWatchIcon;
    this.layoutViewWatchEnter = layoutViewWatchEnter;
    this.llWatchIcon = llWatchIcon;
    this.tvBuy = tvBuy;
    this.tvWatchDesc = tvWatchDesc;
    this.tvWatchPrice = tvWatchPrice;
    this.tvWatchTitle = tvWatchTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoWatchEnterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoWatchEnterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent, but false, yields correct layout params without attaching;
    // addView below does the attaching when requested.
    View root = inflater.inflate(R.layout.layout_video_watch_enter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoWatchEnterViewBinding bind(@NonNull View rootView) {
    // id always carries the ID of the lookup in progress, so when a check fails and breaks out,
    // the code after the block can name the missing view.
    int id;
    missingId: {
      // The image and icon-container IDs are camel-case while the text view IDs are snake-case;
      // each must match the ID as declared in the layout.
      id = R.id.ivWatchIcon;
      ShapeableImageView ivWatchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchIcon == null) {
        break missingId;
      }

      // The root doubles as layoutViewWatchEnter and needs no lookup; the cast fails with
      // ClassCastException if the root is another type.
      LinearLayout layoutViewWatchEnter = (LinearLayout) rootView;

      // Here llWatchIcon is a child found by ID, not the root itself.
      id = R.id.llWatchIcon;
      LinearLayout llWatchIcon = ViewBindings.findChildViewById(rootView, id);
      if (llWatchIcon == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_watch_desc;
      TextView tvWatchDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchDesc == null) {
        break missingId;
      }

      id = R.id.tv_watch_price;
      TextView tvWatchPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchPrice == null) {
        break missingId;
      }

      id = R.id.tv_watch_title;
      TextView tvWatchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchTitle == null) {
        break missingId;
      }

      // The arguments follow the constructor's order, and the first and third are the same root
      // view.
      return new LayoutVideoWatchEnterViewBinding((LinearLayout) rootView, ivWatchIcon,
          layoutViewWatchEnter, llWatchIcon, tvBuy, tvWatchDesc, tvWatchPrice, tvWatchTitle);
    }
    // Only the first missing ID in lookup order reaches this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
