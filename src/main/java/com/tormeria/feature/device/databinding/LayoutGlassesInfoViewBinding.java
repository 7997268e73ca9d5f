/*
 * Inflates the glasses info layout and finds ten required child views by ID, offering them as
 * public final fields. Both inflate overloads end in bind, which builds the object through the
 * private constructor or throws. Lookups run in a fixed order, and the first missing view stops
 * the search. Its ID is then named in a NullPointerException.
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
import com.tormeria.feature.device.R;

/**
 * Only bind constructs instances, so a binding always carries all ten views and its
 * ConstraintLayout root.
 */
public final class LayoutGlassesInfoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clConnecting;

  @NonNull
  public final AppCompatImageView ivBattery;

  @NonNull
  public final AppCompatImageView ivGlasses;

  @NonNull
  public final AppCompatImageView ivWifiState;

  @NonNull
  public final LottieAnimationView lavConning;

  @NonNull
  public final LinearLayoutCompat llConnected;

  @NonNull
  public final LinearLayoutCompat llWifiReconnect;

  @NonNull
  public final AppCompatTextView tvBattery;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvReconnect;

  /**
   * Plain assignment with no checks; callers get non-null fields only because bind rejects any
   * null first.
   */
  private LayoutGlassesInfoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clConnecting, @NonNull AppCompatImageView ivBattery,
      @NonNull AppCompatImageView ivGlasses, @NonNull AppCompatImageView ivWifiState,
      @NonNull LottieAnimationView lavConning, @NonNull LinearLayoutCompat llConnected,
      @NonNull LinearLayoutCompat llWifiReconnect, @NonNull AppCompatTextView tvBattery,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvReconnect) {
    this.rootView = rootView;
    this.clConnecting = clConnecting;
    this.ivBattery = ivBattery;
    this.ivGlasses = ivGlasses;
    this.ivWifiState = ivWifiState;
    this.lavConning = lavConning;
    this.llConnected = llConnected;
    this.llWifiReconnect = llWifiReconnect;
    this.tvBattery = tvBattery;
    this.tvName = tvName;
    this.tvReconnect = tvReconnect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and no attach, leaving the root without a parent.
   */
  @NonNull
  public static LayoutGlassesInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGlassesInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, because with attachToRoot true it returns the parent instead of
    // this root. Attaching is done by addView below, and the root is then passed to bind.
    View root = inflater.inflate(R.layout.layout_glasses_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views in declaration order and stops at the first that is missing. A root with no
   * iv_wifi_state, for example, fails after three successful lookups and reports that ID.
   */
  @NonNull
  public static LayoutGlassesInfoViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first missing view's ID.
    int id;
    missingId: {
      // Setting id ahead of each search keeps it pointing at the view that was not found when
      // control breaks out.
      id = R.id.cl_connecting;
      ConstraintLayout clConnecting = ViewBindings.findChildViewById(rootView, id);
      if (clConnecting == null) {
        break missingId;
      }

      id = R.id.iv_battery;
      AppCompatImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.iv_glasses;
      AppCompatImageView ivGlasses = ViewBindings.findChildViewById(rootView, id);
      if (ivGlasses == null) {
        break missingId;
      }

      id = R.id.iv_wifi_state;
      AppCompatImageView ivWifiState = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiState == null) {
        break missingId;
      }

      id = R.id.lav_conning;
      LottieAnimationView lavConning = ViewBindings.findChildViewById(rootView, id);
      if (lavConning == null) {
        break missingId;
      }

      id = R.id.ll_connected;
      LinearLayoutCompat llConnected = ViewBindings.findChildViewById(rootView, id);
      if (llConnected == null) {
        break missingId;
      }

      id = R.id.ll_wifi_reconnect;
      LinearLayoutCompat llWifiReconnect = ViewBindings.findChildViewById(rootView, id);
      if (llWifiReconnect == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      AppCompatTextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_reconnect;
      AppCompatTextView tvReconnect = ViewBindings.findChildViewById(rootView, id);
      if (tvReconnect == null) {
        break missingId;
      }

      // All ten views were found. The cast needs the layout's top element to be a
      // ConstraintLayout.
      return new LayoutGlassesInfoViewBinding((ConstraintLayout) rootView, clConnecting, ivBattery,
          ivGlasses, ivWifiState, lavConning, llConnected, llWifiReconnect, tvBattery, tvName,
          tvReconnect);
    }
    // Converts the integer ID to its resource name for the error message; an ID unknown to these
    // resources raises Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
