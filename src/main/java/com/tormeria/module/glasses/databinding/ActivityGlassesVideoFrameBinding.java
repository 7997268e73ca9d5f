/*
 * Holds the child views of the activity_glasses_video_frame layout, including a nested
 * StatusBarBinding for an included status bar section. bind looks up each of the eight IDs in
 * turn. For status_bar_layout it finds the included view as a plain View and wraps it with
 * StatusBarBinding.bind, so that section's children are reached through statusBarLayout and not as
 * fields here. Any ID that is not found stops the lookups and raises a NullPointerException naming
 * it. Otherwise the private constructor receives every reference, and the fields never change
 * afterwards.
 */
package com.tormeria.module.glasses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.databinding.StatusBarBinding;
import com.tormeria.module.glasses.R;

public final class ActivityGlassesVideoFrameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flClose;

  @NonNull
  public final AppCompatImageView ivFrame;

  @NonNull
  public final RecyclerView rvFrame;

  /**
   * A binding object, not a view. Its root is the view found under status_bar_layout.
   */
  @NonNull
  public final StatusBarBinding statusBarLayout;

  @NonNull
  public final AppCompatTextView tvExport;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final AppCompatTextView tvTip2;

  /**
   * Declared as plain View, so callers get only View methods on it.
   */
  @NonNull
  public final View viewLine;

  private ActivityGlassesVideoFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flClose, @NonNull AppCompatImageView ivFrame,
      @NonNull RecyclerView rvFrame, @NonNull StatusBarBinding statusBarLayout,
      @NonNull AppCompatTextView tvExport, @NonNull AppCompatTextView tvTip,
      @NonNull AppCompatTextView tvTip2, @NonNull View viewLine) {
    this.rootView = rootView;
    this.flClose = flClose;
    this.ivFrame = ivFrame;
    this.rvFrame = rvFrame;
    this.statusBarLayout = statusBarLayout;
    this.tvExport = tvExport;
    this.tvTip = tvTip;
    this.tvTip2 = tvTip2;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGlassesVideoFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGlassesVideoFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_glasses_video_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGlassesVideoFrameBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.fl_close;
      FrameLayout flClose = ViewBindings.findChildViewById(rootView, id);
      if (flClose == null) {
        break missingId;
      }

      id = R.id.iv_frame;
      AppCompatImageView ivFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame == null) {
        break missingId;
      }

      id = R.id.rv_frame;
      RecyclerView rvFrame = ViewBindings.findChildViewById(rootView, id);
      if (rvFrame == null) {
        break missingId;
      }

      id = R.id.status_bar_layout;
      // Typed as View so it can be passed to StatusBarBinding.bind, which resolves the included
      // section's own children.
      View statusBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusBarLayout == null) {
        break missingId;
      }
      // Wrapping happens inside the labeled block, so it runs only after status_bar_layout itself
      // was found, and before tv_export is looked up.
      StatusBarBinding binding_statusBarLayout = StatusBarBinding.bind(statusBarLayout);

      id = R.id.tv_export;
      AppCompatTextView tvExport = ViewBindings.findChildViewById(rootView, id);
      if (tvExport == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_tip2;
      AppCompatTextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The constructor stores the wrapped StatusBarBinding, not the raw view.
      return new ActivityGlassesVideoFrameBinding((ConstraintLayout) rootView, flClose, ivFrame,
          rvFrame, binding_statusBarLayout, tvExport, tvTip, tvTip2, viewLine);
    }
    // Only the eight IDs checked in this method can reach here, and the message names whichever
    // lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
