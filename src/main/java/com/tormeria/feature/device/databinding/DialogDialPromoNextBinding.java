/*
 * Gives typed access to the views of the dialog_dial_promo_next layout, so callers don't have to
 * look each one up. Both inflate overloads inflate the layout and pass the new root to bind. bind
 * looks up twelve views by ID and stops at the first one that is absent, throwing a
 * NullPointerException that names it. If all twelve are found, it hands them to the private
 * constructor. Every field is final and set once, so a built object never changes its references.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

public final class DialogDialPromoNextBinding implements ViewBinding {
  /**
   * This is the same view that was passed to bind, cast to LinearLayout, and getRoot returns it.
   * Callers use it as the content to show or attach.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and each public field after it are non-null in any built object, because bind
   * returns only after every lookup has succeeded.
   */
  @NonNull
  public final ImageView ivBadgeFlame;

  @NonNull
  public final ImageView ivBuyFlame;

  @NonNull
  public final ImageView ivTitleCheck;

  @NonNull
  public final LinearLayout llBadge;

  @NonNull
  public final LinearLayout llNextBuy;

  @NonNull
  public final LinearLayout llSteps;

  @NonNull
  public final RecyclerView rvNextDials;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvNextBuy;

  @NonNull
  public final TextView tvNextClose;

  @NonNull
  public final TextView tvNextSub;

  @NonNull
  public final TextView tvNextTitle;

  /**
   * The constructor is private so that instances come only from bind, which has already checked
   * every argument for null.
   */
  private DialogDialPromoNextBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBadgeFlame,
      @NonNull ImageView ivBuyFlame, @NonNull ImageView ivTitleCheck, @NonNull LinearLayout llBadge,
      @NonNull LinearLayout llNextBuy, @NonNull LinearLayout llSteps,
      @NonNull RecyclerView rvNextDials, @NonNull TextView tvBadge, @NonNull TextView tvNextBuy,
      @NonNull TextView tvNextClose, @NonNull TextView tvNextSub, @NonNull TextView tvNextTitle) {
    this.rootView = rootView;
    this.ivBadgeFlame = ivBadgeFlame;
    this.ivBuyFlame = ivBuyFlame;
    this.ivTitleCheck = ivTitleCheck;
    this.llBadge = llBadge;
    this.llNextBuy = llNextBuy;
    this.llSteps = llSteps;
    this.rvNextDials = rvNextDials;
    this.tvBadge = tvBadge;
    this.tvNextBuy = tvNextBuy;
    this.tvNextClose = tvNextClose;
    this.tvNextSub = tvNextSub;
    this.tvNextTitle = tvNextTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the caller gets a detached root and must place it somewhere itself, for
   * example as dialog content.
   */
  @NonNull
  public static DialogDialPromoNextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDialPromoNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated without attaching, so the returned View is the layout's own
    // root rather than the parent. bind needs that root to cast it and search it, and the parent
    // can still supply the root's layout parameters.
    View root = inflater.inflate(R.layout.dialog_dial_promo_next, parent, false);
    // Passing attachToParent as true needs a non-null parent, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDialPromoNextBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    // Any break in this block skips the return and goes to the error path below. At that point id
    // still holds the ID of the lookup that failed.
    missingId: {
      // The order of lookups decides which ID is reported. For example, if iv_badge_flame is found
      // but iv_buy_flame is not, id holds R.id.iv_buy_flame when the block breaks, and the ten
      // later IDs are never searched.
      id = R.id.iv_badge_flame;
      ImageView ivBadgeFlame = ViewBindings.findChildViewById(rootView, id);
      if (ivBadgeFlame == null) {
        break missingId;
      }

      id = R.id.iv_buy_flame;
      ImageView ivBuyFlame = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyFlame == null) {
        break missingId;
      }

      id = R.id.iv_title_check;
      ImageView ivTitleCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleCheck == null) {
        break missingId;
      }

      id = R.id.ll_badge;
      LinearLayout llBadge = ViewBindings.findChildViewById(rootView, id);
      if (llBadge == null) {
        break missingId;
      }

      id = R.id.ll_next_buy;
      LinearLayout llNextBuy = ViewBindings.findChildViewById(rootView, id);
      if (llNextBuy == null) {
        break missingId;
      }

      id = R.id.ll_steps;
      LinearLayout llSteps = ViewBindings.findChildViewById(rootView, id);
      if (llSteps == null) {
        break missingId;
      }

      id = R.id.rv_next_dials;
      RecyclerView rvNextDials = ViewBindings.findChildViewById(rootView, id);
      if (rvNextDials == null) {
        break missingId;
      }

      id = R.id.tv_badge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tv_next_buy;
      TextView tvNextBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvNextBuy == null) {
        break missingId;
      }

      id = R.id.tv_next_close;
      TextView tvNextClose = ViewBindings.findChildViewById(rootView, id);
      if (tvNextClose == null) {
        break missingId;
      }

      id = R.id.tv_next_sub;
      TextView tvNextSub = ViewBindings.findChildViewById(rootView, id);
      if (tvNextSub == null) {
        break missingId;
      }

      id = R.id.tv_next_title;
      TextView tvNextTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNextTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout. A bind call on any other
      // kind of view throws a ClassCastException here.
      return new DialogDialPromoNextBinding((LinearLayout) rootView, ivBadgeFlame, ivBuyFlame,
          ivTitleCheck, llBadge, llNextBuy, llSteps, rvNextDials, tvBadge, tvNextBuy, tvNextClose,
          tvNextSub, tvNextTitle);
    }
    // This line is reached only through a break. getResourceName turns the numeric ID into its
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
