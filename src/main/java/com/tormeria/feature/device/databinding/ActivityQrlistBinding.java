/*
 * Binds the activity_qrlist layout, whose root is a RelativeLayout holding a banner
 * RelativeLayout, a RecyclerView, a MyTitleBar and two text views. inflate creates the tree and
 * passes it to bind, which checks the five ids in order and throws at the first one it cannot
 * find. Otherwise the private constructor stores the five views for direct field access.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.device.R;

public final class ActivityQrlistBinding implements ViewBinding {
  /**
   * Both rootView and banner are RelativeLayouts: rootView is the layout's top, while banner is
   * one of its descendants, found by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout banner;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so every instance comes from bind with all five views already checked as present.
   */
  private ActivityQrlistBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout banner,
      @NonNull RecyclerView mRecyclerView, @NonNull MyTitleBar mTopBar, @NonNull TextView tv1,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.banner = banner;
    this.mRecyclerView = mRecyclerView;
    this.mTopBar = mTopBar;
    this.tv1 = tv1;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so inflate returns the layout root; the parent only supplies LayoutParams
    // unless attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_qrlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrlistBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names the missing one.
    int id;
    missingId: {
      // Checked in the order banner, mRecyclerView, mTopBar, tv1, tv_tip; if mRecyclerView is
      // absent, the exception names it and the last three ids are not looked up.
      id = R.id.banner;
      RelativeLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException even when
      // every child was found.
      return new ActivityQrlistBinding((RelativeLayout) rootView, banner, mRecyclerView, mTopBar,
          tv1, tvTip);
    }
    // Converts the failed id into its "package:id/name" string so the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
