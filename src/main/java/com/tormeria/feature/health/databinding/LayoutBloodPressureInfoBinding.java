/*
 * Wraps the layout_blood_pressure_info layout, which has a LinearLayoutCompat root and two
 * AppCompatTextView children, hint_1 and hint_2. Both inflate overloads build the view tree and
 * pass its root to bind. bind finds the two children and hands them to the private constructor. A
 * binding object therefore exists only after every required child was found, whether the caller
 * inflated fresh views or bound views that already exist.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.health.R;

public final class LayoutBloodPressureInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView hint1;

  @NonNull
  public final AppCompatTextView hint2;

  private LayoutBloodPressureInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView hint1, @NonNull AppCompatTextView hint2) {
    this.rootView = rootView;
    this.hint1 = hint1;
    this.hint2 = hint2;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBloodPressureInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBloodPressureInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can build the root's layout
    // params from it without attaching the root. Attaching is done by hand below. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_blood_pressure_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBloodPressureInfoBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    // Lookups run in the order hint_1, then hint_2. The first null result breaks out of the block
    // and leaves id at that view's ID, so the error below names it.
    missingId: {
      id = R.id.hint_1;
      AppCompatTextView hint1 = ViewBindings.findChildViewById(rootView, id);
      if (hint1 == null) {
        break missingId;
      }

      id = R.id.hint_2;
      AppCompatTextView hint2 = ViewBindings.findChildViewById(rootView, id);
      if (hint2 == null) {
        break missingId;
      }

      // rootView must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new LayoutBloodPressureInfoBinding((LinearLayoutCompat) rootView, hint1, hint2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
