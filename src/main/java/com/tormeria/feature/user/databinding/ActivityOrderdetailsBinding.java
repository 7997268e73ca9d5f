/*
 * Binds the activity_orderdetails layout into typed fields: a root LinearLayout, a MyTitleBar and
 * seven TextViews. The inflate overloads create the view tree, optionally add it to a parent, and
 * then call bind. bind looks up each child by id in the same order as the constructor parameters.
 * It either returns a binding with every field non-null or throws an exception naming the first id
 * it could not find.
 */
package com.tormeria.feature.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.user.R;

public final class ActivityOrderdetailsBinding implements ViewBinding {
  /**
   * Private; exposed only through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMethod;

  @NonNull
  public final TextView tvOrderItem;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSync;

  /**
   * The seven TextView parameters share one type, so reordering arguments here or in bind still
   * compiles but binds fields to the wrong views; keep both orders aligned.
   */
  private ActivityOrderdetailsBinding(@NonNull LinearLayout rootView, @NonNull MyTitleBar mTopBar,
      @NonNull TextView tvAmount, @NonNull TextView tvDate, @NonNull TextView tvMethod,
      @NonNull TextView tvOrderItem, @NonNull TextView tvOrderNum, @NonNull TextView tvStatus,
      @NonNull TextView tvSync) {
    this.rootView = rootView;
    this.mTopBar = mTopBar;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvMethod = tvMethod;
    this.tvOrderItem = tvOrderItem;
    this.tvOrderNum = tvOrderNum;
    this.tvStatus = tvStatus;
    this.tvSync = tvSync;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderdetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the layout root's layout_ attributes unapplied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderdetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, since inflating with true would return parent instead
    // of the layout root bind requires.
    View root = inflater.inflate(R.layout.activity_orderdetails, parent, false);
    if (attachToParent) {
      // Added before bind, so if a child is missing, the exception is thrown with the view already
      // in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderdetailsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is kept outside the block so its last value, the failing id, is still readable after a
    // break.
    missingId: {
      id = R.id.mTopBar;
      // The generic lookup is cast on assignment; a view with this id but of another class throws
      // ClassCastException instead of breaking out.
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_method;
      TextView tvMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvMethod == null) {
        break missingId;
      }

      // Example: if tv_orderItem and tv_sync are both missing, the four lookups before
      // tv_orderItem succeed, the break happens here, and tv_sync is never checked.
      id = R.id.tv_orderItem;
      TextView tvOrderItem = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderItem == null) {
        break missingId;
      }

      id = R.id.tv_orderNum;
      TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_sync;
      TextView tvSync = ViewBindings.findChildViewById(rootView, id);
      if (tvSync == null) {
        break missingId;
      }

      // The LinearLayout cast runs last; a layout with a different root type throws
      // ClassCastException here, after all eight lookups have passed.
      return new ActivityOrderdetailsBinding((LinearLayout) rootView, mTopBar, tvAmount, tvDate,
          tvMethod, tvOrderItem, tvOrderNum, tvStatus, tvSync);
    }
    // getResourceName turns the int id into a readable name of the form package:id/tv_orderItem
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
