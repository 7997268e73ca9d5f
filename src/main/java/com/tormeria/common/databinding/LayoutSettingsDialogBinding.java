/*
 * Binds the layout_settings_dialog layout: a ScrollView root wrapping one LinearLayout that
 * SettingsDialog fills with rows. inflate creates the views and bind checks that the container id
 * exists before it builds the binding, so the container field is never null on an instance. A
 * missing container ends in a NullPointerException that names the id.
 */
package com.tormeria.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.common.R;

public final class LayoutSettingsDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout layoutSettingsDialogContainer;

  private LayoutSettingsDialogBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout layoutSettingsDialogContainer) {
    this.rootView = rootView;
    this.layoutSettingsDialogContainer = layoutSettingsDialogContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and attaches only when asked; passing attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_settings_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingsDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only this one id is required; if the layout lacks it, the break reaches the error path
      // with id still set to it.
      id = R.id.layout_settings_dialog_container;
      LinearLayout layoutSettingsDialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingsDialogContainer == null) {
        break missingId;
      }

      // The root must be a ScrollView, and since a ScrollView holds a single direct child, rows go
      // into this container rather than into the root.
      return new LayoutSettingsDialogBinding((ScrollView) rootView,
          layoutSettingsDialogContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
