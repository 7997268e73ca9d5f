/*
 * Gives typed access to the views of the activity_lookup_headset layout under a ConstraintLayout
 * root: two ConstraintLayouts, a FrameLayout, four ImageViews, four TextViews, a MyTitleBar and an
 * AMap MapView. inflate creates the tree from the layout resource and hands it to bind, which
 * resolves each of the thirteen child ids in a fixed order. Only when every lookup succeeds does
 * bind build the instance; otherwise it throws with the name of the first absent id. The binding
 * adds no behavior of its own: it calls no method on any view it finds, the MapView included.
 */
package com.tormeria.feature.headset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.headset.R;

public final class ActivityLookupHeadsetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout clCallDevice;

  @NonNull
  public final FrameLayout flMap;

  @NonNull
  public final ImageView ivAddress;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final ImageView ivHoming;

  @NonNull
  public final ImageView ivNavigation;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final MapView map;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvDeviceXh;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so bind is the only way to create an instance, and every field is checked non-null
   * first.
   */
  private ActivityLookupHeadsetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout clCallDevice,
      @NonNull FrameLayout flMap, @NonNull ImageView ivAddress, @NonNull ImageView ivCall,
      @NonNull ImageView ivHoming, @NonNull ImageView ivNavigation, @NonNull MyTitleBar mTopBar,
      @NonNull MapView map, @NonNull TextView tvAddress, @NonNull TextView tvCall,
      @NonNull TextView tvDeviceXh, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.cl1 = cl1;
    this.clCallDevice = clCallDevice;
    this.flMap = flMap;
    this.ivAddress = ivAddress;
    this.ivCall = ivCall;
    this.ivHoming = ivHoming;
    this.ivNavigation = ivNavigation;
    this.mTopBar = mTopBar;
    this.map = map;
    this.tvAddress = tvAddress;
    this.tvCall = tvCall;
    this.tvDeviceXh = tvDeviceXh;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // getRoot returns ConstraintLayout, a narrower type than the View declared by ViewBinding, so
    // layout calls need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityLookupHeadsetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so no parent is touched on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLookupHeadsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached separately below so that
    // inflate returns the layout's own root.
    View root = inflater.inflate(R.layout.activity_lookup_headset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the root is already in parent when the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityLookupHeadsetBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The order of these checks decides which id is reported when several are absent; reordering
    // them changes the message, not the result on success.
    missingId: {
      id = R.id.cl_1;
      ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.cl_call_device;
      ConstraintLayout clCallDevice = ViewBindings.findChildViewById(rootView, id);
      if (clCallDevice == null) {
        break missingId;
      }

      id = R.id.flMap;
      FrameLayout flMap = ViewBindings.findChildViewById(rootView, id);
      if (flMap == null) {
        break missingId;
      }

      id = R.id.iv_address;
      ImageView ivAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivAddress == null) {
        break missingId;
      }

      id = R.id.iv_call;
      ImageView ivCall = ViewBindings.findChildViewById(rootView, id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.iv_Homing;
      ImageView ivHoming = ViewBindings.findChildViewById(rootView, id);
      if (ivHoming == null) {
        break missingId;
      }

      id = R.id.ivNavigation;
      ImageView ivNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigation == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.map;
      // A view with id map that is not of this MapView type fails with ClassCastException at this
      // assignment, not with the missing-view message.
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_call;
      TextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_device_xh;
      TextView tvDeviceXh = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceXh == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ActivityLookupHeadsetBinding((ConstraintLayout) rootView, cl1, clCallDevice,
          flMap, ivAddress, ivCall, ivHoming, ivNavigation, mTopBar, map, tvAddress, tvCall,
          tvDeviceXh, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name in package:id/entry form, for example one ending
    // in id/tv_time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
