/*
 * Binds the toast_custom_device_connect layout, a LinearLayout root holding one TextView for the
 * toast text. A caller inflates it, with or without a parent, and gets back the root plus the text
 * view, or an exception if the text view id is not in the tree.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

public final class ToastCustomDeviceConnectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDeviceToastText;

  private ToastCustomDeviceConnectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDeviceToastText) {
    this.rootView = rootView;
    this.tvDeviceToastText = tvDeviceToastText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastCustomDeviceConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastCustomDeviceConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toast_custom_device_connect, parent, false);
    // Attaching through addView after an unattached inflate requires parent to be non-null
    // whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastCustomDeviceConnectBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_device_toast_text;
      TextView tvDeviceToastText = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceToastText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout and throws ClassCastException otherwise.
      return new ToastCustomDeviceConnectBinding((LinearLayout) rootView, tvDeviceToastText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
