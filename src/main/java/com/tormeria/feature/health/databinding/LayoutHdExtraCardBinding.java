/*
 * Binds the layout_hd_extra_card layout, exposing its LinearLayout root both through getRoot and
 * as card, plus five TextViews: icon, label, status, unit and value. inflate inflates the layout
 * and calls bind. bind reuses the root for card, then checks the TextViews in that order and
 * throws on the first one absent. A returned binding therefore has every field set.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.health.R;

public final class LayoutHdExtraCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root view itself, not to a separate child.
   */
  @NonNull
  public final LinearLayout card;

  @NonNull
  public final TextView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView unit;

  @NonNull
  public final TextView value;

  private LayoutHdExtraCardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout card,
      @NonNull TextView icon, @NonNull TextView label, @NonNull TextView status,
      @NonNull TextView unit, @NonNull TextView value) {
    this.rootView = rootView;
    this.card = card;
    this.icon = icon;
    this.label = label;
    this.status = status;
    this.unit = unit;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHdExtraCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHdExtraCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching happens below. When attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_hd_extra_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHdExtraCardBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    missingId: {
      // Taken from the root without a lookup, so no ID is recorded for it. A root of another type
      // fails this cast with ClassCastException rather than the missing-view error.
      LinearLayout card = (LinearLayout) rootView;

      // Each step sets id first. For example, if status is missing, the checks stop there and the
      // message names status, leaving unit and value unchecked.
      id = R.id.icon;
      TextView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new LayoutHdExtraCardBinding((LinearLayout) rootView, card, icon, label, status, unit,
          value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
