/*
 * Holds typed references to the ten views of one home-feed item layout and to its ConstraintLayout
 * root, so callers can fill them without repeated id lookups. Both inflate overloads build the
 * tree from R.layout.adapter_home_feed_video_watch_item and hand its root to bind. bind resolves
 * every child by id and creates the instance through the private constructor. Because an instance
 * can only come from bind, every public field is non-null and points into the same tree that
 * getRoot returns.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class AdapterHomeFeedVideoWatchItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the exact view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView clDialCard;

  @NonNull
  public final ConstraintLayout clDialInfo;

  @NonNull
  public final AppCompatImageView ivDial;

  @NonNull
  public final AppCompatImageView ivDialBorder;

  @NonNull
  public final AppCompatImageView ivGuide;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final RelativeLayout rlDial;

  @NonNull
  public final RelativeLayout rlGuideContainer;

  @NonNull
  public final AppCompatTextView tvDialName;

  @NonNull
  public final AppCompatTextView tvHomeFeedDialTip;

  /**
   * Private so that every instance comes from bind, which has already checked each view argument
   * for null.
   */
  private AdapterHomeFeedVideoWatchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView clDialCard, @NonNull ConstraintLayout clDialInfo,
      @NonNull AppCompatImageView ivDial, @NonNull AppCompatImageView ivDialBorder,
      @NonNull AppCompatImageView ivGuide, @NonNull LinearLayout llText,
      @NonNull RelativeLayout rlDial, @NonNull RelativeLayout rlGuideContainer,
      @NonNull AppCompatTextView tvDialName, @NonNull AppCompatTextView tvHomeFeedDialTip) {
    this.rootView = rootView;
    this.clDialCard = clDialCard;
    this.clDialInfo = clDialInfo;
    this.ivDial = ivDial;
    this.ivDialBorder = ivDialBorder;
    this.ivGuide = ivGuide;
    this.llText = llText;
    this.rlDial = rlDial;
    this.rlGuideContainer = rlGuideContainer;
    this.tvDialName = tvDialName;
    this.tvHomeFeedDialTip = tvHomeFeedDialTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHomeFeedVideoWatchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomeFeedVideoWatchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns this layout's own root rather than the
    // parent; bind then receives the ConstraintLayout, and parent only supplies layout params.
    View root = inflater.inflate(R.layout.adapter_home_feed_video_watch_item, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException before any
    // binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomeFeedVideoWatchItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // The lookups run in a fixed order and id is overwritten before each one, so the error names
    // the first missing view. If both iv_dial and tv_dial_name are absent, the break happens with
    // id equal to R.id.iv_dial and the later ids are never checked.
    missingId: {
      id = R.id.cl_dial_card;
      // findChildViewById searches only the descendants of the root, so the root view itself
      // carrying this id does not count as a match.
      CardView clDialCard = ViewBindings.findChildViewById(rootView, id);
      if (clDialCard == null) {
        break missingId;
      }

      id = R.id.cl_dial_info;
      ConstraintLayout clDialInfo = ViewBindings.findChildViewById(rootView, id);
      if (clDialInfo == null) {
        break missingId;
      }

      id = R.id.iv_dial;
      AppCompatImageView ivDial = ViewBindings.findChildViewById(rootView, id);
      if (ivDial == null) {
        break missingId;
      }

      id = R.id.iv_dial_border;
      AppCompatImageView ivDialBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivDialBorder == null) {
        break missingId;
      }

      id = R.id.iv_guide;
      AppCompatImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.ll_text;
      LinearLayout llText = ViewBindings.findChildViewById(rootView, id);
      if (llText == null) {
        break missingId;
      }

      id = R.id.rl_dial;
      RelativeLayout rlDial = ViewBindings.findChildViewById(rootView, id);
      if (rlDial == null) {
        break missingId;
      }

      id = R.id.rl_guide_container;
      RelativeLayout rlGuideContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlGuideContainer == null) {
        break missingId;
      }

      id = R.id.tv_dial_name;
      AppCompatTextView tvDialName = ViewBindings.findChildViewById(rootView, id);
      if (tvDialName == null) {
        break missingId;
      }

      id = R.id.tv_home_feed_dial_tip;
      AppCompatTextView tvHomeFeedDialTip = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeFeedDialTip == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException, after all ten lookups have already succeeded.
      return new AdapterHomeFeedVideoWatchItemBinding((ConstraintLayout) rootView, clDialCard,
          clDialInfo, ivDial, ivDialBorder, ivGuide, llText, rlDial, rlGuideContainer, tvDialName,
          tvHomeFeedDialTip);
    }
    // getResourceName turns the int id into a readable name ending in "id/" plus the entry, for
    // example "id/iv_dial", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
