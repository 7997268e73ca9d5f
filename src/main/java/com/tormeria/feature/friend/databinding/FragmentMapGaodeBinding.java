/*
 * Binds the fragment_map_gaode layout, which consists of a single CustomGaodeTextureMapView acting
 * as both root and mapView. bind does no child lookups, so there is no missing-ID path. A null
 * root raises a NullPointerException with the message "rootView", and a root of another class
 * raises a ClassCastException.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormeria.commonui.view.CustomGaodeTextureMapView;
import com.tormeria.feature.friend.R;

public final class FragmentMapGaodeBinding implements ViewBinding {
  @NonNull
  private final CustomGaodeTextureMapView rootView;

  /**
   * Refers to the same object as rootView; the root view itself serves as the map.
   */
  @NonNull
  public final CustomGaodeTextureMapView mapView;

  private FragmentMapGaodeBinding(@NonNull CustomGaodeTextureMapView rootView,
      @NonNull CustomGaodeTextureMapView mapView) {
    this.rootView = rootView;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public CustomGaodeTextureMapView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapGaodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapGaodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_map_gaode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapGaodeBinding bind(@NonNull View rootView) {
    // A Java cast of null succeeds without error. Without this check, bind would return a binding
    // whose fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the only type check on the root. It throws ClassCastException if the layout's root
    // is not a CustomGaodeTextureMapView.
    CustomGaodeTextureMapView mapView = (CustomGaodeTextureMapView) rootView;

    return new FragmentMapGaodeBinding((CustomGaodeTextureMapView) rootView, mapView);
  }
}
