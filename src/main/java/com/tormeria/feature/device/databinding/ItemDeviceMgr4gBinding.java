/*
 * Holds typed references to the views of the item_device_mgr_4g layout under a FrameLayout root:
 * an image view, a nested ConstraintLayout and two text views. The inflate overloads build the
 * tree and pass the root to bind. bind resolves the four children by id in order and throws,
 * naming the first missing one, so a returned holder always has every field set.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

/** The layout item_device_mgr_4g.xml */
public final class ItemDeviceMgr4gBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /** ID: iv_device_type */
  @NonNull
  public final AppCompatImageView ivDeviceType;

  /** ID: layout_device_type */
  @NonNull
  public final ConstraintLayout layoutDeviceType;

  /** ID: tv_connect */
  @NonNull
  public final AppCompatTextView tvConnect;

  /** ID: tv_device_name */
  @NonNull
  public final AppCompatTextView tvDeviceName;

  /**
   * Called only from bind, after all four lookups return non-null views.
   */
  private ItemDeviceMgr4gBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivDeviceType, @NonNull ConstraintLayout layoutDeviceType,
      @NonNull AppCompatTextView tvConnect, @NonNull AppCompatTextView tvDeviceName) {
    this.rootView = rootView;
    this.ivDeviceType = ivDeviceType;
    this.layoutDeviceType = layoutDeviceType;
    this.tvConnect = tvConnect;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceMgr4gBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceMgr4gBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater returns the layout root rather than the parent.
    // The attach step below then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_device_mgr_4g, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceMgr4gBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_device_type;
      AppCompatImageView ivDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceType == null) {
        break missingId;
      }

      // layout_device_type is looked up after iv_device_type, so if both are missing only
      // iv_device_type is reported. The ConstraintLayout found here is a child, distinct from the
      // FrameLayout root.
      id = R.id.layout_device_type;
      ConstraintLayout layoutDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceType == null) {
        break missingId;
      }

      id = R.id.tv_connect;
      AppCompatTextView tvConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      AppCompatTextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException, even though all
      // children were found.
      return new ItemDeviceMgr4gBinding((FrameLayout) rootView, ivDeviceType, layoutDeviceType,
          tvConnect, tvDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
