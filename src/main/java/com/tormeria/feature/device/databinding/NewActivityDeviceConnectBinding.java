/*
 * Inflates the device connect layout and finds its FrameLayout container and MyTitleBar by ID,
 * with a LinearLayoutCompat as the root. Both inflate overloads hand the root to bind, which
 * throws naming the first view it cannot find.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.device.R;

public final class NewActivityDeviceConnectBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final MyTitleBar titleBar;

  private NewActivityDeviceConnectBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout containerLayout, @NonNull MyTitleBar titleBar) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static NewActivityDeviceConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewActivityDeviceConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's root instead of the parent; attaching, if
    // asked, happens through addView.
    View root = inflater.inflate(R.layout.new_activity_device_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up container_layout first and title_bar second. If both are absent, only
   * container_layout is reported.
   */
  @NonNull
  public static NewActivityDeviceConnectBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first missing view's ID.
    int id;
    missingId: {
      id = R.id.container_layout;
      FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Both views were found; the root must be a LinearLayoutCompat for this cast to succeed.
      return new NewActivityDeviceConnectBinding((LinearLayoutCompat) rootView, containerLayout,
          titleBar);
    }
    // id still holds the failed lookup's ID, which is resolved to a resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
