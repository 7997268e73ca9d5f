/*
 * Binds the plans_time_picker_popup layout: a LinearLayout root containing timePickerWheel,
 * timePickerColumns, two RecyclerViews lvHour and lvMinute, selectionHighlight and
 * btnWheelConfirm. Both inflate overloads hand the inflated root to bind. bind resolves all six
 * children by id in a fixed order and constructs the binding only if each one is found. The
 * binding keeps no state beyond these view references.
 */
package com.tormeria.feature.plans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.plans.R;

public final class PlansTimePickerPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so a Button under this id also binds, since Button extends TextView.
   */
  @NonNull
  public final TextView btnWheelConfirm;

  @NonNull
  public final RecyclerView lvHour;

  @NonNull
  public final RecyclerView lvMinute;

  /**
   * Plain View, so its lookup accepts a widget of any class with this id.
   */
  @NonNull
  public final View selectionHighlight;

  @NonNull
  public final LinearLayout timePickerColumns;

  @NonNull
  public final FrameLayout timePickerWheel;

  private PlansTimePickerPopupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnWheelConfirm, @NonNull RecyclerView lvHour,
      @NonNull RecyclerView lvMinute, @NonNull View selectionHighlight,
      @NonNull LinearLayout timePickerColumns, @NonNull FrameLayout timePickerWheel) {
    this.rootView = rootView;
    this.btnWheelConfirm = btnWheelConfirm;
    this.lvHour = lvHour;
    this.lvMinute = lvMinute;
    this.selectionHighlight = selectionHighlight;
    this.timePickerColumns = timePickerColumns;
    this.timePickerWheel = timePickerWheel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlansTimePickerPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and no parent layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlansTimePickerPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the popup root rather than the parent; a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.plans_time_picker_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlansTimePickerPopupBinding bind(@NonNull View rootView) {
    int id;
    // Order is btnWheelConfirm, lvHour, lvMinute, selectionHighlight, timePickerColumns,
    // timePickerWheel; if lvMinute is absent, the first two succeed, id ends as R.id.lvMinute and
    // the last three are skipped.
    missingId: {
      id = R.id.btnWheelConfirm;
      TextView btnWheelConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnWheelConfirm == null) {
        break missingId;
      }

      id = R.id.lvHour;
      // findChildViewById takes its type from this assignment, so a non-RecyclerView under this id
      // throws ClassCastException instead of the missing-id error.
      RecyclerView lvHour = ViewBindings.findChildViewById(rootView, id);
      if (lvHour == null) {
        break missingId;
      }

      id = R.id.lvMinute;
      RecyclerView lvMinute = ViewBindings.findChildViewById(rootView, id);
      if (lvMinute == null) {
        break missingId;
      }

      id = R.id.selectionHighlight;
      View selectionHighlight = ViewBindings.findChildViewById(rootView, id);
      if (selectionHighlight == null) {
        break missingId;
      }

      id = R.id.timePickerColumns;
      LinearLayout timePickerColumns = ViewBindings.findChildViewById(rootView, id);
      if (timePickerColumns == null) {
        break missingId;
      }

      id = R.id.timePickerWheel;
      FrameLayout timePickerWheel = ViewBindings.findChildViewById(rootView, id);
      if (timePickerWheel == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all six children are found, so a different root type
      // throws ClassCastException here.
      return new PlansTimePickerPopupBinding((LinearLayout) rootView, btnWheelConfirm, lvHour,
          lvMinute, selectionHighlight, timePickerColumns, timePickerWheel);
    }
    // Converts the failing id to its package:id/name string so the exception names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
