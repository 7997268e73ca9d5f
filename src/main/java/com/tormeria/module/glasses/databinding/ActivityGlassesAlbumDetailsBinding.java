/*
 * Resolves sixteen child views of one layout into public final fields, so screen code can use them
 * without lookups or null checks. inflate produces the view tree and passes its root to bind. bind
 * walks the IDs in a fixed order and either builds the binding through the private constructor or
 * throws a NullPointerException naming the first absent ID. getRoot returns the root, which must
 * be a ConstraintLayout.
 */
package com.tormeria.module.glasses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.glasses.R;

/**
 * Holds only references; it neither creates nor changes any view after construction, and every
 * field is final.
 */
public final class ActivityGlassesAlbumDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearLayoutCompat, so the view stored under cl_bottom must be a LinearLayoutCompat
   * or a subclass of it.
   */
  @NonNull
  public final LinearLayoutCompat clBottom;

  @NonNull
  public final FrameLayout flDel;

  @NonNull
  public final FrameLayout flDownload;

  @NonNull
  public final FrameLayout flHead;

  @NonNull
  public final FrameLayout flNoise;

  @NonNull
  public final FrameLayout flShare;

  @NonNull
  public final FrameLayout flVideoLoading;

  @NonNull
  public final AppCompatImageView ivDel;

  @NonNull
  public final AppCompatImageView ivDownload;

  @NonNull
  public final AppCompatImageView ivHead;

  @NonNull
  public final AppCompatImageView ivNoise;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvDetailTime;

  /**
   * Typed as a plain TextView, so the view under tv_handler_progress may be any TextView,
   * including AppCompatTextView.
   */
  @NonNull
  public final TextView tvHandlerProgress;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Private, so the only way to get an instance is bind, which passes sixteen already checked
   * views.
   */
  private ActivityGlassesAlbumDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat clBottom, @NonNull FrameLayout flDel,
      @NonNull FrameLayout flDownload, @NonNull FrameLayout flHead, @NonNull FrameLayout flNoise,
      @NonNull FrameLayout flShare, @NonNull FrameLayout flVideoLoading,
      @NonNull AppCompatImageView ivDel, @NonNull AppCompatImageView ivDownload,
      @NonNull AppCompatImageView ivHead, @NonNull AppCompatImageView ivNoise,
      @NonNull AppCompatImageView ivShare, @NonNull MyTitleBar titleBar,
      @NonNull AppCompatTextView tvDetailTime, @NonNull TextView tvHandlerProgress,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.flDel = flDel;
    this.flDownload = flDownload;
    this.flHead = flHead;
    this.flNoise = flNoise;
    this.flShare = flShare;
    this.flVideoLoading = flVideoLoading;
    this.ivDel = ivDel;
    this.ivDownload = ivDownload;
    this.ivHead = ivHead;
    this.ivNoise = ivNoise;
    this.ivShare = ivShare;
    this.titleBar = titleBar;
    this.tvDetailTime = tvDetailTime;
    this.tvHandlerProgress = tvHandlerProgress;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGlassesAlbumDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout parameters derived from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGlassesAlbumDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root itself. The optional
    // attach happens just below.
    View root = inflater.inflate(R.layout.activity_glasses_album_details, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGlassesAlbumDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in a fixed order, all fl_ IDs before the iv_ IDs. A layout missing several views
    // reports only the first one in this order.
    missingId: {
      id = R.id.cl_bottom;
      // findChildViewById is generic, so the cast to LinearLayoutCompat happens on assignment; a
      // view of another type under this ID throws ClassCastException, not the missing-view error.
      LinearLayoutCompat clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.fl_del;
      FrameLayout flDel = ViewBindings.findChildViewById(rootView, id);
      if (flDel == null) {
        break missingId;
      }

      id = R.id.fl_download;
      FrameLayout flDownload = ViewBindings.findChildViewById(rootView, id);
      if (flDownload == null) {
        break missingId;
      }

      id = R.id.fl_head;
      FrameLayout flHead = ViewBindings.findChildViewById(rootView, id);
      if (flHead == null) {
        break missingId;
      }

      id = R.id.fl_noise;
      FrameLayout flNoise = ViewBindings.findChildViewById(rootView, id);
      if (flNoise == null) {
        break missingId;
      }

      id = R.id.fl_share;
      FrameLayout flShare = ViewBindings.findChildViewById(rootView, id);
      if (flShare == null) {
        break missingId;
      }

      id = R.id.fl_video_loading;
      FrameLayout flVideoLoading = ViewBindings.findChildViewById(rootView, id);
      if (flVideoLoading == null) {
        break missingId;
      }

      id = R.id.iv_del;
      AppCompatImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_download;
      AppCompatImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_head;
      AppCompatImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_noise;
      AppCompatImageView ivNoise = ViewBindings.findChildViewById(rootView, id);
      if (ivNoise == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.titleBar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_detail_time;
      AppCompatTextView tvDetailTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTime == null) {
        break missingId;
      }

      id = R.id.tv_handler_progress;
      // Stored in a TextView variable, so any TextView subclass found under this ID is accepted.
      TextView tvHandlerProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvHandlerProgress == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      return new ActivityGlassesAlbumDetailsBinding((ConstraintLayout) rootView, clBottom, flDel,
          flDownload, flHead, flNoise, flShare, flVideoLoading, ivDel, ivDownload, ivHead, ivNoise,
          ivShare, titleBar, tvDetailTime, tvHandlerProgress, viewPager2);
    }
    // Example: if both fl_noise and iv_head are absent, the break happens at fl_noise because it
    // is checked first, so id equals R.id.fl_noise and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException instead of returning null, so a caller never holds a binding
    // with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
