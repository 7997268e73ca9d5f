/*
 * Holds only the root RelativeLayout of activity_splash_overseas and looks up no children. Binding
 * can therefore fail only on a null root or on a root of the wrong type.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormeria.howear.R;

public final class ActivitySplashOverseasBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivitySplashOverseasBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashOverseasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashOverseasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflating, so bind receives the layout root rather than
    // parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash_overseas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashOverseasBinding bind(@NonNull View rootView) {
    // This explicit check is the only validation, because there are no child views whose absence
    // could be reported.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivitySplashOverseasBinding((RelativeLayout) rootView);
  }
}
