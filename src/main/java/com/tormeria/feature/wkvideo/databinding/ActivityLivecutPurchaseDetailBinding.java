/*
 * Binds the purchase-detail layout to typed fields: inflate expands
 * R.layout.activity_livecut_purchase_detail and hands the root to bind. bind finds three buttons,
 * one ImageView and five TextViews by ID, then passes them with the ConstraintLayout root to the
 * private constructor. Each public field is therefore non-null for the life of the binding, and a
 * layout lacking any of these IDs makes bind throw instead of returning a partial binding.
 */
package com.tormeria.feature.wkvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.wkvideo.R;

public final class ActivityLivecutPurchaseDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddCart;

  @NonNull
  public final Button btnBuyNow;

  @NonNull
  public final Button btnGoCart;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvBuyPath;

  @NonNull
  public final TextView tvClipId;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to get an instance; it stores each argument into a final
   * field and checks nothing itself.
   */
  private ActivityLivecutPurchaseDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAddCart, @NonNull Button btnBuyNow, @NonNull Button btnGoCart,
      @NonNull ImageView ivBack, @NonNull TextView tvBuyPath, @NonNull TextView tvClipId,
      @NonNull TextView tvPageTitle, @NonNull TextView tvPrice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAddCart = btnAddCart;
    this.btnBuyNow = btnBuyNow;
    this.btnGoCart = btnGoCart;
    this.ivBack = ivBack;
    this.tvBuyPath = tvBuyPath;
    this.tvClipId = tvClipId;
    this.tvPageTitle = tvPageTitle;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLivecutPurchaseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build LayoutParams from, so layout
    // attributes on the XML root are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivecutPurchaseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies LayoutParams; attaching is done by the addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_livecut_purchase_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivecutPurchaseDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnAddCart;
      Button btnAddCart = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCart == null) {
        break missingId;
      }

      id = R.id.btnBuyNow;
      Button btnBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyNow == null) {
        break missingId;
      }

      id = R.id.btnGoCart;
      Button btnGoCart = ViewBindings.findChildViewById(rootView, id);
      if (btnGoCart == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvBuyPath;
      TextView tvBuyPath = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyPath == null) {
        break missingId;
      }

      id = R.id.tvClipId;
      TextView tvClipId = ViewBindings.findChildViewById(rootView, id);
      if (tvClipId == null) {
        break missingId;
      }

      id = R.id.tvPageTitle;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; a root of another class raises
      // ClassCastException here rather than a missing-view error.
      return new ActivityLivecutPurchaseDetailBinding((ConstraintLayout) rootView, btnAddCart,
          btnBuyNow, btnGoCart, ivBack, tvBuyPath, tvClipId, tvPageTitle, tvPrice, tvTitle);
    }
    // Reached only through a break, so id holds the first ID whose lookup returned null; e.g. if
    // btnAddCart and btnBuyNow are found but btnGoCart is not, the message ends with the
    // package:id/btnGoCart resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
