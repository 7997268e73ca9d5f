package com.tormeria.feature.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.sport.R;

/**
 * Binding for fragment_sport_google: the Google map fragment (map_fragment, found through the
 * child fragment manager) under the map's buttons.
 */
public final class FragmentSportGoogleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivKmMark;

  @NonNull
  public final ImageView ivMapType;

  @NonNull
  public final ImageView ivResetLocation;

  @NonNull
  public final LinearLayout llFunctionBtn;

  private FragmentSportGoogleBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivKmMark,
      @NonNull ImageView ivMapType, @NonNull ImageView ivResetLocation,
      @NonNull LinearLayout llFunctionBtn) {
    this.rootView = rootView;
    this.ivKmMark = ivKmMark;
    this.ivMapType = ivMapType;
    this.ivResetLocation = ivResetLocation;
    this.llFunctionBtn = llFunctionBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSportGoogleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSportGoogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sport_google, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSportGoogleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_km_mark;
      ImageView ivKmMark = ViewBindings.findChildViewById(rootView, id);
      if (ivKmMark == null) {
        break missingId;
      }

      id = R.id.iv_map_type;
      ImageView ivMapType = ViewBindings.findChildViewById(rootView, id);
      if (ivMapType == null) {
        break missingId;
      }

      id = R.id.iv_reset_location;
      ImageView ivResetLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivResetLocation == null) {
        break missingId;
      }

      id = R.id.ll_function_btn;
      LinearLayout llFunctionBtn = ViewBindings.findChildViewById(rootView, id);
      if (llFunctionBtn == null) {
        break missingId;
      }

      return new FragmentSportGoogleBinding((FrameLayout) rootView, ivKmMark, ivMapType,
          ivResetLocation, llFunctionBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
