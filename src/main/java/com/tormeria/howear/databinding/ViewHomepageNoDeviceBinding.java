package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

/**
 * View binding for the view_homepage_no_device.xml layout file.
 * It provides direct references to views in the layout,
 * eliminating the need for findViewById() calls.
 */
public final class ViewHomepageNoDeviceBinding implements ViewBinding {
  /**
   * bind casts rootView to FrameLayout, so the layout root must be a FrameLayout or a subclass.
   */
  private final FrameLayout rootView;

  public final LinearLayout deviceAddLayout;

  private ViewHomepageNoDeviceBinding(FrameLayout rootView,
      LinearLayout deviceAddLayout) {
    this.rootView = rootView;
    this.deviceAddLayout = deviceAddLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ViewHomepageNoDeviceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewHomepageNoDeviceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches below because inflate(..., true) would return parent, not the
    // inflated root that bind needs.
    View root = inflater.inflate(R.layout.view_homepage_no_device, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewHomepageNoDeviceBinding bind(View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    // A failed lookup breaks out to the throw, with id still naming device_add_layout.
    missingId: {
      id = R.id.device_add_layout;
      LinearLayout deviceAddLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (deviceAddLayout == null) {
        break missingId;
      }

      // The root cast runs only after the child was found.
      return new ViewHomepageNoDeviceBinding((FrameLayout) rootView, deviceAddLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
