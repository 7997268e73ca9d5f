/*
 * Wraps the EQ setting row layout: it inflates R.layout.adapter_eq_setting_item and binds its
 * check-state icon, divider line and title text into final fields. inflate delegates to bind,
 * which checks the three children in a fixed order and throws on the first one that is absent. The
 * resulting instance lets callers reach the row's views without repeated lookups.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

public final class AdapterEqSettingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView checkState;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Reached only from bind, after every lookup has succeeded, so all three fields are non-null.
   */
  private AdapterEqSettingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView checkState, @NonNull View line,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.checkState = checkState;
    this.line = line;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterEqSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterEqSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets the row root; the optional addView afterwards
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.adapter_eq_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterEqSettingItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.check_state;
      AppCompatImageView checkState = ViewBindings.findChildViewById(rootView, id);
      if (checkState == null) {
        break missingId;
      }

      // line is typed as plain View, so any widget carrying this id satisfies the check.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new AdapterEqSettingItemBinding((ConstraintLayout) rootView, checkState, line, tvTitle);
    }
    // Example: if check_state resolves but line does not, id is R.id.line here, and the message
    // carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
