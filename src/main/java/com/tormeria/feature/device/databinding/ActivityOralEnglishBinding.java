/*
 * Holds direct references to the fifteen child views of the activity_oral_english layout, whose
 * root is a ConstraintLayout. The inflate overloads build the view tree from that layout resource
 * and pass it to bind. bind looks up each required id in a fixed order, stops with an exception at
 * the first id it cannot find, and otherwise hands every view to the private constructor. After
 * that, callers reach each view through a public final field and the top-level view through
 * getRoot.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tormeria.commonui.view.FadingListView;
import com.tormeria.feature.device.R;

public final class ActivityOralEnglishBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type narrows ViewBinding's View to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat clStop;

  @NonNull
  public final FadingListView flRvContent;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivBgHead;

  @NonNull
  public final AppCompatImageView ivCall;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivHead;

  @NonNull
  public final AppCompatImageView ivMute;

  @NonNull
  public final AppCompatImageView ivScrollToBottom;

  @NonNull
  public final AppCompatImageView ivStop;

  @NonNull
  public final LottieAnimationView lavListen;

  /**
   * Typed as plain View, like vBgAnim, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View statusHolderView;

  @NonNull
  public final AppCompatTextView tvListen;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View vBgAnim;

  /**
   * Private, so bind is the only way to get an instance; since bind checks every lookup first, no
   * field of a returned binding is null.
   */
  private ActivityOralEnglishBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat clStop, @NonNull FadingListView flRvContent,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivBgHead,
      @NonNull AppCompatImageView ivCall, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivHead, @NonNull AppCompatImageView ivMute,
      @NonNull AppCompatImageView ivScrollToBottom, @NonNull AppCompatImageView ivStop,
      @NonNull LottieAnimationView lavListen, @NonNull View statusHolderView,
      @NonNull AppCompatTextView tvListen, @NonNull AppCompatTextView tvTitle,
      @NonNull View vBgAnim) {
    this.rootView = rootView;
    this.clStop = clStop;
    this.flRvContent = flRvContent;
    this.ivBack = ivBack;
    this.ivBgHead = ivBgHead;
    this.ivCall = ivCall;
    this.ivClose = ivClose;
    this.ivHead = ivHead;
    this.ivMute = ivMute;
    this.ivScrollToBottom = ivScrollToBottom;
    this.ivStop = ivStop;
    this.lavListen = lavListen;
    this.statusHolderView = statusHolderView;
    this.tvListen = tvListen;
    this.tvTitle = tvTitle;
    this.vBgAnim = vBgAnim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached and LayoutInflater has no parent to turn
   * the root's layout_ attributes into LayoutParams.
   */
  @NonNull
  public static ActivityOralEnglishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOralEnglishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflate returns the layout's own root rather than the parent,
    // while a non-null parent still supplies matching LayoutParams; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.activity_oral_english, parent, false);
    // Passing true here requires a non-null parent, since the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated tree. The lookups search rootView's descendants, and rootView itself
   * must be a ConstraintLayout for the cast at the end to succeed.
   */
  @NonNull
  public static ActivityOralEnglishBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names the missing one.
    int id;
    missingId: {
      // The lookups run in the same order as the fields, and only the first absent id is reported;
      // for example, if both iv_call and tv_title are absent, the search stops at iv_call and
      // tv_title is never checked.
      id = R.id.cl_stop;
      LinearLayoutCompat clStop = ViewBindings.findChildViewById(rootView, id);
      if (clStop == null) {
        break missingId;
      }

      id = R.id.fl_rv_content;
      FadingListView flRvContent = ViewBindings.findChildViewById(rootView, id);
      if (flRvContent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg_head;
      AppCompatImageView ivBgHead = ViewBindings.findChildViewById(rootView, id);
      if (ivBgHead == null) {
        break missingId;
      }

      id = R.id.iv_call;
      AppCompatImageView ivCall = ViewBindings.findChildViewById(rootView, id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_head;
      AppCompatImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_mute;
      AppCompatImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.iv_scroll_to_bottom;
      AppCompatImageView ivScrollToBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivScrollToBottom == null) {
        break missingId;
      }

      id = R.id.iv_stop;
      AppCompatImageView ivStop = ViewBindings.findChildViewById(rootView, id);
      if (ivStop == null) {
        break missingId;
      }

      id = R.id.lav_listen;
      LottieAnimationView lavListen = ViewBindings.findChildViewById(rootView, id);
      if (lavListen == null) {
        break missingId;
      }

      id = R.id.status_holder_view;
      View statusHolderView = ViewBindings.findChildViewById(rootView, id);
      if (statusHolderView == null) {
        break missingId;
      }

      id = R.id.tv_listen;
      AppCompatTextView tvListen = ViewBindings.findChildViewById(rootView, id);
      if (tvListen == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_bg_anim;
      View vBgAnim = ViewBindings.findChildViewById(rootView, id);
      if (vBgAnim == null) {
        break missingId;
      }

      return new ActivityOralEnglishBinding((ConstraintLayout) rootView, clStop, flRvContent,
          ivBack, ivBgHead, ivCall, ivClose, ivHead, ivMute, ivScrollToBottom, ivStop, lavListen,
          statusHolderView, tvListen, tvTitle, vBgAnim);
    }
    // getResourceName gives the full "package:type/entry" form, so a missing iv_call yields a
    // message ending in ":id/iv_call".
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object is returned on this path, so callers never see a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
