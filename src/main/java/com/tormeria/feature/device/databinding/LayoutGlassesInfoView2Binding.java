/*
 * Collects the eleven descendant views of a glasses info layout under a ConstraintLayout root, so
 * callers update them through fields instead of ID searches. Both inflate overloads feed the new
 * tree to bind, which resolves each ID in declaration order and constructs the binding only when
 * all eleven are found. A single absent view aborts the whole bind with a NullPointerException
 * naming that ID, so no instance holds a null field. Fields are final and assigned once in the
 * private constructor.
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

public final class LayoutGlassesInfoView2Binding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows the ViewBinding return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clConnecting;

  @NonNull
  public final AppCompatImageView ivBattery;

  @NonNull
  public final AppCompatImageView ivGlasses;

  @NonNull
  public final AppCompatImageView ivShareNetwork;

  @NonNull
  public final LottieAnimationView lavConning;

  @NonNull
  public final LinearLayoutCompat llConnected;

  @NonNull
  public final LinearLayoutCompat llShareNetwork;

  @NonNull
  public final AppCompatTextView tvBattery;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvReconnect;

  @NonNull
  public final AppCompatTextView tvShareNetwork;

  private LayoutGlassesInfoView2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clConnecting, @NonNull AppCompatImageView ivBattery,
      @NonNull AppCompatImageView ivGlasses, @NonNull AppCompatImageView ivShareNetwork,
      @NonNull LottieAnimationView lavConning, @NonNull LinearLayoutCompat llConnected,
      @NonNull LinearLayoutCompat llShareNetwork, @NonNull AppCompatTextView tvBattery,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvReconnect,
      @NonNull AppCompatTextView tvShareNetwork) {
    this.rootView = rootView;
    this.clConnecting = clConnecting;
    this.ivBattery = ivBattery;
    this.ivGlasses = ivGlasses;
    this.ivShareNetwork = ivShareNetwork;
    this.lavConning = lavConning;
    this.llConnected = llConnected;
    this.llShareNetwork = llShareNetwork;
    this.tvBattery = tvBattery;
    this.tvName = tvName;
    this.tvReconnect = tvReconnect;
    this.tvShareNetwork = tvShareNetwork;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGlassesInfoView2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are applied and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGlassesInfoView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attach stays false because LayoutInflater would
    // otherwise return the parent instead of the new root, and bind needs the new root.
    View root = inflater.inflate(R.layout.layout_glasses_info_view2, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, since addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGlassesInfoView2Binding bind(@NonNull View rootView) {
    // Breaks out of the block on the first missing view so its ID can be reported.
    int id;
    missingId: {
      // Eleven lookups run in this order. For example, with ll_connected and tv_name both absent,
      // the search stops at ll_connected, id holds R.id.ll_connected, and tv_name is never tried.
      id = R.id.cl_connecting;
      // The result takes the type of the variable it is assigned to, so a view with this ID but
      // another class fails with ClassCastException, not with the missing-view message.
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

      id = R.id.iv_share_network;
      AppCompatImageView ivShareNetwork = ViewBindings.findChildViewById(rootView, id);
      if (ivShareNetwork == null) {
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

      id = R.id.ll_share_network;
      LinearLayoutCompat llShareNetwork = ViewBindings.findChildViewById(rootView, id);
      if (llShareNetwork == null) {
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

      id = R.id.tv_share_network;
      AppCompatTextView tvShareNetwork = ViewBindings.findChildViewById(rootView, id);
      if (tvShareNetwork == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout at the top of the layout; any other type throws
      // ClassCastException here, after all lookups have passed.
      return new LayoutGlassesInfoView2Binding((ConstraintLayout) rootView, clConnecting, ivBattery,
          ivGlasses, ivShareNetwork, lavConning, llConnected, llShareNetwork, tvBattery, tvName,
          tvReconnect, tvShareNetwork);
    }
    // id still holds the ID that failed; getResourceName expands it to the package:type/entry form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
