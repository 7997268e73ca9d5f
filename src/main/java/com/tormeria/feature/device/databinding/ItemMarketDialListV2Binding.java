/*
 * Binds the item_market_dial_list_v2 layout to typed fields: a bonus image, a SquareImageView,
 * title and tip texts, a LinearLayoutCompat llState, and llMain. Both inflate overloads end in
 * bind, which searches the root's descendants for each child in order. bind then passes them, with
 * the root, to the private constructor. llMain is the root itself rather than a looked-up child,
 * so it always matches getRoot().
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.view.SquareImageView;
import com.tormeria.feature.device.R;

/**
 * Item market dial list v 2 binding.
 */
public final class ItemMarketDialListV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivBonus;

  @NonNull
  public final SquareImageView ivImage;

  /**
   * Refers to the root view, not a nested layout; its type follows the root cast in bind.
   */
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayoutCompat llState;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  private ItemMarketDialListV2Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivBonus, @NonNull SquareImageView ivImage,
      @NonNull LinearLayout llMain, @NonNull LinearLayoutCompat llState, @NonNull TextView tvTip,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBonus = ivBonus;
    this.ivImage = ivImage;
    this.llMain = llMain;
    this.llState = llState;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarketDialListV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent and no attaching; the root then has no layout params supplied by
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarketDialListV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_market_dial_list_v2, parent, false);
    if (attachToParent) {
    parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarketDialListV2Binding bind(@NonNull View rootView) {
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

      // Taken from a cast of the root instead of a lookup. A root that is not a LinearLayout
      // therefore fails with a cast error after the two image checks and before ll_state is
      // checked.
      LinearLayout llMain = (LinearLayout) rootView;

      // If both ll_state and tv_title were absent, the break here means the error names ll_state,
      // not tv_title.
      id = R.id.ll_state;
      LinearLayoutCompat llState = ViewBindings.findChildViewById(rootView, id);
      if (llState == null) {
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

      return new ItemMarketDialListV2Binding((LinearLayout) rootView, ivBonus, ivImage, llMain,
          llState, tvTip, tvTitle);
    }
    // Turns the numeric id that failed into its qualified resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
