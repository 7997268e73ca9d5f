/*
 * Gives typed access to the views of the bt_glasses_preview layout: a ConstraintLayout root
 * holding a card, a close container, a Lottie animation, a loading row and an H264SurfaceView.
 * Both inflate overloads build the view tree and pass it to bind. bind looks up each required
 * child by id and returns a binding only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first id it could not find. Callers place the tree through
 * getRoot and reach its children through the public fields.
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
import com.tormeria.module.glasses.view.H264SurfaceView;

public final class BtGlassesPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardSurface;

  /**
   * bind does not look this view up by id; it assigns the root itself, so this field and getRoot()
   * return the same object.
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
  public final H264SurfaceView surfaceView;

  private BtGlassesPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardSurface, @NonNull ConstraintLayout clPreview,
      @NonNull FrameLayout flPreviewClose, @NonNull LottieAnimationView lavConning,
      @NonNull LinearLayoutCompat llPreviewLoading, @NonNull H264SurfaceView surfaceView) {
    this.rootView = rootView;
    this.cardSurface = cardSurface;
    this.clPreview = clPreview;
    this.flPreviewClose = flPreviewClose;
    this.lavConning = lavConning;
    this.llPreviewLoading = llPreviewLoading;
    this.surfaceView = surfaceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BtGlassesPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtGlassesPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while attachToRoot stays
    // false so the call returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.bt_glasses_preview, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtGlassesPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error below.
    int id;
    // Any failed lookup breaks out of this labeled block to the shared error path below, with id
    // still holding the id that failed. Only a complete set of views reaches the return.
    missingId: {
      id = R.id.card_surface;
      CardView cardSurface = ViewBindings.findChildViewById(rootView, id);
      if (cardSurface == null) {
        break missingId;
      }

      // The root is cast here, after card_surface has already been found. A root of another type
      // fails with ClassCastException rather than the missing-view error.
      ConstraintLayout clPreview = (ConstraintLayout) rootView;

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

      id = R.id.surface_view;
      H264SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      return new BtGlassesPreviewBinding((ConstraintLayout) rootView, cardSurface, clPreview,
          flPreviewClose, lavConning, llPreviewLoading, surfaceView);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing surface_view
    // gives a message ending in id/surface_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
