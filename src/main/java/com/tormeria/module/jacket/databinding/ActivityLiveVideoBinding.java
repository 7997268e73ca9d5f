/*
 * Gives typed access to the sixteen child views of the activity_live_video layout, which sit under
 * a ConstraintLayout root. Callers use fields instead of repeated id lookups. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up every required id in a
 * fixed order and constructs the binding only when all of them are found. A missing view stops the
 * lookups at once and is reported by its resource name in a NullPointerException. After
 * construction nothing changes, since every field is final and only the private constructor sets
 * them.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.jacket.R;

public final class ActivityLiveVideoBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to ConstraintLayout; being private, it is reached
   * only through getRoot.
   */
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
  public final AppCompatImageView ivSwitchCamera;

  @NonNull
  public final AppCompatImageView ivVoice;

  @NonNull
  public final CardView localVideoCardView;

  @NonNull
  public final FrameLayout localVideoViewContainer;

  @NonNull
  public final FrameLayout topLayout;

  /**
   * Typed as a Chronometer rather than a plain text view, so callers get its start, stop and
   * base-time methods along with its text.
   */
  @NonNull
  public final Chronometer tvCountdown;

  @NonNull
  public final AppCompatTextView tvJoinDesc;

  @NonNull
  public final AppCompatTextView tvSourceLanDesc;

  @NonNull
  public final AppCompatTextView tvTransLanDesc;

  @NonNull
  public final CardView userVideoViewCardView;

  @NonNull
  public final FrameLayout userVideoViewContainer;

  private ActivityLiveVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView chatRecyclerView, @NonNull AppCompatImageView ivHangUp,
      @NonNull AppCompatImageView ivMicrophone, @NonNull AppCompatImageView ivShare,
      @NonNull AppCompatImageView ivSwap, @NonNull AppCompatImageView ivSwitchCamera,
      @NonNull AppCompatImageView ivVoice, @NonNull CardView localVideoCardView,
      @NonNull FrameLayout localVideoViewContainer, @NonNull FrameLayout topLayout,
      @NonNull Chronometer tvCountdown, @NonNull AppCompatTextView tvJoinDesc,
      @NonNull AppCompatTextView tvSourceLanDesc, @NonNull AppCompatTextView tvTransLanDesc,
      @NonNull CardView userVideoViewCardView, @NonNull FrameLayout userVideoViewContainer) {
    this.rootView = rootView;
    this.chatRecyclerView = chatRecyclerView;
    this.ivHangUp = ivHangUp;
    this.ivMicrophone = ivMicrophone;
    this.ivShare = ivShare;
    this.ivSwap = ivSwap;
    this.ivSwitchCamera = ivSwitchCamera;
    this.ivVoice = ivVoice;
    this.localVideoCardView = localVideoCardView;
    this.localVideoViewContainer = localVideoViewContainer;
    this.topLayout = topLayout;
    this.tvCountdown = tvCountdown;
    this.tvJoinDesc = tvJoinDesc;
    this.tvSourceLanDesc = tvSourceLanDesc;
    this.tvTransLanDesc = tvTransLanDesc;
    this.userVideoViewCardView = userVideoViewCardView;
    this.userVideoViewContainer = userVideoViewContainer;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type, so callers get
   * the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout attributes on the root element are not turned into layout
   * parameters, and the root stays detached until the caller adds it.
   */
  @NonNull
  public static ActivityLiveVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters for the
    // root; when attachment is requested, the addView below does it.
    View root = inflater.inflate(R.layout.activity_live_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups happen in bind, so a layout that lacks a required view fails here rather than
    // later, at first use of a field.
    return bind(root);
  }

  @NonNull
  public static ActivityLiveVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break leaves this labeled block with id still holding the lookup that came back null;
    // only the return at the end of the block skips the throw below.
    missingId: {
      // Lookups run in this order and stop at the first missing view. If chat_recyclerView and
      // iv_hang_up are found but iv_microphone is not, id holds R.id.iv_microphone at the break,
      // and the thirteen ids after it are never searched.
      id = R.id.chat_recyclerView;
      // findChildViewById searches below rootView and returns null when no view has this id. Its
      // generic result is cast to the local variable's type, so a view of another class fails with
      // a ClassCastException rather than null.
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

      id = R.id.iv_switch_camera;
      AppCompatImageView ivSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchCamera == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      AppCompatImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.local_video_cardView;
      CardView localVideoCardView = ViewBindings.findChildViewById(rootView, id);
      if (localVideoCardView == null) {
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

      id = R.id.user_video_view_cardView;
      CardView userVideoViewCardView = ViewBindings.findChildViewById(rootView, id);
      if (userVideoViewCardView == null) {
        break missingId;
      }

      id = R.id.user_video_view_container;
      FrameLayout userVideoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (userVideoViewContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; a root of any other
      // class throws a ClassCastException here.
      return new ActivityLiveVideoBinding((ConstraintLayout) rootView, chatRecyclerView, ivHangUp,
          ivMicrophone, ivShare, ivSwap, ivSwitchCamera, ivVoice, localVideoCardView,
          localVideoViewContainer, topLayout, tvCountdown, tvJoinDesc, tvSourceLanDesc,
          tvTransLanDesc, userVideoViewCardView, userVideoViewContainer);
    }
    // Reached only through a break. getResourceName turns the failed id into its full
    // package:type/entry name for the message. The local String may share the label's spelling
    // because Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
