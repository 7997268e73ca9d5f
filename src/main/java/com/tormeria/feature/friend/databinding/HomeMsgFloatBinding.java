/*
 * Inflates or wraps the home_msg_float layout, whose root is itself a GifImageView with no child
 * views to look up. bind only checks the root for null and casts it, so the binding's sole content
 * is the view returned by getRoot.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormeria.feature.friend.R;

import pl.droidsonroids.gif.GifImageView;

public final class HomeMsgFloatBinding implements ViewBinding {
  @NonNull
  private final GifImageView rootView;

  private HomeMsgFloatBinding(@NonNull GifImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GifImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMsgFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMsgFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_msg_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMsgFloatBinding bind(@NonNull View rootView) {
    // A null root fails immediately with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a GifImageView.
    return new HomeMsgFloatBinding((GifImageView) rootView);
  }
}
