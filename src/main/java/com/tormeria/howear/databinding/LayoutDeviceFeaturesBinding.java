/*
 * Wraps the layout_device_features layout, a LinearLayoutCompat root with one RecyclerView under
 * it. The inflate methods inflate the layout and pass the root to bind, which looks up the
 * RecyclerView and throws if it is absent.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class LayoutDeviceFeaturesBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvFeatures;

  private LayoutDeviceFeaturesBinding(@NonNull LinearLayoutCompat rootView,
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
  public static LayoutDeviceFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; adding the root to it happens below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_device_features, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceFeaturesBinding bind(@NonNull View rootView) {
    // With a single required view there is no labelled block: the lookup and the throw sit side by
    // side.
    int id = R.id.rv_features;
    RecyclerView rvFeatures = ViewBindings.findChildViewById(rootView, id);
    if (rvFeatures == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a LinearLayoutCompat.
    return new LayoutDeviceFeaturesBinding((LinearLayoutCompat) rootView, rvFeatures);
  }
}
