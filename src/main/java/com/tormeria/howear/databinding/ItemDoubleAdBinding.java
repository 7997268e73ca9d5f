/*
 * Gives typed access to layout item_double_ad, a LinearLayout root with one AppCompatImageView.
 * inflate inflates and delegates to bind, which finds that single view or throws a
 * NullPointerException naming its id.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class ItemDoubleAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivWonderful;

  private ItemDoubleAdBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivWonderful) {
    this.rootView = rootView;
    this.ivWonderful = ivWonderful;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDoubleAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDoubleAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view joins parent solely through addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_double_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDoubleAdBinding bind(@NonNull View rootView) {
    // With only one view to check, the test throws directly instead of leaving a labeled block.
    int id = R.id.iv_wonderful;
    AppCompatImageView ivWonderful = ViewBindings.findChildViewById(rootView, id);
    if (ivWonderful == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
    return new ItemDoubleAdBinding((LinearLayout) rootView, ivWonderful);
  }
}
