/*
 * Wraps the one-TextView plans_time_picker_item row; the root and tvOption are the same view, and
 * bind makes no child lookups, only casting the root.
 */
package com.tormeria.feature.plans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormeria.feature.plans.R;

public final class PlansTimePickerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Points at the same TextView as rootView.
   */
  @NonNull
  public final TextView tvOption;

  private PlansTimePickerItemBinding(@NonNull TextView rootView, @NonNull TextView tvOption) {
    this.rootView = rootView;
    this.tvOption = tvOption;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlansTimePickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlansTimePickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the row itself; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.plans_time_picker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlansTimePickerItemBinding bind(@NonNull View rootView) {
    // This check throws a NullPointerException naming rootView before the cast is reached; a
    // non-null root that is not a TextView instead fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvOption = (TextView) rootView;

    return new PlansTimePickerItemBinding((TextView) rootView, tvOption);
  }
}
