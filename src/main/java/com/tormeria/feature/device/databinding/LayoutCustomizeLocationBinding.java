/*
 * Binds the layout_customize_location layout, a LinearLayoutCompat root around one RecyclerView.
 * Both inflate methods build the tree and delegate to bind. bind finds that single child and
 * throws at once if it is missing.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

public final class LayoutCustomizeLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvLocation;

  private LayoutCustomizeLocationBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvLocation) {
    this.rootView = rootView;
    this.rvLocation = rvLocation;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomizeLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomizeLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the inflated root for bind.
    View root = inflater.inflate(R.layout.layout_customize_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomizeLocationBinding bind(@NonNull View rootView) {
    // Single child, so a direct check does the work of the labeled block used for several lookups.
    int id = R.id.rv_location;
    RecyclerView rvLocation = ViewBindings.findChildViewById(rootView, id);
    if (rvLocation == null) {
      // The resource name of R.id.rv_location goes into the exception so the missing view is
      // named.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a LinearLayoutCompat makes this cast throw.
    return new LayoutCustomizeLocationBinding((LinearLayoutCompat) rootView, rvLocation);
  }
}
