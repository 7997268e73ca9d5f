/*
 * Binds the activity_album_dial_new layout to typed fields, fifteen in all counting the root.
 * inflate builds the view tree, optionally adds it to a parent, and hands the root to bind. bind
 * searches for each required child id in declaration order and fails on the first one it does not
 * find. This layout has three more image views, a LinearLayoutCompat and a fourth included layout
 * than the one bound by ActivityAlbumDialBinding. The included layouts are exposed through their
 * own binding classes, and the root must be a ConstraintLayout.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.device.R;

public final class ActivityAlbumDialNewBinding implements ViewBinding {
  /**
   * Returned by getRoot and never exposed directly; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnInstall;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clDial;

  @NonNull
  public final AppCompatImageView ivDial;

  /**
   * These three image views are separate lookups by their own ids, so each one must exist in the
   * layout or bind fails, whatever their placement inside llStyle.
   */
  @NonNull
  public final AppCompatImageView ivStyleBottom;

  @NonNull
  public final AppCompatImageView ivStyleCenter;

  @NonNull
  public final AppCompatImageView ivStyleTop;

  @NonNull
  public final LinearLayoutCompat llStyle;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * This binding is absent from the older album dial holder; through it, callers reach the views
   * of the included color layout.
   */
  @NonNull
  public final LayoutCustomizeColorBinding selectColorLayout;

  @NonNull
  public final LayoutCustomizeBitmapBinding selectImgLayout;

  @NonNull
  public final LayoutCustomizeLocationBinding selectLocationLayout;

  @NonNull
  public final LayoutCustomizePatternBinding selectStyleLayout;

  @NonNull
  public final MyTitleBar titleBar;

  /**
   * Only bind can call this constructor, and only after all fourteen lookups succeed, so it stores
   * its arguments without checks.
   */
  private ActivityAlbumDialNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnInstall, @NonNull CardView cardView, @NonNull ConstraintLayout clDial,
      @NonNull AppCompatImageView ivDial, @NonNull AppCompatImageView ivStyleBottom,
      @NonNull AppCompatImageView ivStyleCenter, @NonNull AppCompatImageView ivStyleTop,
      @NonNull LinearLayoutCompat llStyle, @NonNull ProgressBar progressBar,
      @NonNull LayoutCustomizeColorBinding selectColorLayout,
      @NonNull LayoutCustomizeBitmapBinding selectImgLayout,
      @NonNull LayoutCustomizeLocationBinding selectLocationLayout,
      @NonNull LayoutCustomizePatternBinding selectStyleLayout, @NonNull MyTitleBar titleBar) {
    this.rootView = rootView;
    this.btnInstall = btnInstall;
    this.cardView = cardView;
    this.clDial = clDial;
    this.ivDial = ivDial;
    this.ivStyleBottom = ivStyleBottom;
    this.ivStyleCenter = ivStyleCenter;
    this.ivStyleTop = ivStyleTop;
    this.llStyle = llStyle;
    this.progressBar = progressBar;
    this.selectColorLayout = selectColorLayout;
    this.selectImgLayout = selectImgLayout;
    this.selectLocationLayout = selectLocationLayout;
    this.selectStyleLayout = selectStyleLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumDialNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and is attached nowhere;
    // placing it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumDialNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent supply layout params while keeping the attach
    // decision in the branch below.
    View root = inflater.inflate(R.layout.activity_album_dial_new, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumDialNewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_install;
      // Searches only the views under rootView; the assignment to id just above is what makes the
      // error message accurate when this returns null.
      Button btnInstall = ViewBindings.findChildViewById(rootView, id);
      if (btnInstall == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cl_dial;
      ConstraintLayout clDial = ViewBindings.findChildViewById(rootView, id);
      if (clDial == null) {
        break missingId;
      }

      id = R.id.iv_dial;
      AppCompatImageView ivDial = ViewBindings.findChildViewById(rootView, id);
      if (ivDial == null) {
        break missingId;
      }

      id = R.id.iv_style_bottom;
      AppCompatImageView ivStyleBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivStyleBottom == null) {
        break missingId;
      }

      id = R.id.iv_style_center;
      AppCompatImageView ivStyleCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivStyleCenter == null) {
        break missingId;
      }

      id = R.id.iv_style_top;
      AppCompatImageView ivStyleTop = ViewBindings.findChildViewById(rootView, id);
      if (ivStyleTop == null) {
        break missingId;
      }

      id = R.id.ll_style;
      LinearLayoutCompat llStyle = ViewBindings.findChildViewById(rootView, id);
      if (llStyle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.select_color_layout;
      View selectColorLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectColorLayout == null) {
        break missingId;
      }
      // Each included layout is found as a plain View and then converted, which is why its null
      // check comes before its bind call rather than after.
      LayoutCustomizeColorBinding binding_selectColorLayout = LayoutCustomizeColorBinding.bind(selectColorLayout);

      id = R.id.select_img_layout;
      View selectImgLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectImgLayout == null) {
        break missingId;
      }
      LayoutCustomizeBitmapBinding binding_selectImgLayout = LayoutCustomizeBitmapBinding.bind(selectImgLayout);

      id = R.id.select_location_layout;
      View selectLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectLocationLayout == null) {
        break missingId;
      }
      LayoutCustomizeLocationBinding binding_selectLocationLayout = LayoutCustomizeLocationBinding.bind(selectLocationLayout);

      id = R.id.select_style_layout;
      View selectStyleLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectStyleLayout == null) {
        break missingId;
      }
      LayoutCustomizePatternBinding binding_selectStyleLayout = LayoutCustomizePatternBinding.bind(selectStyleLayout);

      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException here after all lookups passed.
      return new ActivityAlbumDialNewBinding((ConstraintLayout) rootView, btnInstall, cardView,
          clDial, ivDial, ivStyleBottom, ivStyleCenter, ivStyleTop, llStyle, progressBar,
          binding_selectColorLayout, binding_selectImgLayout, binding_selectLocationLayout,
          binding_selectStyleLayout, titleBar);
    }
    // Names only the first absent view in lookup order: with iv_style_top and title_bar both
    // missing, the message names iv_style_top, because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
