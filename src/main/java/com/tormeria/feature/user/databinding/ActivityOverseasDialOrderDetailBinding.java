/*
 * Gives typed, non-null access to the views of the activity_overseas_dial_order_detail layout. A
 * caller gets an instance in one of two ways: through an inflate method, which inflates that
 * layout and hands its root to bind, or by calling bind directly on a view that already holds the
 * layout. bind looks up fourteen child views by id in a fixed order. If any is absent it throws a
 * NullPointerException naming the first missing one. Only when all are found does it call the
 * private constructor, so every field of a returned instance is set once and never changes.
 */
package com.tormeria.feature.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.user.R;

public final class ActivityOverseasDialOrderDetailBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout; it is private and reached only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout amountLayout;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final TextView orderAmount;

  @NonNull
  public final TextView orderName;

  @NonNull
  public final TextView orderNumber;

  @NonNull
  public final LinearLayout orderNumberLayout;

  @NonNull
  public final TextView orderPayPlatform;

  @NonNull
  public final TextView orderStatus;

  @NonNull
  public final TextView orderTradeHours;

  @NonNull
  public final LinearLayout payPlatformLayout;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final LinearLayout tradeLayout;

  @NonNull
  public final TextView tvSync;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; it just
   * stores the references and does no checks of its own.
   */
  private ActivityOverseasDialOrderDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout amountLayout, @NonNull MyTitleBar mTopBar,
      @NonNull LinearLayout nameLayout, @NonNull TextView orderAmount,
      @NonNull TextView orderName, @NonNull TextView orderNumber,
      @NonNull LinearLayout orderNumberLayout, @NonNull TextView orderPayPlatform,
      @NonNull TextView orderStatus, @NonNull TextView orderTradeHours,
      @NonNull LinearLayout payPlatformLayout, @NonNull LinearLayout statusLayout,
      @NonNull LinearLayout tradeLayout, @NonNull TextView tvSync) {
    this.rootView = rootView;
    this.amountLayout = amountLayout;
    this.mTopBar = mTopBar;
    this.nameLayout = nameLayout;
    this.orderAmount = orderAmount;
    this.orderName = orderName;
    this.orderNumber = orderNumber;
    this.orderNumberLayout = orderNumberLayout;
    this.orderPayPlatform = orderPayPlatform;
    this.orderStatus = orderStatus;
    this.orderTradeHours = orderTradeHours;
    this.payPlatformLayout = payPlatformLayout;
    this.statusLayout = statusLayout;
    this.tradeLayout = tradeLayout;
    this.tvSync = tvSync;
  }

  /**
   * Returns the exact view bind received, not a copy or a fresh inflation.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no layout params from a container and is not attached anywhere.
   */
  @NonNull
  public static ActivityOverseasDialOrderDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOverseasDialOrderDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so parent only supplies layout params here. Had the
    // inflater attached the view itself, inflate would return parent instead of the layout's root,
    // and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_overseas_dial_order_detail, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry these ids, such as one inflated elsewhere from the
   * same layout; the root itself must be a ConstraintLayout, or the cast at the end throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityOverseasDialOrderDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // id always holds the lookup being tried, so after a break it names the view that was not
    // found. Example: if amount_layout is present but mTopBar is not, the block exits with id
    // equal to R.id.mTopBar and no later id is checked.
    missingId: {
      id = R.id.amount_layout;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when nothing matches.
      LinearLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.name_layout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.order_amount;
      TextView orderAmount = ViewBindings.findChildViewById(rootView, id);
      if (orderAmount == null) {
        break missingId;
      }

      id = R.id.order_name;
      TextView orderName = ViewBindings.findChildViewById(rootView, id);
      if (orderName == null) {
        break missingId;
      }

      id = R.id.order_number;
      TextView orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      id = R.id.order_number_layout;
      LinearLayout orderNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberLayout == null) {
        break missingId;
      }

      id = R.id.order_pay_platform;
      TextView orderPayPlatform = ViewBindings.findChildViewById(rootView, id);
      if (orderPayPlatform == null) {
        break missingId;
      }

      id = R.id.order_status;
      TextView orderStatus = ViewBindings.findChildViewById(rootView, id);
      if (orderStatus == null) {
        break missingId;
      }

      id = R.id.order_trade_hours;
      TextView orderTradeHours = ViewBindings.findChildViewById(rootView, id);
      if (orderTradeHours == null) {
        break missingId;
      }

      id = R.id.pay_platform_layout;
      LinearLayout payPlatformLayout = ViewBindings.findChildViewById(rootView, id);
      if (payPlatformLayout == null) {
        break missingId;
      }

      id = R.id.status_layout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.trade_layout;
      LinearLayout tradeLayout = ViewBindings.findChildViewById(rootView, id);
      if (tradeLayout == null) {
        break missingId;
      }

      id = R.id.tv_sync;
      TextView tvSync = ViewBindings.findChildViewById(rootView, id);
      if (tvSync == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null.
      return new ActivityOverseasDialOrderDetailBinding((ConstraintLayout) rootView, amountLayout,
          mTopBar, nameLayout, orderAmount, orderName, orderNumber, orderNumberLayout,
          orderPayPlatform, orderStatus, orderTradeHours, payPlatformLayout, statusLayout,
          tradeLayout, tvSync);
    }
    // getResourceName gives the full name in package:type/entry form, which becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
