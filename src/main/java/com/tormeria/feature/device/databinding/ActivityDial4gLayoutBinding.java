/*
 * Holds typed references to the views of the activity_dial_4g_layout layout, so code can reach
 * them without repeated lookups. Callers either inflate the layout or hand an existing tree to
 * bind. bind looks up thirteen required children by ID in a fixed order and calls the private
 * constructor only when all are present. Any absent ID ends the search and raises a
 * NullPointerException naming it, so a built binding never has a null field. The root view must be
 * a LinearLayout for the cast in bind to succeed.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.device.R;

public final class ActivityDial4gLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, not Button, so only TextView members are available without a cast. A view
   * of another type under btn_install makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final TextView btnInstall;

  @NonNull
  public final TextView goWatchMarket;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final MyTitleBar mTopBar;

  /**
   * Only looked up here. This binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvDial;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvBuyVip;

  @NonNull
  public final TextView tvChangeWatch;

  @NonNull
  public final TextView tvDialInstallNum;

  @NonNull
  public final TextView tvDialName;

  @NonNull
  public final TextView tvDialPrice;

  @NonNull
  public final TextView tvDialSizes;

  @NonNull
  public final TextView tvGuessLike;

  /**
   * Stores references only. All checking is done in bind, its sole caller.
   */
  private ActivityDial4gLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView btnInstall,
      @NonNull TextView goWatchMarket, @NonNull ImageView ivImage, @NonNull MyTitleBar mTopBar,
      @NonNull RecyclerView rvDial, @NonNull ScrollView scrollView, @NonNull TextView tvBuyVip,
      @NonNull TextView tvChangeWatch, @NonNull TextView tvDialInstallNum,
      @NonNull TextView tvDialName, @NonNull TextView tvDialPrice, @NonNull TextView tvDialSizes,
      @NonNull TextView tvGuessLike) {
    this.rootView = rootView;
    this.btnInstall = btnInstall;
    this.goWatchMarket = goWatchMarket;
    this.ivImage = ivImage;
    this.mTopBar = mTopBar;
    this.rvDial = rvDial;
    this.scrollView = scrollView;
    this.tvBuyVip = tvBuyVip;
    this.tvChangeWatch = tvChangeWatch;
    this.tvDialInstallNum = tvDialInstallNum;
    this.tvDialName = tvDialName;
    this.tvDialPrice = tvDialPrice;
    this.tvDialSizes = tvDialSizes;
    this.tvGuessLike = tvGuessLike;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes have no parent to resolve against
   * and nothing is attached.
   */
  @NonNull
  public static ActivityDial4gLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDial4gLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root, which bind
    // needs. Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_dial_4g_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDial4gLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each step assigns id before the lookup, so a break leaves id naming the view just searched
    // for, and the single throw below reports it.
    missingId: {
      // Lookups run in this fixed order. With btn_install present but both mTopBar and
      // tv_guess_like absent, the exception names mTopBar, the first failure reached.
      id = R.id.btn_install;
      TextView btnInstall = ViewBindings.findChildViewById(rootView, id);
      if (btnInstall == null) {
        break missingId;
      }

      id = R.id.goWatchMarket;
      TextView goWatchMarket = ViewBindings.findChildViewById(rootView, id);
      if (goWatchMarket == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.rv_dial;
      RecyclerView rvDial = ViewBindings.findChildViewById(rootView, id);
      if (rvDial == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_buy_vip;
      TextView tvBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyVip == null) {
        break missingId;
      }

      id = R.id.tv_change_watch;
      TextView tvChangeWatch = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeWatch == null) {
        break missingId;
      }

      id = R.id.tv_dial_install_num;
      TextView tvDialInstallNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDialInstallNum == null) {
        break missingId;
      }

      id = R.id.tv_dial_name;
      TextView tvDialName = ViewBindings.findChildViewById(rootView, id);
      if (tvDialName == null) {
        break missingId;
      }

      id = R.id.tv_dial_price;
      TextView tvDialPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDialPrice == null) {
        break missingId;
      }

      id = R.id.tv_dial_sizes;
      TextView tvDialSizes = ViewBindings.findChildViewById(rootView, id);
      if (tvDialSizes == null) {
        break missingId;
      }

      id = R.id.tv_guess_like;
      TextView tvGuessLike = ViewBindings.findChildViewById(rootView, id);
      if (tvGuessLike == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned views. The cast fails with
      // ClassCastException if the given root is not a LinearLayout.
      return new ActivityDial4gLayoutBinding((LinearLayout) rootView, btnInstall, goWatchMarket,
          ivImage, mTopBar, rvDial, scrollView, tvBuyVip, tvChangeWatch, tvDialInstallNum,
          tvDialName, tvDialPrice, tvDialSizes, tvGuessLike);
    }
    // getResourceName converts the numeric ID to a qualified name like package:id/rv_dial for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
