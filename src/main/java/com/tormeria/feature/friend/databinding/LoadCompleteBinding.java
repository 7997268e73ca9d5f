/*
 * Wraps a layout whose LinearLayout root has no bound children, so the binding holds only the
 * root. inflate passes the new view to bind, which checks it for null and casts it.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormeria.feature.friend.R;

public final class LoadCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LoadCompleteBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.load_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadCompleteBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only null guard. Without it, a null root would pass the
    // cast without error and be stored, so getRoot would return null despite @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LoadCompleteBinding((LinearLayout) rootView);
  }
}
