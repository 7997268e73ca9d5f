/*
 * Wraps the root LinearLayout of the fragment_googlemappathrecord layout so callers get it typed.
 * Both inflate overloads end in bind, which checks and casts the view, and the single-argument
 * overload inflates without a parent.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormeria.howear.R;

public final class FragmentGooglemappathrecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentGooglemappathrecordBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGooglemappathrecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGooglemappathrecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view itself afterwards, so with attachToParent true the
    // parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.fragment_googlemappathrecord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGooglemappathrecordBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at runtime, so a null view is rejected here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException.
    return new FragmentGooglemappathrecordBinding((LinearLayout) rootView);
  }
}
