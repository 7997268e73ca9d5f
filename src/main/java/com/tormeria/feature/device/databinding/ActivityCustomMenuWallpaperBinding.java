/*
 * Binds the custom menu wallpaper layout to typed fields, one of which wraps a nested layout in
 * its own binding class. inflate builds the tree from that layout and hands the root to bind. bind
 * resolves eight ids in a fixed order, converts the nested layout's view into a
 * LayoutCustomizeBitmapBinding, and constructs the binding only when every lookup succeeds. A
 * missing view ends in a NullPointerException that carries that view's resource name.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.device.R;

public final class ActivityCustomMenuWallpaperBinding implements ViewBinding {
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

  @NonNull
  public final AppCompatImageView ivMask;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Unlike the other fields, this holds a binding object built from the view found under
   * select_img_layout, not the view itself.
   */
  @NonNull
  public final LayoutCustomizeBitmapBinding selectImgLayout;

  @NonNull
  public final MyTitleBar titleBar;

  /**
   * Reached only from bind once every lookup has succeeded, so each public field is set to a found
   * view or the nested binding.
   */
  private ActivityCustomMenuWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnInstall, @NonNull CardView cardView, @NonNull ConstraintLayout clDial,
      @NonNull AppCompatImageView ivDial, @NonNull AppCompatImageView ivMask,
      @NonNull ProgressBar progressBar, @NonNull LayoutCustomizeBitmapBinding selectImgLayout,
      @NonNull MyTitleBar titleBar) {
    this.rootView = rootView;
    this.btnInstall = btnInstall;
    this.cardView = cardView;
    this.clDial = clDial;
    this.ivDial = ivDial;
    this.ivMask = ivMask;
    this.progressBar = progressBar;
    this.selectImgLayout = selectImgLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomMenuWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomMenuWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets it shape the root's layout parameters; attaching
    // happens only in the explicit step below.
    View root = inflater.inflate(R.layout.activity_custom_menu_wallpaper, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomMenuWallpaperBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report that view's id.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported; if btn_install is absent, it is
      // named even when later views are also missing.
      id = R.id.btn_install;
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

      id = R.id.iv_mask;
      AppCompatImageView ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.select_img_layout;
      // Kept as a plain View, because it is only handed to the nested binding's bind.
      View selectImgLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectImgLayout == null) {
        break missingId;
      }
      // The nested bind runs before title_bar is checked, so it has already run on the nested view
      // by the time a missing title bar is reported.
      LayoutCustomizeBitmapBinding binding_selectImgLayout = LayoutCustomizeBitmapBinding.bind(selectImgLayout);

      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Needs rootView to be a ConstraintLayout, otherwise the cast throws ClassCastException.
      return new ActivityCustomMenuWallpaperBinding((ConstraintLayout) rootView, btnInstall,
          cardView, clDial, ivDial, ivMask, progressBar, binding_selectImgLayout, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
