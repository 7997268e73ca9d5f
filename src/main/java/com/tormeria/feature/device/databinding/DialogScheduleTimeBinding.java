/*
 * Binds the dialog_schedule_time layout: a ConstraintLayout root with a WheelDatePicker, two
 * WheelPicker wheels, a tip text view and the cancel and confirm text views. inflate builds the
 * tree, and bind looks up all six children in a fixed order. bind returns a holder only if each
 * child exists. Callers reach every view through the public final fields.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.tormeria.feature.device.R;

public final class DialogScheduleTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WheelDatePicker datePicker;

  @NonNull
  public final WheelPicker hourPicker;

  @NonNull
  public final WheelPicker minutePicker;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private DialogScheduleTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull WheelDatePicker datePicker, @NonNull WheelPicker hourPicker,
      @NonNull WheelPicker minutePicker, @NonNull TextView tipTv, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.hourPicker = hourPicker;
    this.minutePicker = minutePicker;
    this.tipTv = tipTv;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScheduleTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScheduleTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment, if requested, happens in the next
    // step, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_schedule_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScheduleTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run date, hour, minute, tip, cancel, confirm, and the first null breaks out. For
      // example, with both tv_cancel and tv_confirm absent, the error names tv_cancel.
      id = R.id.date_picker;
      WheelDatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.hour_picker;
      WheelPicker hourPicker = ViewBindings.findChildViewById(rootView, id);
      if (hourPicker == null) {
        break missingId;
      }

      id = R.id.minute_picker;
      WheelPicker minutePicker = ViewBindings.findChildViewById(rootView, id);
      if (minutePicker == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // tv_confirm is the last check; passing it means all six fields are non-null for the
      // constructor.
      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed, so a wrong root type shows up as
      // ClassCastException rather than as a missing-view error.
      return new DialogScheduleTimeBinding((ConstraintLayout) rootView, datePicker, hourPicker,
          minutePicker, tipTv, tvCancel, tvConfirm);
    }
    // id still holds the ID of the lookup that failed, and getResourceName turns it into the name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
