/*
 * Holds typed references to the views of the activity_translate_home layout so callers can reach
 * them without their own id lookups. The two static inflate overloads both end in bind, and bind
 * is the only place the private constructor is called. bind looks up each required child by id in
 * a fixed order and either builds the binding or throws with the resource name of the first id it
 * could not find. The view under status_bar_layout is not kept as a plain view but wrapped in its
 * own StatusBarBinding. An instance keeps no other state: each field is final and set once, and
 * getRoot hands back the top ConstraintLayout.
 */
package com.tormeria.feature.translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tormeria.commonui.databinding.StatusBarBinding;
import com.tormeria.feature.translate.R;

public final class ActivityTranslateHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view object passed to bind, cast to ConstraintLayout
   * there, so the layout's root element has to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCancel;

  @NonNull
  public final ConstraintLayout clConvert;

  @NonNull
  public final ConstraintLayout clFail;

  @NonNull
  public final ConstraintLayout clRecording;

  @NonNull
  public final FrameLayout clVoiceRecord;

  @NonNull
  public final FrameLayout flMask;

  /**
   * Declared as a LottieAnimationView, not an image view, so Lottie animation calls can be made on
   * it directly.
   */
  @NonNull
  public final LottieAnimationView ivAnim;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivCamera;

  @NonNull
  public final AppCompatImageView ivCancel;

  @NonNull
  public final LottieAnimationView ivConvert;

  @NonNull
  public final ImageView ivExchange;

  @NonNull
  public final AppCompatImageView ivFail;

  @NonNull
  public final AppCompatImageView ivFailClose;

  @NonNull
  public final AppCompatImageView ivMenu;

  @NonNull
  public final LinearLayoutCompat llLanguage;

  @NonNull
  public final LinearLayoutCompat llLeft;

  @NonNull
  public final LinearLayoutCompat llRight;

  @NonNull
  public final LinearLayoutCompat llSpeak;

  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final RecyclerView rvTalk;

  /**
   * Holds a nested binding rather than a view, so the status bar's own children are reached
   * through this object's fields.
   */
  @NonNull
  public final StatusBarBinding statusBarLayout;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvFail;

  @NonNull
  public final AppCompatTextView tvFailTip;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final AppCompatTextView tvRecordTip1;

  @NonNull
  public final AppCompatTextView tvRecordTip2;

  @NonNull
  public final TextView tvRigh;

  @NonNull
  public final TextView tvSpeakLeft;

  @NonNull
  public final TextView tvSpeakRight;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTrans;

  /**
   * Does no null checks of its own, because bind calls it only after every lookup has returned a
   * non-null view, so each field is set to a found view.
   */
  private ActivityTranslateHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCancel, @NonNull ConstraintLayout clConvert,
      @NonNull ConstraintLayout clFail, @NonNull ConstraintLayout clRecording,
      @NonNull FrameLayout clVoiceRecord, @NonNull FrameLayout flMask,
      @NonNull LottieAnimationView ivAnim, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivCamera, @NonNull AppCompatImageView ivCancel,
      @NonNull LottieAnimationView ivConvert, @NonNull ImageView ivExchange,
      @NonNull AppCompatImageView ivFail, @NonNull AppCompatImageView ivFailClose,
      @NonNull AppCompatImageView ivMenu, @NonNull LinearLayoutCompat llLanguage,
      @NonNull LinearLayoutCompat llLeft, @NonNull LinearLayoutCompat llRight,
      @NonNull LinearLayoutCompat llSpeak, @NonNull ConstraintLayout llTitle,
      @NonNull RecyclerView rvTalk, @NonNull StatusBarBinding statusBarLayout,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvFail,
      @NonNull AppCompatTextView tvFailTip, @NonNull TextView tvLeft,
      @NonNull AppCompatTextView tvRecordTip1, @NonNull AppCompatTextView tvRecordTip2,
      @NonNull TextView tvRigh, @NonNull TextView tvSpeakLeft, @NonNull TextView tvSpeakRight,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTrans) {
    this.rootView = rootView;
    this.clCancel = clCancel;
    this.clConvert = clConvert;
    this.clFail = clFail;
    this.clRecording = clRecording;
    this.clVoiceRecord = clVoiceRecord;
    this.flMask = flMask;
    this.ivAnim = ivAnim;
    this.ivBack = ivBack;
    this.ivCamera = ivCamera;
    this.ivCancel = ivCancel;
    this.ivConvert = ivConvert;
    this.ivExchange = ivExchange;
    this.ivFail = ivFail;
    this.ivFailClose = ivFailClose;
    this.ivMenu = ivMenu;
    this.llLanguage = llLanguage;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.llSpeak = llSpeak;
    this.llTitle = llTitle;
    this.rvTalk = rvTalk;
    this.statusBarLayout = statusBarLayout;
    this.tvCancel = tvCancel;
    this.tvFail = tvFail;
    this.tvFailTip = tvFailTip;
    this.tvLeft = tvLeft;
    this.tvRecordTip1 = tvRecordTip1;
    this.tvRecordTip2 = tvRecordTip2;
    this.tvRigh = tvRigh;
    this.tvSpeakLeft = tvSpeakLeft;
    this.tvSpeakRight = tvSpeakRight;
    this.tvTitle = tvTitle;
    this.tvTrans = tvTrans;
  }

  /**
   * Gives back the view bind was called with; the child fields all sit somewhere inside this view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTranslateHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root is not part of any view tree until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTranslateHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, even when attaching is asked for; the parent is still
    // passed in so the inflater can use it for the root's layout params.
    View root = inflater.inflate(R.layout.activity_translate_home, parent, false);
    // When attachToParent is true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run on the inflated root whether or not it was added to the parent, so a layout
    // missing a required view fails here in both cases.
    return bind(root);
  }

  /**
   * Each lookup sets id before it searches, so at any break the variable still holds the id that
   * was just not found. The order of the checks below decides which id is reported: if both
   * iv_back and tv_title were absent, iv_back would be named because it is checked first.
   */
  @NonNull
  public static ActivityTranslateHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A break from this labelled block skips the return and falls through to the throw at the end,
    // so no binding is built from a partial set of views.
    missingId: {
      id = R.id.cl_cancel;
      // ViewBindings.findChildViewById returns the view with its result type inferred from the
      // variable it is assigned to, so the declared type here must match the view class in the
      // layout.
      ConstraintLayout clCancel = ViewBindings.findChildViewById(rootView, id);
      if (clCancel == null) {
        break missingId;
      }

      id = R.id.cl_convert;
      ConstraintLayout clConvert = ViewBindings.findChildViewById(rootView, id);
      if (clConvert == null) {
        break missingId;
      }

      id = R.id.cl_fail;
      ConstraintLayout clFail = ViewBindings.findChildViewById(rootView, id);
      if (clFail == null) {
        break missingId;
      }

      id = R.id.cl_recording;
      ConstraintLayout clRecording = ViewBindings.findChildViewById(rootView, id);
      if (clRecording == null) {
        break missingId;
      }

      id = R.id.cl_voice_record;
      // Typed as FrameLayout even though the field name begins with cl; the type on this line and
      // the field type must agree.
      FrameLayout clVoiceRecord = ViewBindings.findChildViewById(rootView, id);
      if (clVoiceRecord == null) {
        break missingId;
      }

      id = R.id.fl_mask;
      FrameLayout flMask = ViewBindings.findChildViewById(rootView, id);
      if (flMask == null) {
        break missingId;
      }

      id = R.id.iv_anim;
      LottieAnimationView ivAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      AppCompatImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      AppCompatImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_convert;
      LottieAnimationView ivConvert = ViewBindings.findChildViewById(rootView, id);
      if (ivConvert == null) {
        break missingId;
      }

      id = R.id.iv_exchange;
      ImageView ivExchange = ViewBindings.findChildViewById(rootView, id);
      if (ivExchange == null) {
        break missingId;
      }

      id = R.id.iv_fail;
      AppCompatImageView ivFail = ViewBindings.findChildViewById(rootView, id);
      if (ivFail == null) {
        break missingId;
      }

      id = R.id.iv_fail_close;
      AppCompatImageView ivFailClose = ViewBindings.findChildViewById(rootView, id);
      if (ivFailClose == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      AppCompatImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ll_language;
      LinearLayoutCompat llLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llLanguage == null) {
        break missingId;
      }

      id = R.id.ll_left;
      LinearLayoutCompat llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayoutCompat llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.ll_speak;
      LinearLayoutCompat llSpeak = ViewBindings.findChildViewById(rootView, id);
      if (llSpeak == null) {
        break missingId;
      }

      id = R.id.ll_title;
      ConstraintLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rv_talk;
      RecyclerView rvTalk = ViewBindings.findChildViewById(rootView, id);
      if (rvTalk == null) {
        break missingId;
      }

      id = R.id.status_bar_layout;
      // Looked up as a plain View because it is handed straight to the nested binding rather than
      // stored.
      View statusBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusBarLayout == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested binding's bind is never given a null
      // view, and its result is what gets stored in the statusBarLayout field.
      StatusBarBinding binding_statusBarLayout = StatusBarBinding.bind(statusBarLayout);

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_fail;
      AppCompatTextView tvFail = ViewBindings.findChildViewById(rootView, id);
      if (tvFail == null) {
        break missingId;
      }

      id = R.id.tv_fail_tip;
      AppCompatTextView tvFailTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFailTip == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_record_tip1;
      AppCompatTextView tvRecordTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTip1 == null) {
        break missingId;
      }

      id = R.id.tv_record_tip2;
      AppCompatTextView tvRecordTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTip2 == null) {
        break missingId;
      }

      id = R.id.tv_righ;
      TextView tvRigh = ViewBindings.findChildViewById(rootView, id);
      if (tvRigh == null) {
        break missingId;
      }

      id = R.id.tv_speak_left;
      TextView tvSpeakLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakLeft == null) {
        break missingId;
      }

      id = R.id.tv_speak_right;
      TextView tvSpeakRight = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_trans;
      AppCompatTextView tvTrans = ViewBindings.findChildViewById(rootView, id);
      if (tvTrans == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the arguments follow the constructor's parameter
      // order, and the cast assumes the root passed to bind is a ConstraintLayout.
      return new ActivityTranslateHomeBinding((ConstraintLayout) rootView, clCancel, clConvert,
          clFail, clRecording, clVoiceRecord, flMask, ivAnim, ivBack, ivCamera, ivCancel, ivConvert,
          ivExchange, ivFail, ivFailClose, ivMenu, llLanguage, llLeft, llRight, llSpeak, llTitle,
          rvTalk, binding_statusBarLayout, tvCancel, tvFail, tvFailTip, tvLeft, tvRecordTip1,
          tvRecordTip2, tvRigh, tvSpeakLeft, tvSpeakRight, tvTitle, tvTrans);
    }
    // Turns the numeric id into its full resource name, in the form package:id/name, so the
    // message names the view, such as one ending in id/tv_trans, instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException rather than by returning null, so
    // callers get either a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
