/*
 * Binds the status_bar layout, whose only exposed view is its root. bind does no id lookups, so it
 * cannot fail on a missing child, only on a null root.
 */
package com.tormeria.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormeria.commonui.R;

public final class StatusBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View statusBar;

  private StatusBarBinding(@NonNull View rootView, @NonNull View statusBar) {
    this.rootView = rootView;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated view itself, and parent only supplies layout params
    // unless attachToParent adds it.
    View root = inflater.inflate(R.layout.status_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusBarBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // statusBar and rootView are the same object, so the statusBar field and getRoot return one
    // view. The root type is plain View, so no cast can fail.
    View statusBar = rootView;

    return new StatusBarBinding(rootView, statusBar);
  }
}
