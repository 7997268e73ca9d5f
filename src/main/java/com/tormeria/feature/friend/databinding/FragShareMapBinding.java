/*
 * Wraps the frag_share_map layout, whose root is itself a TextureMapView. No child lookups are
 * made, so bind cannot report a missing id.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.TextureMapView;
import com.tormeria.feature.friend.R;

public final class FragShareMapBinding implements ViewBinding {
  @NonNull
  private final TextureMapView rootView;

  /**
   * Same object as rootView, exposed under its own name.
   */
  @NonNull
  public final TextureMapView mapView;

  private FragShareMapBinding(@NonNull TextureMapView rootView, @NonNull TextureMapView mapView) {
    this.rootView = rootView;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public TextureMapView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragShareMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragShareMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_share_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragShareMapBinding bind(@NonNull View rootView) {
    // Explicit guard despite @NonNull: casting null succeeds silently, so without this check a
    // binding with null fields would be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with ClassCastException.
    TextureMapView mapView = (TextureMapView) rootView;
    return new FragShareMapBinding((TextureMapView) rootView, mapView);
  }
}
