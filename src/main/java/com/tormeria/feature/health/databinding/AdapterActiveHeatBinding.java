/*
 * Inflates or wraps the adapter_active_heat layout and exposes its one ImageView and two TextViews
 * as typed fields under a LinearLayoutCompat root. Instances come only from the static inflate or
 * bind methods, and bind fails with a NullPointerException naming the first absent id.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.health.R;

public final class AdapterActiveHeatBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat because bind casts the root to that class.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivActiveIcon;

  @NonNull
  public final TextView tvActiveName;

  @NonNull
  public final TextView tvActiveValue;

  private AdapterActiveHeatBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivActiveIcon, @NonNull TextView tvActiveName,
      @NonNull TextView tvActiveValue) {
    this.rootView = rootView;
    this.ivActiveIcon = ivActiveIcon;
    this.tvActiveName = tvActiveName;
    this.tvActiveValue = tvActiveValue;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterActiveHeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent so the root gets matching layout params but stays detached. addView runs
   * only when attachToParent is true, so parent must then be non-null.
   */
  @NonNull
  public static AdapterActiveHeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_active_heat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterActiveHeatBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Checks run icon, then name, then value. If iv_active_icon is missing, the message names it
    // even when the text views are missing too.
    missingId: {
      id = R.id.iv_active_icon;
      ImageView ivActiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivActiveIcon == null) {
        break missingId;
      }

      id = R.id.tv_active_name;
      TextView tvActiveName = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveName == null) {
        break missingId;
      }

      id = R.id.tv_active_value;
      TextView tvActiveValue = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveValue == null) {
        break missingId;
      }

      // The two TextViews share a type, so swapping tvActiveName and tvActiveValue here would
      // compile but bind each field to the other view.
      return new AdapterActiveHeatBinding((LinearLayoutCompat) rootView, ivActiveIcon, tvActiveName,
          tvActiveValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
