/*
 * Binds the item_market_dial_list layout to typed fields: a bonus image, a SquareImageView, title,
 * tip and old price texts, and llMain. inflate builds the views from the layout and passes the
 * root to bind. bind looks up the children under the root and constructs the binding only once
 * each is found. llMain is not looked up but is the root itself, so llMain and getRoot() return
 * the same object.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.view.SquareImageView;
import com.tormeria.feature.device.R;

/**
 * Item market dial list binding.
 */
public final class ItemMarketDialListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivBonus;

  @NonNull
  public final SquareImageView ivImage;

  /**
   * Same object as rootView, since the layout's root carries this ID; llMain is public, while
   * rootView is reached through getRoot.
   */
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  private ItemMarketDialListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivBonus, @NonNull SquareImageView ivImage,
      @NonNull LinearLayout llMain, @NonNull TextView tvOldPrice, @NonNull TextView tvTip,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBonus = ivBonus;
    this.ivImage = ivImage;
    this.llMain = llMain;
    this.tvOldPrice = tvOldPrice;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarketDialListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarketDialListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so inflate returns the item root for bind. Attaching afterwards
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_market_dial_list, parent, false);
    if (attachToParent) {
    parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarketDialListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.iv_bonus;
      AppCompatImageView ivBonus = ViewBindings.findChildViewById(rootView, id);
      if (ivBonus == null) {
        break missingId;
      }

      id = R.id.iv_image;
      SquareImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // There is no lookup because the child search runs beneath rootView and would not match the
      // root itself. The root is cast directly, so it must be a LinearLayout.
      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.tv_old_price;
      TextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemMarketDialListBinding((LinearLayout) rootView, ivBonus, ivImage, llMain,
          tvOldPrice, tvTip, tvTitle);
    }
    // id holds the last ID assigned, which is the one that failed. For example, with ivImage
    // missing, id is R.id.iv_image and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
