/*
 * Binds the fragment_map_google layout, whose single view, a CustomGoogleMapView, serves as both
 * root and mapView. inflate hands the root to bind, which needs no child lookups. bind rejects a
 * null root with a NullPointerException and a root of the wrong class with a ClassCastException.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormeria.commonui.view.CustomGoogleMapView;
import com.tormeria.feature.friend.R;

public final class FragmentMapGoogleBinding implements ViewBinding {
  @NonNull
  private final CustomGoogleMapView rootView;

  /**
   * The same instance that getRoot returns, stored under the name callers use for the map.
   */
  @NonNull
  public final CustomGoogleMapView mapView;

  private FragmentMapGoogleBinding(@NonNull CustomGoogleMapView rootView,
      @NonNull CustomGoogleMapView mapView) {
    this.rootView = rootView;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public CustomGoogleMapView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapGoogleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapGoogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_map_google, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapGoogleBinding bind(@NonNull View rootView) {
    // Explicit guard, since casting null would succeed silently and leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is some other view class.
    CustomGoogleMapView mapView = (CustomGoogleMapView) rootView;

    return new FragmentMapGoogleBinding((CustomGoogleMapView) rootView, mapView);
  }
}
