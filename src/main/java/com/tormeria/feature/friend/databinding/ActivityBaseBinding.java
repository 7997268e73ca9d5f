/*
 * Binds R.layout.activity_base, whose only bound view is the RelativeLayout root itself. Both
 * inflate overloads end in bind, which does no child lookup.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormeria.feature.friend.R;

public final class ActivityBaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityBase;

  private ActivityBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityBase) {
    this.rootView = rootView;
    this.activityBase = activityBase;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so this check makes a null argument fail
    // with a message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // activityBase is the root cast, not a lookup, so it and getRoot() return the same object. A
    // root that is not a RelativeLayout throws ClassCastException.
    RelativeLayout activityBase = (RelativeLayout) rootView;

    return new ActivityBaseBinding((RelativeLayout) rootView, activityBase);
  }
}
