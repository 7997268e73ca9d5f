/*
 * Binds the device gallery screen layout, whose root is a LinearLayoutCompat, to a text view and a
 * title bar. inflate creates the tree from that layout and hands its root to bind. bind looks up
 * both ids in order and builds the binding only when both are found; otherwise it throws a
 * NullPointerException naming the missing one.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.device.R;

public final class ActivityDeviceGalleryBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot with the narrower LinearLayoutCompat type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView deviceGalleryTv;

  @NonNull
  public final MyTitleBar titleBar;

  private ActivityDeviceGalleryBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView deviceGalleryTv, @NonNull MyTitleBar titleBar) {
    this.rootView = rootView;
    this.deviceGalleryTv = deviceGalleryTv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout parameters but is not attached here; attaching is the
    // separate step below.
    View root = inflater.inflate(R.layout.activity_device_gallery, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceGalleryBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report that view's id.
    int id;
    missingId: {
      // device_gallery_tv is looked up before title_bar, so it is the one reported when both are
      // absent.
      id = R.id.device_gallery_tv;
      AppCompatTextView deviceGalleryTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceGalleryTv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat for this cast to succeed.
      return new ActivityDeviceGalleryBinding((LinearLayoutCompat) rootView, deviceGalleryTv,
          titleBar);
    }
    // id still holds the failed lookup's value; its resource name is appended to the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
