/*
 * View binding for the translate camera screen. The inflate methods build the view tree of
 * activity_translate_camera. bind then finds each required child by id and stores typed references
 * in final fields, so callers can use views without lookups. getRoot hands back the root
 * ConstraintLayout for setContentView or a parent. If any required view is absent, bind throws a
 * NullPointerException that names the missing id instead of returning a partial binding.
 */
package com.tormeria.feature.translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aigestudio.wheelpicker.WheelPicker;
import com.otaliastudios.cameraview.CameraView;
import com.tormeria.feature.translate.R;

public final class ActivityTranslateCameraBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts it to ConstraintLayout, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final ConstraintLayout clLanguage;

  @NonNull
  public final ConstraintLayout clSelectLanguage;

  @NonNull
  public final AppCompatImageView ivAnim;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivContent;

  @NonNull
  public final AppCompatImageView ivDown;

  @NonNull
  public final ImageView ivExchange;

  @NonNull
  public final AppCompatImageView ivUp;

  @NonNull
  public final LinearLayoutCompat llBts;

  @NonNull
  public final LinearLayoutCompat llConfirm;

  @NonNull
  public final LinearLayoutCompat llRestart;

  @NonNull
  public final LinearLayoutCompat llTake;

  @NonNull
  public final AppCompatTextView tvLeft;

  @NonNull
  public final AppCompatTextView tvRight;

  @NonNull
  public final AppCompatTextView tvSelectTitle;

  @NonNull
  public final WheelPicker wpLeft;

  @NonNull
  public final WheelPicker wpRight;

  /**
   * Private. Only bind calls it, and only after every lookup has succeeded, so each field holds a
   * non-null view.
   */
  private ActivityTranslateCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull CameraView cameraView, @NonNull ConstraintLayout clLanguage,
      @NonNull ConstraintLayout clSelectLanguage, @NonNull AppCompatImageView ivAnim,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivContent,
      @NonNull AppCompatImageView ivDown, @NonNull ImageView ivExchange,
      @NonNull AppCompatImageView ivUp, @NonNull LinearLayoutCompat llBts,
      @NonNull LinearLayoutCompat llConfirm, @NonNull LinearLayoutCompat llRestart,
      @NonNull LinearLayoutCompat llTake, @NonNull AppCompatTextView tvLeft,
      @NonNull AppCompatTextView tvRight, @NonNull AppCompatTextView tvSelectTitle,
      @NonNull WheelPicker wpLeft, @NonNull WheelPicker wpRight) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.clLanguage = clLanguage;
    this.clSelectLanguage = clSelectLanguage;
    this.ivAnim = ivAnim;
    this.ivBack = ivBack;
    this.ivContent = ivContent;
    this.ivDown = ivDown;
    this.ivExchange = ivExchange;
    this.ivUp = ivUp;
    this.llBts = llBts;
    this.llConfirm = llConfirm;
    this.llRestart = llRestart;
    this.llTake = llTake;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvSelectTitle = tvSelectTitle;
    this.wpLeft = wpLeft;
    this.wpRight = wpRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTranslateCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTranslateCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and then adds the root by hand. The parent still
    // supplies layout params, but it must be non-null when attachToParent is true, or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_translate_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the inflated layout root. findChildViewById searches its descendants, and the
   * final cast requires the root to be a ConstraintLayout, or a ClassCastException results.
   */
  @NonNull
  public static ActivityTranslateCameraBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id kept for the error below.
    int id;
    missingId: {
      // The lookups run in this fixed order, so if several views are missing, the error names the
      // first one in this order.
      id = R.id.camera_view;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.cl_language;
      ConstraintLayout clLanguage = ViewBindings.findChildViewById(rootView, id);
      if (clLanguage == null) {
        break missingId;
      }

      id = R.id.cl_select_language;
      ConstraintLayout clSelectLanguage = ViewBindings.findChildViewById(rootView, id);
      if (clSelectLanguage == null) {
        break missingId;
      }

      id = R.id.iv_anim;
      AppCompatImageView ivAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_content;
      AppCompatImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_down;
      AppCompatImageView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.iv_exchange;
      // Declared as a plain ImageView, unlike the other icons. Each declared type must match the
      // view in the layout, because the generic lookup result is cast when assigned.
      ImageView ivExchange = ViewBindings.findChildViewById(rootView, id);
      if (ivExchange == null) {
        break missingId;
      }

      id = R.id.iv_up;
      AppCompatImageView ivUp = ViewBindings.findChildViewById(rootView, id);
      if (ivUp == null) {
        break missingId;
      }

      id = R.id.ll_bts;
      LinearLayoutCompat llBts = ViewBindings.findChildViewById(rootView, id);
      if (llBts == null) {
        break missingId;
      }

      id = R.id.ll_confirm;
      LinearLayoutCompat llConfirm = ViewBindings.findChildViewById(rootView, id);
      if (llConfirm == null) {
        break missingId;
      }

      id = R.id.ll_restart;
      LinearLayoutCompat llRestart = ViewBindings.findChildViewById(rootView, id);
      if (llRestart == null) {
        break missingId;
      }

      id = R.id.ll_take;
      LinearLayoutCompat llTake = ViewBindings.findChildViewById(rootView, id);
      if (llTake == null) {
        break missingId;
      }

      id = R.id.tv_left;
      AppCompatTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      AppCompatTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_select_title;
      AppCompatTextView tvSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTitle == null) {
        break missingId;
      }

      id = R.id.wp_left;
      WheelPicker wpLeft = ViewBindings.findChildViewById(rootView, id);
      if (wpLeft == null) {
        break missingId;
      }

      id = R.id.wp_right;
      WheelPicker wpRight = ViewBindings.findChildViewById(rootView, id);
      if (wpRight == null) {
        break missingId;
      }

      // Reached only when all 18 child lookups have found their views.
      return new ActivityTranslateCameraBinding((ConstraintLayout) rootView, cameraView,
          clLanguage, clSelectLanguage, ivAnim, ivBack, ivContent, ivDown, ivExchange, ivUp,
          llBts, llConfirm, llRestart, llTake, tvLeft, tvRight, tvSelectTitle, wpLeft, wpRight);
    }
    // id still holds the id that failed. getResourceName turns it into the "package:type/entry"
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
