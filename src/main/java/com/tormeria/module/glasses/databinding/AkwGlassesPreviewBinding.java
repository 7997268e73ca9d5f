/*
 * Binds the preview layout: a CardView, a FrameLayout, a LottieAnimationView, a LinearLayoutCompat
 * and an RtspVideoView, plus the root. inflate builds R.layout.akw_glasses_preview and hands the
 * root to bind. bind looks up five ids in order and throws a NullPointerException naming the first
 * absent one. clPreview is not looked up like the other fields: it is the root itself, so
 * clPreview and getRoot return the same object.
 */
package com.tormeria.module.glasses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tormeria.module.glasses.R;
import com.tormeria.module.glasses.view.RtspVideoView;

/**
 * All fields are final and set once, through the private constructor, by bind.
 */
public final class AkwGlassesPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardSurface;

  /**
   * The same object as rootView, so anything done to it applies to the whole inflated layout.
   */
  @NonNull
  public final ConstraintLayout clPreview;

  @NonNull
  public final FrameLayout flPreviewClose;

  @NonNull
  public final LottieAnimationView lavConning;

  @NonNull
  public final LinearLayoutCompat llPreviewLoading;

  @NonNull
  public final RtspVideoView rtspPlayView;

  private AkwGlassesPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardSurface, @NonNull ConstraintLayout clPreview,
      @NonNull FrameLayout flPreviewClose, @NonNull LottieAnimationView lavConning,
      @NonNull LinearLayoutCompat llPreviewLoading, @NonNull RtspVideoView rtspPlayView) {
    this.rootView = rootView;
    this.cardSurface = cardSurface;
    this.clPreview = clPreview;
    this.flPreviewClose = flPreviewClose;
    this.lavConning = lavConning;
    this.llPreviewLoading = llPreviewLoading;
    this.rtspPlayView = rtspPlayView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same instance as clPreview.
    return rootView;
  }

  @NonNull
  public static AkwGlassesPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AkwGlassesPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. A non-null parent only contributes layout params before bind runs.
    View root = inflater.inflate(R.layout.akw_glasses_preview, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AkwGlassesPreviewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the absent view, such as
    // R.id.lav_conning, for the message below.
    missingId: {
      id = R.id.card_surface;
      CardView cardSurface = ViewBindings.findChildViewById(rootView, id);
      if (cardSurface == null) {
        break missingId;
      }

      // The root layout itself is the preview container
      ConstraintLayout clPreview = (ConstraintLayout) rootView;

      // The root is cast to ConstraintLayout just above, before these lookups run. A root of
      // another class therefore fails with a ClassCastException as soon as card_surface has been
      // found.
      id = R.id.fl_preview_close;
      FrameLayout flPreviewClose = ViewBindings.findChildViewById(rootView, id);
      if (flPreviewClose == null) {
        break missingId;
      }

      id = R.id.lav_conning;
      LottieAnimationView lavConning = ViewBindings.findChildViewById(rootView, id);
      if (lavConning == null) {
        break missingId;
      }

      id = R.id.ll_preview_loading;
      LinearLayoutCompat llPreviewLoading = ViewBindings.findChildViewById(rootView, id);
      if (llPreviewLoading == null) {
        break missingId;
      }

      id = R.id.rtsp_play_view;
      RtspVideoView rtspPlayView = ViewBindings.findChildViewById(rootView, id);
      if (rtspPlayView == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as clPreview, so both fields point to
      // one view.
      return new AkwGlassesPreviewBinding((ConstraintLayout) rootView, cardSurface, clPreview,
          flPreviewClose, lavConning, llPreviewLoading, rtspPlayView);
    }
    // Reached only through a break. getResourceName expands the stored id to its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
