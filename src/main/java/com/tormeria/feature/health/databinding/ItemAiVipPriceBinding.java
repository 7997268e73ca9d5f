/*
 * Binds the views of the item_ai_vip_price layout, whose root is a ConstraintLayout, to typed
 * fields. inflate builds the view tree and passes its root to bind. bind looks up each child by
 * id, stops at the first one absent and throws an exception that names it; when all are found, it
 * creates the instance through the private constructor. llMain is the one field taken from the
 * root itself rather than from a lookup.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.health.R;

public final class ItemAiVipPriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  /**
   * Same object as rootView, because bind assigns the root here, so getRoot and llMain return one
   * view.
   */
  @NonNull
  public final ConstraintLayout llMain;

  @NonNull
  public final LinearLayout lvPrice;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  /**
   * Private, so instances exist only once bind has found every child. Arguments are stored
   * unchanged.
   */
  private ItemAiVipPriceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSelected,
      @NonNull ConstraintLayout llMain, @NonNull LinearLayout lvPrice,
      @NonNull TextView tvDiscount, @NonNull TextView tvOriginalPrice, @NonNull TextView tvPrice,
      @NonNull TextView tvTitle, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.llMain = llMain;
    this.lvPrice = lvPrice;
    this.tvDiscount = tvDiscount;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiVipPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiVipPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the new root rather than the parent, which bind needs.
    // The attach below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_ai_vip_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiVipPriceBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      // No lookup or null check here, since findChildViewById only searches below the root and the
      // root is already in hand. It is cast directly, so a root of another type throws
      // ClassCastException.
      ConstraintLayout llMain = (ConstraintLayout) rootView;

      id = R.id.lv_price;
      LinearLayout lvPrice = ViewBindings.findChildViewById(rootView, id);
      if (lvPrice == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvOriginalPrice;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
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

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The root is cast a second time for the private rootView field, so rootView and llMain end
      // up the same object.
      return new ItemAiVipPriceBinding((ConstraintLayout) rootView, ivSelected, llMain, lvPrice,
          tvDiscount, tvOriginalPrice, tvPrice, tvTitle, tvUnit);
    }
    // id holds whichever lookup broke out. For example, with tvPrice absent, ivSelected through
    // tvOriginalPrice were found and the message names the tvPrice entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
