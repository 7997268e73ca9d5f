/*
 * Binds the device info layout to a ConstraintLayout root whose only required descendant is a
 * RecyclerView. inflate builds the tree and hands it to bind, which looks the list up by ID and
 * throws if it is absent, so every returned instance has both fields set.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

public final class LayoutDeviceInfoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvDevice;

  private LayoutDeviceInfoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvDevice) {
    this.rootView = rootView;
    this.rvDevice = rvDevice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the new root rather than the parent. When
    // attachToParent is true, parent must be non-null because it is added to by hand.
    View root = inflater.inflate(R.layout.layout_device_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceInfoViewBinding bind(@NonNull View rootView) {
    // Breaks out of the block on the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.rv_device;
      // findChildViewById searches only beneath rootView, so rv_device must be a descendant, not
      // the root itself.
      RecyclerView rvDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvDevice == null) {
        break missingId;
      }

      return new LayoutDeviceInfoViewBinding((ConstraintLayout) rootView, rvDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
