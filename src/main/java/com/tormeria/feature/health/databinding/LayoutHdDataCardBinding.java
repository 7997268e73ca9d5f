/*
 * Binds the layout_hd_data_card layout, whose LinearLayout root is exposed twice: through getRoot
 * and as the card field. bind takes the root as the card, then looks up seven children in a fixed
 * order: fill, icon, label, sub, track, unit and value. It stops at the first child that is
 * missing and throws with that child's resource name. fill is typed only as View and track as
 * FrameLayout; the other five are TextViews.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.health.R;

public final class LayoutHdDataCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView. bind assigns the cast root here instead of searching for a child.
   */
  @NonNull
  public final LinearLayout card;

  @NonNull
  public final View fill;

  @NonNull
  public final TextView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView sub;

  @NonNull
  public final FrameLayout track;

  @NonNull
  public final TextView unit;

  @NonNull
  public final TextView value;

  private LayoutHdDataCardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout card,
      @NonNull View fill, @NonNull TextView icon, @NonNull TextView label, @NonNull TextView sub,
      @NonNull FrameLayout track, @NonNull TextView unit, @NonNull TextView value) {
    this.rootView = rootView;
    this.card = card;
    this.fill = fill;
    this.icon = icon;
    this.label = label;
    this.sub = sub;
    this.track = track;
    this.unit = unit;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHdDataCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHdDataCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching happens below. When attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_hd_data_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHdDataCardBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    missingId: {
      // The root is used as the card directly, before any lookup, so no ID is recorded for it. A
      // root that is not a LinearLayout throws ClassCastException here instead of the missing-view
      // error.
      LinearLayout card = (LinearLayout) rootView;

      // From here on, id tracks the current lookup. For example, if fill and unit were both
      // absent, only fill would be reported, because the checks stop at the first break.
      id = R.id.fill;
      View fill = ViewBindings.findChildViewById(rootView, id);
      if (fill == null) {
        break missingId;
      }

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

      id = R.id.sub;
      TextView sub = ViewBindings.findChildViewById(rootView, id);
      if (sub == null) {
        break missingId;
      }

      id = R.id.track;
      FrameLayout track = ViewBindings.findChildViewById(rootView, id);
      if (track == null) {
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

      return new LayoutHdDataCardBinding((LinearLayout) rootView, card, fill, icon, label, sub,
          track, unit, value);
    }
    // The resource name of the failed ID goes into the message of a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
