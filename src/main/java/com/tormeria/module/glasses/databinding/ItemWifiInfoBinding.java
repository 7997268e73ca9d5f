/*
 * Wraps a LinearLayoutCompat item that holds a ConstraintLayout, three image views and a text
 * view. inflate builds the views from the layout resource and passes the root to bind. bind checks
 * the five children in a fixed order and either returns a binding holding all of them or throws,
 * naming the first absent id. The binding keeps no state beyond these view references.
 */
package com.tormeria.module.glasses.databinding;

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

import com.tormeria.module.glasses.R;

public final class ItemWifiInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clWifiInfo;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivLock;

  @NonNull
  public final AppCompatImageView ivWifi;

  @NonNull
  public final AppCompatTextView tvWifi;

  private ItemWifiInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clWifiInfo, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatImageView ivLock, @NonNull AppCompatImageView ivWifi,
      @NonNull AppCompatTextView tvWifi) {
    this.rootView = rootView;
    this.clWifiInfo = clWifiInfo;
    this.ivArrow = ivArrow;
    this.ivLock = ivLock;
    this.ivWifi = ivWifi;
    this.tvWifi = tvWifi;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWifiInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result detached, so adding it to a container is up to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWifiInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_wifi_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWifiInfoBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      // Lookups stop at the first miss. If cl_wifi_info and iv_arrow are found but iv_lock is not,
      // id stays at iv_lock, iv_wifi and tv_wifi are never searched, and the error reports
      // iv_lock.
      id = R.id.cl_wifi_info;
      ConstraintLayout clWifiInfo = ViewBindings.findChildViewById(rootView, id);
      if (clWifiInfo == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      AppCompatImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_wifi;
      AppCompatImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.tv_wifi;
      AppCompatTextView tvWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvWifi == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; otherwise this cast throws ClassCastException even
      // with all five children present.
      return new ItemWifiInfoBinding((LinearLayoutCompat) rootView, clWifiInfo, ivArrow, ivLock,
          ivWifi, tvWifi);
    }
    // getResourceName turns id into its full package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
