/*
 * Inflates the glasses info layout, finds thirteen required child views by ID and holds them as
 * typed public fields beside the root. Both inflate overloads funnel into bind, which is also the
 * only path to the private constructor. A binding therefore exists only when every view was found.
 * bind checks the views in a fixed order and reports the first one absent by throwing. Instances
 * hold no state beyond these final view references.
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
 * The private constructor is reachable only through bind, so every public field refers to a view
 * found under the same root.
 */
public final class LayoutGlassesInfoView3Binding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts its argument to ConstraintLayout only after all lookups
   * pass, so a different root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clConnecting;

  @NonNull
  public final AppCompatImageView ivBatteryL;

  @NonNull
  public final AppCompatImageView ivBatteryR;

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
  public final AppCompatTextView tvBatteryL;

  @NonNull
  public final AppCompatTextView tvBatteryR;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvReconnect;

  @NonNull
  public final AppCompatTextView tvShareNetwork;

  /**
   * Stores what bind found without checking it again, so the non-null promise of each field rests
   * entirely on bind.
   */
  private LayoutGlassesInfoView3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clConnecting, @NonNull AppCompatImageView ivBatteryL,
      @NonNull AppCompatImageView ivBatteryR, @NonNull AppCompatImageView ivGlasses,
      @NonNull AppCompatImageView ivShareNetwork, @NonNull LottieAnimationView lavConning,
      @NonNull LinearLayoutCompat llConnected, @NonNull LinearLayoutCompat llShareNetwork,
      @NonNull AppCompatTextView tvBatteryL, @NonNull AppCompatTextView tvBatteryR,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvReconnect,
      @NonNull AppCompatTextView tvShareNetwork) {
    this.rootView = rootView;
    this.clConnecting = clConnecting;
    this.ivBatteryL = ivBatteryL;
    this.ivBatteryR = ivBatteryR;
    this.ivGlasses = ivGlasses;
    this.ivShareNetwork = ivShareNetwork;
    this.lavConning = lavConning;
    this.llConnected = llConnected;
    this.llShareNetwork = llShareNetwork;
    this.tvBatteryL = tvBatteryL;
    this.tvBatteryR = tvBatteryR;
    this.tvName = tvName;
    this.tvReconnect = tvReconnect;
    this.tvShareNetwork = tvShareNetwork;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent-derived layout params and is left detached.
   */
  @NonNull
  public static LayoutGlassesInfoView3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGlassesInfoView3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true the inflater returns the parent, not the
    // layout root, and bind must receive the root. A non-null parent still supplies the root's
    // layout params before any manual addView.
    View root = inflater.inflate(R.layout.layout_glasses_info_view3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Either returns a complete binding or throws; it never returns null and never yields a partly
   * filled binding.
   */
  @NonNull
  public static LayoutGlassesInfoView3Binding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first missing view's ID.
    int id;
    missingId: {
      // id is written before each lookup, so a break leaves it naming the view that failed. If
      // cl_connecting is absent, for instance, the message names that ID and no later lookups run.
      id = R.id.cl_connecting;
      // findChildViewById yields null when no view under rootView carries this ID; that null is
      // what triggers each break.
      ConstraintLayout clConnecting = ViewBindings.findChildViewById(rootView, id);
      if (clConnecting == null) {
        break missingId;
      }

      id = R.id.iv_battery_l;
      AppCompatImageView ivBatteryL = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryL == null) {
        break missingId;
      }

      id = R.id.iv_battery_r;
      AppCompatImageView ivBatteryR = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryR == null) {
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

      id = R.id.tv_battery_l;
      AppCompatTextView tvBatteryL = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryL == null) {
        break missingId;
      }

      id = R.id.tv_battery_r;
      AppCompatTextView tvBatteryR = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryR == null) {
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

      // Reached only after all thirteen lookups returned non-null views.
      return new LayoutGlassesInfoView3Binding((ConstraintLayout) rootView, clConnecting, ivBatteryL,
          ivBatteryR, ivGlasses, ivShareNetwork, lavConning, llConnected, llShareNetwork, tvBatteryL,
          tvBatteryR, tvName, tvReconnect, tvShareNetwork);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
