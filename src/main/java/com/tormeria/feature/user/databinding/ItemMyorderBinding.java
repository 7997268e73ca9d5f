/*
 * Holds typed references to the icon, the divider view and four text views of the item_myorder
 * layout, with its ConstraintLayout root also exposed as llMain. The inflate overloads create the
 * tree and route it through bind. bind resolves six child ids one by one and either builds the
 * holder or throws a NullPointerException naming the first id it did not find.
 */
package com.tormeria.feature.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.user.R;

public final class ItemMyorderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Typed as a plain View, so bind accepts any view class under the line id.
   */
  @NonNull
  public final View line;

  /**
   * The same object as the root returned by getRoot, taken by a cast rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout llMain;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvOrderItem;

  @NonNull
  public final TextView tvStatus;

  private ItemMyorderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull View line, @NonNull ConstraintLayout llMain, @NonNull TextView tvAmount,
      @NonNull TextView tvDate, @NonNull TextView tvOrderItem, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.line = line;
    this.llMain = llMain;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvOrderItem = tvOrderItem;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a non-null parent is required for addView. With false, a parent
    // passed in only supplies layout params and the view stays detached.
    View root = inflater.inflate(R.layout.item_myorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyorderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_icon;
      // Lookup order is iv_icon, line, tv_amount, tv_date, tv_orderItem, tv_status, so a layout
      // missing both tv_date and tv_status reports tv_date.
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      ConstraintLayout llMain = (ConstraintLayout) rootView;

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

      id = R.id.tv_orderItem;
      TextView tvOrderItem = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderItem == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ItemMyorderBinding((ConstraintLayout) rootView, ivIcon, line, llMain, tvAmount,
          tvDate, tvOrderItem, tvStatus);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
