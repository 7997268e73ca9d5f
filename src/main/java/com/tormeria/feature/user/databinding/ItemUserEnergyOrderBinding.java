/*
 * Binds the item_user_energy_order layout's views to final typed fields held together with their
 * FrameLayout root. inflate creates the view tree, attaching it to a parent if asked, and always
 * ends in bind. bind looks up ten required children by id, one after another, and stops at the
 * first that is absent. In that case it throws a NullPointerException carrying that id's resource
 * name, so no instance ever has a missing view.
 */
package com.tormeria.feature.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.user.R;

public final class ItemUserEnergyOrderBinding implements ViewBinding {
  /**
   * Same object bind received, cast to FrameLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivCopy;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView tvEnergy;

  @NonNull
  public final AppCompatTextView tvEnergyFlag;

  @NonNull
  public final AppCompatTextView tvOrderNo;

  @NonNull
  public final AppCompatTextView tvOrderState;

  @NonNull
  public final AppCompatTextView tvPayState;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvPriceFlag;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * Only bind calls this, and only once every argument has been found.
   */
  private ItemUserEnergyOrderBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivCopy, @NonNull View line, @NonNull AppCompatTextView tvEnergy,
      @NonNull AppCompatTextView tvEnergyFlag, @NonNull AppCompatTextView tvOrderNo,
      @NonNull AppCompatTextView tvOrderState, @NonNull AppCompatTextView tvPayState,
      @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvPriceFlag,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.ivCopy = ivCopy;
    this.line = line;
    this.tvEnergy = tvEnergy;
    this.tvEnergyFlag = tvEnergyFlag;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderState = tvOrderState;
    this.tvPayState = tvPayState;
    this.tvPrice = tvPrice;
    this.tvPriceFlag = tvPriceFlag;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserEnergyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserEnergyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so inflate hands back root instead of the parent. The
    // parent still supplies layout params for root.
    View root = inflater.inflate(R.layout.item_user_energy_order, parent, false);
    // A caller passing true must also pass a parent, since addView runs on it without a null
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserEnergyOrderBinding bind(@NonNull View rootView) {
    // Holds the id currently being resolved; after a break it names the view that was not found,
    // for example R.id.tv_pay_state if tvPayState is null.
    int id;
    missingId: {
      id = R.id.iv_copy;
      AppCompatImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_energy;
      AppCompatTextView tvEnergy = ViewBindings.findChildViewById(rootView, id);
      if (tvEnergy == null) {
        break missingId;
      }

      id = R.id.tv_energy_flag;
      AppCompatTextView tvEnergyFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvEnergyFlag == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      AppCompatTextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      // Lookups run in declaration order, so when several views are absent the message reports
      // only the first.
      id = R.id.tv_order_state;
      AppCompatTextView tvOrderState = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderState == null) {
        break missingId;
      }

      id = R.id.tv_pay_state;
      AppCompatTextView tvPayState = ViewBindings.findChildViewById(rootView, id);
      if (tvPayState == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_flag;
      AppCompatTextView tvPriceFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceFlag == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The only successful exit. It throws ClassCastException if the root is not a FrameLayout.
      return new ItemUserEnergyOrderBinding((FrameLayout) rootView, ivCopy, line, tvEnergy,
          tvEnergyFlag, tvOrderNo, tvOrderState, tvPayState, tvPrice, tvPriceFlag, tvTime);
    }
    // Converts the failing id to its full resource name before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
