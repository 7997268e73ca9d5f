/*
 * Binds the activity_ai_album_dial layout, including four nested sub-layouts that each get their
 * own binding object. bind looks up plain views by id. For the four container views, it passes
 * each found view to the matching nested binding's bind and stores that binding rather than the
 * view. Both inflate overloads end in bind, so a caller gets either a fully populated binding or
 * an exception. Lookups stop at the first missing id, and exceptions raised inside a nested bind
 * propagate out of this method as they are.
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

public final class ActivityAiAlbumDialBinding implements ViewBinding {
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
   * Binding object for the sub-layout found under select_color_layout, not the view itself; the
   * other three select fields below follow the same pattern.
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

  private ActivityAiAlbumDialBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnInstall,
      @NonNull CardView cardView, @NonNull ConstraintLayout clDial,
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
  public static ActivityAiAlbumDialBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiAlbumDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so layout params can be built. Attaching is a separate step, which
    // throws on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ai_album_dial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root in both cases, so attached or not, a missing view throws the same way.
    return bind(root);
  }

  @NonNull
  public static ActivityAiAlbumDialBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // Fixed lookup order decides which id is reported. With btn_install present and card_view
      // missing, the block exits at the second check and id ends as R.id.card_view.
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
      // Looked up as a plain View because it is the container of a nested layout. The null check
      // comes before the nested bind, so that bind is only ever given a found view.
      View selectColorLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectColorLayout == null) {
        break missingId;
      }
      // Any exception from the nested bind escapes directly, with id already set to
      // R.id.select_color_layout but unused, since the missing-id message below is skipped.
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

      // Same pattern for the last nested layout; title_bar is checked only after all four nested
      // binds have run.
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

      // Reached only when all fourteen child lookups and four nested binds succeeded. The root
      // cast throws ClassCastException if the top view is not a ConstraintLayout.
      return new ActivityAiAlbumDialBinding((ConstraintLayout) rootView, btnInstall, cardView,
          clDial, ivDial, ivStyleBottom, ivStyleCenter, ivStyleTop, llStyle, progressBar,
          binding_selectColorLayout, binding_selectImgLayout, binding_selectLocationLayout,
          binding_selectStyleLayout, titleBar);
    }
    // Converts the id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
