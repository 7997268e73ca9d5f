/*
 * Holds typed references to the twelve children of the activity_live_audio layout under a
 * ConstraintLayout root: a RecyclerView, five image views, two FrameLayouts, a Chronometer and
 * three text views. The two inflate overloads create the view tree and pass it to bind, which can
 * also be used on an existing tree. bind finds the children one by one and either builds an
 * instance with all of them or throws, naming the first missing id. All fields are final and set
 * only by the private constructor, so an instance never changes which views it refers to.
 */
package com.tormeria.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.jacket.R;

public final class ActivityLiveAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView chatRecyclerView;

  @NonNull
  public final AppCompatImageView ivHangUp;

  @NonNull
  public final AppCompatImageView ivMicrophone;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final AppCompatImageView ivSwap;

  @NonNull
  public final AppCompatImageView ivVoice;

  @NonNull
  public final FrameLayout localVideoViewContainer;

  @NonNull
  public final FrameLayout topLayout;

  /**
   * Although its name starts with tv, this field is a Chronometer. Since Chronometer extends
   * TextView, text methods still apply alongside the Chronometer ones.
   */
  @NonNull
  public final Chronometer tvCountdown;

  @NonNull
  public final AppCompatTextView tvJoinDesc;

  @NonNull
  public final AppCompatTextView tvSourceLanDesc;

  @NonNull
  public final AppCompatTextView tvTransLanDesc;

  private ActivityLiveAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView chatRecyclerView, @NonNull AppCompatImageView ivHangUp,
      @NonNull AppCompatImageView ivMicrophone, @NonNull AppCompatImageView ivShare,
      @NonNull AppCompatImageView ivSwap, @NonNull AppCompatImageView ivVoice,
      @NonNull FrameLayout localVideoViewContainer, @NonNull FrameLayout topLayout,
      @NonNull Chronometer tvCountdown, @NonNull AppCompatTextView tvJoinDesc,
      @NonNull AppCompatTextView tvSourceLanDesc, @NonNull AppCompatTextView tvTransLanDesc) {
    this.rootView = rootView;
    this.chatRecyclerView = chatRecyclerView;
    this.ivHangUp = ivHangUp;
    this.ivMicrophone = ivMicrophone;
    this.ivShare = ivShare;
    this.ivSwap = ivSwap;
    this.ivVoice = ivVoice;
    this.localVideoViewContainer = localVideoViewContainer;
    this.topLayout = topLayout;
    this.tvCountdown = tvCountdown;
    this.tvJoinDesc = tvJoinDesc;
    this.tvSourceLanDesc = tvSourceLanDesc;
    this.tvTransLanDesc = tvTransLanDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes no parent, so the inflated root gets no layout parameters
    // from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false always yields the layout's own ConstraintLayout root,
    // which is what bind casts. Inflating with true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_live_audio, parent, false);
    // Here parent must be non-null, or addView throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveAudioBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the id of the view that was not found.
    int id;
    // Lookups run in declaration order, chat_recyclerView first and tv_trans_lan_desc last. The
    // first one that returns null breaks out, so only one missing view is reported per call, even
    // if several are absent.
    missingId: {
      id = R.id.chat_recyclerView;
      RecyclerView chatRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatRecyclerView == null) {
        break missingId;
      }

      id = R.id.iv_hang_up;
      AppCompatImageView ivHangUp = ViewBindings.findChildViewById(rootView, id);
      if (ivHangUp == null) {
        break missingId;
      }

      id = R.id.iv_microphone;
      AppCompatImageView ivMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (ivMicrophone == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_swap;
      AppCompatImageView ivSwap = ViewBindings.findChildViewById(rootView, id);
      if (ivSwap == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      AppCompatImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.local_video_view_container;
      FrameLayout localVideoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (localVideoViewContainer == null) {
        break missingId;
      }

      id = R.id.top_layout;
      FrameLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      Chronometer tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_join_desc;
      AppCompatTextView tvJoinDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinDesc == null) {
        break missingId;
      }

      id = R.id.tv_source_lan_desc;
      AppCompatTextView tvSourceLanDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceLanDesc == null) {
        break missingId;
      }

      id = R.id.tv_trans_lan_desc;
      AppCompatTextView tvTransLanDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTransLanDesc == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityLiveAudioBinding((ConstraintLayout) rootView, chatRecyclerView, ivHangUp,
          ivMicrophone, ivShare, ivSwap, ivVoice, localVideoViewContainer, topLayout, tvCountdown,
          tvJoinDesc, tvSourceLanDesc, tvTransLanDesc);
    }
    // Example: if iv_share is missing but the three views before it exist, id equals
    // R.id.iv_share, and the message ends with that id's full name in package:id/iv_share form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
