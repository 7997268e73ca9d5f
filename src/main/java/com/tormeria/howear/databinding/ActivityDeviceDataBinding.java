/*
 * Binds the activity_device_data layout, whose root is a LinearLayoutCompat, exposing its title
 * bar and the device-health RecyclerView. inflate builds the tree and defers to bind. bind finds
 * both children by ID and throws a NullPointerException naming the first one it cannot find, with
 * mTopBar checked before rv_device_health.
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

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.howear.R;

public final class ActivityDeviceDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final RecyclerView rvDeviceHealth;

  private ActivityDeviceDataBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MyTitleBar mTopBar, @NonNull RecyclerView rvDeviceHealth) {
    this.rootView = rootView;
    this.mTopBar = mTopBar;
    this.rvDeviceHealth = rvDeviceHealth;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so that the root itself is returned. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_device_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      // The layout ID is snake_case (rv_device_health) while the field is camelCase. The constant
      // name follows the ID in the layout, so renaming that ID changes this reference.
      id = R.id.rv_device_health;
      RecyclerView rvDeviceHealth = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceHealth == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayoutCompat. A plain LinearLayout root would fail
      // here, because LinearLayoutCompat does not extend it.
      return new ActivityDeviceDataBinding((LinearLayoutCompat) rootView, mTopBar, rvDeviceHealth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
