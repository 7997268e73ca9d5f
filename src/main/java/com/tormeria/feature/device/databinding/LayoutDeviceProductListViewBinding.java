/*
 * Wraps the device product list layout, a LinearLayoutCompat root holding a RecyclerView found by
 * ID. Both inflate overloads end in bind, which either returns a fully populated binding or throws
 * an exception naming the absent view.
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

public final class LayoutDeviceProductListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvFeatures;

  private LayoutDeviceProductListViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvFeatures) {
    this.rootView = rootView;
    this.rvFeatures = rvFeatures;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceProductListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceProductListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the new root as the return value; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_device_product_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceProductListViewBinding bind(@NonNull View rootView) {
    // Breaks out of the block on the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.rv_features;
      RecyclerView rvFeatures = ViewBindings.findChildViewById(rootView, id);
      if (rvFeatures == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's top element is not a LinearLayoutCompat; by
      // then the missing-view check above has already passed.
      return new LayoutDeviceProductListViewBinding((LinearLayoutCompat) rootView, rvFeatures);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
