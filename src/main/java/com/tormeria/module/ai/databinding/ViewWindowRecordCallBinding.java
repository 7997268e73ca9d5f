/*
 * Binds the view_window_record_call layout to a wrapper that holds just its root LinearLayout.
 * inflate creates the tree and passes it to bind, which checks and casts the root without looking
 * up any children.
 */
package com.tormeria.module.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormeria.module.ai.R;

public final class ViewWindowRecordCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewWindowRecordCallBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWindowRecordCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is optional only while attachToParent is false; otherwise addView is called on it after
   * the view is inflated unattached.
   */
  @NonNull
  public static ViewWindowRecordCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_window_record_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWindowRecordCallBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a LinearLayout.
    return new ViewWindowRecordCallBinding((LinearLayout) rootView);
  }
}
