/*
 * Holds typed references to nine child views of the item_overseas_order_dial layout, under a
 * ConstraintLayout root. These are two dial status texts, a divider, the order container, a status
 * frame and four order text views. Each inflate overload inflates the layout and delegates to
 * bind, so every holder has passed the same nine lookups. bind resolves the ids in a fixed order,
 * stops at the first one absent, and throws a NullPointerException with that id's resource name.
 * Only when all nine are present does it cast the root and build the holder.
 */
package com.tormeria.feature.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.user.R;

public final class ItemOverseasOrderDialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialStatusIssued;

  @NonNull
  public final TextView dialStatusReissue;

  /**
   * Declared as a plain View, so any widget class with the line id satisfies bind.
   */
  @NonNull
  public final View line;

  /**
   * llOrder is found by its own id as a child, so it is a separate view from rootView.
   */
  @NonNull
  public final LinearLayoutCompat llOrder;

  @NonNull
  public final FrameLayout orderDialStatusLayout;

  @NonNull
  public final TextView orderName;

  @NonNull
  public final TextView orderPrice;

  @NonNull
  public final TextView orderStatus;

  @NonNull
  public final TextView orderTime;

  private ItemOverseasOrderDialBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialStatusIssued, @NonNull TextView dialStatusReissue, @NonNull View line,
      @NonNull LinearLayoutCompat llOrder, @NonNull FrameLayout orderDialStatusLayout,
      @NonNull TextView orderName, @NonNull TextView orderPrice, @NonNull TextView orderStatus,
      @NonNull TextView orderTime) {
    this.rootView = rootView;
    this.dialStatusIssued = dialStatusIssued;
    this.dialStatusReissue = dialStatusReissue;
    this.line = line;
    this.llOrder = llOrder;
    this.orderDialStatusLayout = orderDialStatusLayout;
    this.orderName = orderName;
    this.orderPrice = orderPrice;
    this.orderStatus = orderStatus;
    this.orderTime = orderTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOverseasOrderDialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOverseasOrderDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets it provide layout params while root stays
    // the inflated layout for bind. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_overseas_order_dial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOverseasOrderDialBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Example: with the first three views present but ll_order absent, the block exits on the
      // fourth lookup and reports ll_order, leaving the last five ids unchecked.
      id = R.id.dial_status_issued;
      TextView dialStatusIssued = ViewBindings.findChildViewById(rootView, id);
      if (dialStatusIssued == null) {
        break missingId;
      }

      id = R.id.dial_status_reissue;
      TextView dialStatusReissue = ViewBindings.findChildViewById(rootView, id);
      if (dialStatusReissue == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_order;
      LinearLayoutCompat llOrder = ViewBindings.findChildViewById(rootView, id);
      if (llOrder == null) {
        break missingId;
      }

      id = R.id.order_dial_status_layout;
      FrameLayout orderDialStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderDialStatusLayout == null) {
        break missingId;
      }

      id = R.id.order_name;
      TextView orderName = ViewBindings.findChildViewById(rootView, id);
      if (orderName == null) {
        break missingId;
      }

      id = R.id.order_price;
      TextView orderPrice = ViewBindings.findChildViewById(rootView, id);
      if (orderPrice == null) {
        break missingId;
      }

      id = R.id.order_status;
      TextView orderStatus = ViewBindings.findChildViewById(rootView, id);
      if (orderStatus == null) {
        break missingId;
      }

      id = R.id.order_time;
      TextView orderTime = ViewBindings.findChildViewById(rootView, id);
      if (orderTime == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed, so a missing child is reported
      // before a wrong root type would raise ClassCastException.
      return new ItemOverseasOrderDialBinding((ConstraintLayout) rootView, dialStatusIssued,
          dialStatusReissue, line, llOrder, orderDialStatusLayout, orderName, orderPrice,
          orderStatus, orderTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
