/*
 * Wraps the fragment_base layout, whose root FrameLayout is also the only exposed view. inflate
 * builds the view tree and passes it to bind, which wraps the root without any id lookup.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormeria.howear.R;

public final class FragmentBaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind passes the root view for both constructor arguments.
   */
  @NonNull
  public final FrameLayout flContentContainer;

  private FragmentBaseBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContentContainer) {
    this.rootView = rootView;
    this.flContentContainer = flContentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_base, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    FrameLayout flContentContainer = (FrameLayout) rootView;

    return new FragmentBaseBinding((FrameLayout) rootView, flContentContainer);
  }
}
