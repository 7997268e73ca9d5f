/*
 * Binds the item_market_dial_list layout, whose root LinearLayout holds a square image view and
 * two text views. inflate creates the views, attaches them to the parent only on request, and
 * passes the root to bind. bind looks up the children by id and throws a NullPointerException
 * naming the first one missing. llMain is the root view itself rather than a child.
 */
package com.tormeria.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.R;
import com.tormeria.commonui.view.SquareImageView;

public final class ItemMarketDialListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SquareImageView ivImage;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * rootView and llMain are the same object, so getRoot() and llMain return one view.
   */
  private ItemMarketDialListBinding(@NonNull LinearLayout rootView,
      @NonNull SquareImageView ivImage, @NonNull LinearLayout llMain, @NonNull TextView tvTip,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.llMain = llMain;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarketDialListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes get no parent-generated params and are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarketDialListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added manually, so a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.item_market_dial_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarketDialListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_image;
      SquareImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // llMain comes from casting the root, not from a lookup, so it cannot cause the missing-id
      // branch.
      LinearLayout llMain = (LinearLayout) rootView;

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

      return new ItemMarketDialListBinding((LinearLayout) rootView, ivImage, llMain, tvTip,
          tvTitle);
    }
    // Lookups run in the order iv_image, tv_tip, tv_title, and the message names the first one
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
