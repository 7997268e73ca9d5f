/*
 * Binds the views of the layout_device_theme layout, rooted at a LinearLayoutCompat, to typed
 * fields. The inflate methods create the layout and pass its root to bind. bind finds each
 * required view by ID and builds the object only if all of them are present; otherwise it throws,
 * naming the first missing ID.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class LayoutDeviceThemeBinding implements ViewBinding {
  /**
   * Root view, typed as LinearLayoutCompat because bind casts the root to that type.
   */
  private final LinearLayoutCompat rootView;

  public final ImageView ivArrow;

  public final ImageView ivDialMemberPillGift;

  public final ConstraintLayout llDialMemberPill;

  /**
   * The RecyclerView is only located here; this class attaches no adapter or layout manager, so
   * the caller must set them before it can show items.
   */
  public final RecyclerView rvDial;

  public final ConstraintLayout totalDialLayout;

  public final TextView tvChangeWatch;

  public final TextView tvThemeMarket;

  public final TextView tvTotalDial;

  private LayoutDeviceThemeBinding(LinearLayoutCompat rootView,
      ImageView ivArrow, ImageView ivDialMemberPillGift,
      ConstraintLayout llDialMemberPill, RecyclerView rvDial,
      ConstraintLayout totalDialLayout, TextView tvChangeWatch,
      TextView tvThemeMarket, TextView tvTotalDial) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivDialMemberPillGift = ivDialMemberPillGift;
    this.llDialMemberPill = llDialMemberPill;
    this.rvDial = rvDial;
    this.totalDialLayout = totalDialLayout;
    this.tvChangeWatch = tvChangeWatch;
    this.tvThemeMarket = tvThemeMarket;
    this.tvTotalDial = tvTotalDial;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static LayoutDeviceThemeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutDeviceThemeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root, then attaches it manually if
    // asked; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_device_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutDeviceThemeBinding bind(View rootView) {
    int id;
    // Same labeled-block pattern: each null lookup breaks out with id still set to the missing
    // view's ID. For example, a missing tv_theme_market leaves id as R.id.tv_theme_market, and the
    // last lookup, tv_total_dial, is then never made.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_dial_member_pill_gift;
      ImageView ivDialMemberPillGift = ViewBindings.findChildViewById(rootView, id);
      if (ivDialMemberPillGift == null) {
        break missingId;
      }

      id = R.id.ll_dial_member_pill;
      ConstraintLayout llDialMemberPill = ViewBindings.findChildViewById(rootView, id);
      if (llDialMemberPill == null) {
        break missingId;
      }

      id = R.id.rv_dial;
      RecyclerView rvDial = ViewBindings.findChildViewById(rootView, id);
      if (rvDial == null) {
        break missingId;
      }

      id = R.id.total_dial_layout;
      ConstraintLayout totalDialLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalDialLayout == null) {
        break missingId;
      }

      id = R.id.tv_change_watch;
      TextView tvChangeWatch = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeWatch == null) {
        break missingId;
      }

      id = R.id.tv_theme_market;
      TextView tvThemeMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeMarket == null) {
        break missingId;
      }

      id = R.id.tv_total_dial;
      TextView tvTotalDial = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDial == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new LayoutDeviceThemeBinding((LinearLayoutCompat) rootView, ivArrow,
          ivDialMemberPillGift, llDialMemberPill, rvDial, totalDialLayout, tvChangeWatch,
          tvThemeMarket, tvTotalDial);
    }
    // Reports the missing view by its resource name rather than its numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
