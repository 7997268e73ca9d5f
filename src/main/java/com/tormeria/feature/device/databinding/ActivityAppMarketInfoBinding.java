/*
 * Binds the activity_app_market_info layout to ten typed child views under a ConstraintLayout
 * root. inflate turns the layout into a view tree and passes it to bind. bind looks up each child
 * id in a fixed order, stops at the first one not found, and throws naming that id. Otherwise it
 * builds the holder through the private constructor, so every public field is non-null.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.device.R;

public final class ActivityAppMarketInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatTextView, unlike the Button held under the same id in the album dial
   * bindings, so only text-view methods are available on it.
   */
  @NonNull
  public final AppCompatTextView btnInstall;

  /**
   * A ShapeableImageView, a material component type, so callers can use its shape features as well
   * as image-view methods.
   */
  @NonNull
  public final ShapeableImageView ivAppIcon;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only the RecyclerView itself is bound here; nothing in this class supplies its adapter or
   * layout manager.
   */
  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvAppCount;

  @NonNull
  public final AppCompatTextView tvAppDesc;

  @NonNull
  public final AppCompatTextView tvAppName;

  @NonNull
  public final AppCompatTextView tvAppTip;

  /**
   * Reached only from bind after every lookup succeeds; the arguments are stored without further
   * checks.
   */
  private ActivityAppMarketInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnInstall, @NonNull ShapeableImageView ivAppIcon,
      @NonNull AppCompatImageView ivDelete, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvImage, @NonNull MyTitleBar titleBar,
      @NonNull AppCompatTextView tvAppCount, @NonNull AppCompatTextView tvAppDesc,
      @NonNull AppCompatTextView tvAppName, @NonNull AppCompatTextView tvAppTip) {
    this.rootView = rootView;
    this.btnInstall = btnInstall;
    this.ivAppIcon = ivAppIcon;
    this.ivDelete = ivDelete;
    this.progressBar = progressBar;
    this.rvImage = rvImage;
    this.titleBar = titleBar;
    this.tvAppCount = tvAppCount;
    this.tvAppDesc = tvAppDesc;
    this.tvAppName = tvAppName;
    this.tvAppTip = tvAppTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppMarketInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppMarketInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so parent can supply layout params, leaving the attach decision
    // to the flag below.
    View root = inflater.inflate(R.layout.activity_app_market_info, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppMarketInfoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_install;
      // id is updated before each search, so a failed lookup leaves it holding the id to report.
      AppCompatTextView btnInstall = ViewBindings.findChildViewById(rootView, id);
      if (btnInstall == null) {
        break missingId;
      }

      id = R.id.iv_app_icon;
      ShapeableImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_image;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_app_count;
      AppCompatTextView tvAppCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAppCount == null) {
        break missingId;
      }

      id = R.id.tv_app_desc;
      AppCompatTextView tvAppDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAppDesc == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      AppCompatTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_app_tip;
      AppCompatTextView tvAppTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAppTip == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type throws ClassCastException here
      // after all ten children were found.
      return new ActivityAppMarketInfoBinding((ConstraintLayout) rootView, btnInstall, ivAppIcon,
          ivDelete, progressBar, rvImage, titleBar, tvAppCount, tvAppDesc, tvAppName, tvAppTip);
    }
    // Only the first missing id in lookup order is named: if tv_app_desc and tv_app_tip are both
    // absent, the message names tv_app_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
