/*
 * Gives typed, non-null references to the views that code needs from the activity_face_trans
 * layout, each found by id under one ConstraintLayout root. A caller gets an instance in one of
 * two ways: through inflate, which builds the view tree from the layout and hands it to bind, or
 * by calling bind directly on a tree that already exists. bind looks up each id in a fixed order
 * and throws on the first one it cannot find, so any instance it returns has every field set. The
 * fields are final and set once in the private constructor, so they point at the same views for
 * the whole life of the instance.
 */
package com.tormeria.module.jacket.databinding;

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
import com.tormeria.commonui.view.AiEnergyExpendView;
import com.tormeria.module.jacket.R;

/**
 * Each public field maps one id of the layout to a view of the declared type; the root is kept
 * private and reached only through getRoot.
 */
public final class ActivityFaceTransBinding implements ViewBinding {
  /**
   * Holds the tree passed to bind, cast to ConstraintLayout there; every lookup searches beneath
   * this view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AiEnergyExpendView aeeView1;

  @NonNull
  public final AiEnergyExpendView aeeView2;

  @NonNull
  public final ConstraintLayout clCancel;

  @NonNull
  public final ConstraintLayout clConvert;

  @NonNull
  public final ConstraintLayout clFail;

  @NonNull
  public final ConstraintLayout clRecording;

  /**
   * Holds a FrameLayout, unlike the ConstraintLayout-typed cl fields above, so only FrameLayout
   * APIs are reachable through it.
   */
  @NonNull
  public final FrameLayout clVoiceRecord;

  @NonNull
  public final FrameLayout flMask;

  @NonNull
  public final LottieAnimationView ivAnim;

  @NonNull
  public final AppCompatImageView ivBack;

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
  public final ConstraintLayout llSpeak;

  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final RecyclerView rvTalk;

  /**
   * Holds a nested binding rather than a view: the included views are reached through its own
   * fields, and its root through its getRoot.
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
  public final AppCompatTextView tvRecordTip2;

  @NonNull
  public final TextView tvRigh;

  /**
   * Holds an image view, as does tvSpeakRight, so text setters are not available through these two
   * fields.
   */
  @NonNull
  public final AppCompatImageView tvSpeakLeft;

  @NonNull
  public final AppCompatImageView tvSpeakRight;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances come only from bind, and only after every lookup has succeeded; it
   * stores each argument as is, in field order.
   */
  private ActivityFaceTransBinding(@NonNull ConstraintLayout rootView,
      @NonNull AiEnergyExpendView aeeView1, @NonNull AiEnergyExpendView aeeView2,
      @NonNull ConstraintLayout clCancel, @NonNull ConstraintLayout clConvert,
      @NonNull ConstraintLayout clFail, @NonNull ConstraintLayout clRecording,
      @NonNull FrameLayout clVoiceRecord, @NonNull FrameLayout flMask,
      @NonNull LottieAnimationView ivAnim, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivCancel, @NonNull LottieAnimationView ivConvert,
      @NonNull ImageView ivExchange, @NonNull AppCompatImageView ivFail,
      @NonNull AppCompatImageView ivFailClose, @NonNull AppCompatImageView ivMenu,
      @NonNull LinearLayoutCompat llLanguage, @NonNull LinearLayoutCompat llLeft,
      @NonNull LinearLayoutCompat llRight, @NonNull ConstraintLayout llSpeak,
      @NonNull ConstraintLayout llTitle, @NonNull RecyclerView rvTalk,
      @NonNull StatusBarBinding statusBarLayout, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvFail, @NonNull AppCompatTextView tvFailTip,
      @NonNull TextView tvLeft, @NonNull AppCompatTextView tvRecordTip2, @NonNull TextView tvRigh,
      @NonNull AppCompatImageView tvSpeakLeft, @NonNull AppCompatImageView tvSpeakRight,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.aeeView1 = aeeView1;
    this.aeeView2 = aeeView2;
    this.clCancel = clCancel;
    this.clConvert = clConvert;
    this.clFail = clFail;
    this.clRecording = clRecording;
    this.clVoiceRecord = clVoiceRecord;
    this.flMask = flMask;
    this.ivAnim = ivAnim;
    this.ivBack = ivBack;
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
    this.tvRecordTip2 = tvRecordTip2;
    this.tvRigh = tvRigh;
    this.tvSpeakLeft = tvSpeakLeft;
    this.tvSpeakRight = tvSpeakRight;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same ConstraintLayout that bind received, narrowed from View, so callers can use
   * layout-specific APIs on it without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent,
   * and the caller must add getRoot() to a window or container itself.
   */
  @NonNull
  public static ActivityFaceTransBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand below, so the inflater still uses parent to build the
    // root's layout params while the value bound is always the inflated view, never parent.
    View root = inflater.inflate(R.layout.activity_face_trans, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the root is attached, so if an id is missing the exception is thrown
    // while the root stays added to parent.
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a ConstraintLayout holding every listed id; a root of another
   * type passes all lookups and then throws ClassCastException at the constructor call.
   */
  @NonNull
  public static ActivityFaceTransBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id looked up last, so when a lookup fails and breaks out of this labeled
    // block, the code after the block can name exactly that id.
    missingId: {
      id = R.id.aee_view1;
      // Searches the views under rootView for the id and returns null when none matches; the
      // result is cast to the declared type on assignment, so a view of the wrong type throws
      // ClassCastException instead of breaking out.
      AiEnergyExpendView aeeView1 = ViewBindings.findChildViewById(rootView, id);
      if (aeeView1 == null) {
        break missingId;
      }

      id = R.id.aee_view2;
      AiEnergyExpendView aeeView2 = ViewBindings.findChildViewById(rootView, id);
      if (aeeView2 == null) {
        break missingId;
      }

      id = R.id.cl_cancel;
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
      ConstraintLayout llSpeak = ViewBindings.findChildViewById(rootView, id);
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
      // Looked up as a plain View, because it is handed to StatusBarBinding.bind below instead of
      // being stored directly.
      View statusBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusBarLayout == null) {
        break missingId;
      }
      // Builds the nested binding from the found view; any failure inside that call comes from
      // StatusBarBinding, not from the missing-id path here.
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
      AppCompatImageView tvSpeakLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakLeft == null) {
        break missingId;
      }

      id = R.id.tv_speak_right;
      AppCompatImageView tvSpeakRight = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, which is what makes the @NonNull
      // on each field hold.
      return new ActivityFaceTransBinding((ConstraintLayout) rootView, aeeView1, aeeView2,
          clCancel, clConvert, clFail, clRecording, clVoiceRecord, flMask, ivAnim, ivBack, ivCancel,
          ivConvert, ivExchange, ivFail, ivFailClose, ivMenu, llLanguage, llLeft, llRight, llSpeak,
          llTitle, rvTalk, binding_statusBarLayout, tvCancel, tvFail, tvFailTip, tvLeft,
          tvRecordTip2, tvRigh, tvSpeakLeft, tvSpeakRight, tvTitle);
    }
    // Turns the numeric id into its resource name for the message; for example, a failed tv_fail
    // lookup gives a message ending in id/tv_fail.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, because the lookups stop at the first null and later
    // ids are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
