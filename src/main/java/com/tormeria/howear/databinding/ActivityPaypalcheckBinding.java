/*
 * Binds the activity_paypalcheck layout, which exposes no child views, only its LinearLayout root.
 * bind does no id lookups: it rejects a null view and casts whatever it receives.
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

public final class ActivityPaypalcheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Private: instances come only from bind.
   */
  private ActivityPaypalcheckBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaypalcheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaypalcheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; it is added to parent by hand only when
    // attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_paypalcheck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaypalcheckBinding bind(@NonNull View rootView) {
    // Without child lookups, this explicit check is the only guard against a null view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast requires the layout root to be a LinearLayout; any other type throws a
    // ClassCastException.
    return new ActivityPaypalcheckBinding((LinearLayout) rootView);
  }
}
