/*
 * Binds the item_minedevice_add_new layout, a LinearLayout root holding a ConstraintLayout and two
 * text views. It uses the same field set and lookup order as the item_minedevice_add binding, but
 * inflates a different layout resource. The inflate overloads inflate and then call bind. bind
 * resolves each child by ID and throws on the first one missing.
 */
package com.tormeria.howear.databinding;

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

import com.tormeria.howear.R;

public final class ItemMinedeviceAddNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * llMain is typed as a ConstraintLayout, so the view with ID ll_main in this layout must be one
   * for the lookup to match.
   */
  @NonNull
  public final ConstraintLayout llMain;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvAddTip;

  private ItemMinedeviceAddNewBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout llMain, @NonNull TextView tvAdd, @NonNull TextView tvAddTip) {
    this.rootView = rootView;
    this.llMain = llMain;
    this.tvAdd = tvAdd;
    this.tvAddTip = tvAddTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMinedeviceAddNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the returned root is detached and lacks container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMinedeviceAddNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching yields its layout params; the addView below
    // attaches, and it throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.item_minedevice_add_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMinedeviceAddNewBinding bind(@NonNull View rootView) {
    // Jumps to the error below as soon as a required view is missing.
    int id;
    // Lookups go ll_main, tv_add, tv_add_tip, with id set first each time, so a break leaves id on
    // the first missing view.
    missingId: {
      id = R.id.ll_main;
      ConstraintLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_add_tip;
      TextView tvAddTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTip == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new ItemMinedeviceAddNewBinding((LinearLayout) rootView, llMain, tvAdd, tvAddTip);
    }
    // The message carries the resource name of the failed ID, for example package:id/ll_main.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
