/*
 * Binds include_video_play_cart, whose LinearLayout root also serves as layoutCart, plus an icon
 * and five text views found by ID. bind looks up ivCartIcon, takes the root as layoutCart, then
 * looks up the five text views. It passes the root twice into the constructor, so getRoot() and
 * layoutCart return the same object. Any absent child stops the lookups and raises a
 * NullPointerException naming that child's ID.
 */
package com.tormeria.feature.wkvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.feature.wkvideo.R;

public final class IncludeVideoPlayCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivCartIcon;

  /**
   * Same object as rootView, so changing its visibility or layout params changes the whole cart
   * view.
   */
  @NonNull
  public final LinearLayout layoutCart;

  @NonNull
  public final AppCompatTextView tvCartBuyBtn;

  @NonNull
  public final AppCompatTextView tvCartFinalPrice;

  @NonNull
  public final AppCompatTextView tvCartHotTag;

  @NonNull
  public final AppCompatTextView tvCartOriginPrice;

  @NonNull
  public final AppCompatTextView tvCartTitle;

  private IncludeVideoPlayCartBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivCartIcon, @NonNull LinearLayout layoutCart,
      @NonNull AppCompatTextView tvCartBuyBtn, @NonNull AppCompatTextView tvCartFinalPrice,
      @NonNull AppCompatTextView tvCartHotTag, @NonNull AppCompatTextView tvCartOriginPrice,
      @NonNull AppCompatTextView tvCartTitle) {
    // rootView and layoutCart receive the same reference from bind.
    this.rootView = rootView;
    this.ivCartIcon = ivCartIcon;
    this.layoutCart = layoutCart;
    this.tvCartBuyBtn = tvCartBuyBtn;
    this.tvCartFinalPrice = tvCartFinalPrice;
    this.tvCartHotTag = tvCartHotTag;
    this.tvCartOriginPrice = tvCartOriginPrice;
    this.tvCartTitle = tvCartTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeVideoPlayCartBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the cart root's layout attributes are not applied until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeVideoPlayCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the LinearLayout root is returned; true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.include_video_play_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeVideoPlayCartBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and its ID is reported.
    int id;
    // Lookups run in order: ivCartIcon, tvCartBuyBtn, tvCartFinalPrice, tvCartHotTag,
    // tvCartOriginPrice, tvCartTitle. Only the first absent one is reported.
    missingId: {
      id = R.id.ivCartIcon;
      ShapeableImageView ivCartIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCartIcon == null) {
        break missingId;
      }

      // The root view itself is the cart layout.
      LinearLayout layoutCart = (LinearLayout) rootView;

      // No lookup is made for layoutCart, because ViewBindings.findChildViewById searches only
      // below the root and would not match the root's own ID. The cast above instead needs the
      // root to be a LinearLayout and throws ClassCastException before these lookups if it is not.
      id = R.id.tvCartBuyBtn;
      AppCompatTextView tvCartBuyBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvCartBuyBtn == null) {
        break missingId;
      }

      id = R.id.tvCartFinalPrice;
      AppCompatTextView tvCartFinalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCartFinalPrice == null) {
        break missingId;
      }

      id = R.id.tvCartHotTag;
      AppCompatTextView tvCartHotTag = ViewBindings.findChildViewById(rootView, id);
      if (tvCartHotTag == null) {
        break missingId;
      }

      id = R.id.tvCartOriginPrice;
      AppCompatTextView tvCartOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCartOriginPrice == null) {
        break missingId;
      }

      id = R.id.tvCartTitle;
      AppCompatTextView tvCartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCartTitle == null) {
        break missingId;
      }

      // The same root reference is passed twice, once as the binding root and once as layoutCart.
      return new IncludeVideoPlayCartBinding((LinearLayout) rootView, ivCartIcon, layoutCart,
          tvCartBuyBtn, tvCartFinalPrice, tvCartHotTag, tvCartOriginPrice, tvCartTitle);
    }
    // Reached only through a break, with id still holding the ID of the absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
