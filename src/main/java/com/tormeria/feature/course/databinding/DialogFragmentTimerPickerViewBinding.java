/*
 * Wraps the dialog_fragment_timer_picker_view layout, whose LinearLayoutCompat root holds a plain
 * View, two text views and two WheelPicker widgets, in one object of final fields. Inflating goes
 * through bind, which checks each of the five ids in order. bind returns the binding only when
 * every view was found and otherwise throws an exception naming the first missing id.
 */
package com.tormeria.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aigestudio.wheelpicker.WheelPicker;
import com.tormeria.feature.course.R;

public final class DialogFragmentTimerPickerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * This field is typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View guideLine;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final WheelPicker wheelPicker2;

  @NonNull
  public final WheelPicker wheelPicker3;

  private DialogFragmentTimerPickerViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View guideLine, @NonNull TextView tvCancel, @NonNull TextView tvOk,
      @NonNull WheelPicker wheelPicker2, @NonNull WheelPicker wheelPicker3) {
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.wheelPicker2 = wheelPicker2;
    this.wheelPicker3 = wheelPicker3;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentTimerPickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned unattached and without layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentTimerPickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root itself, which bind
    // then expects.
    View root = inflater.inflate(R.layout.dialog_fragment_timer_picker_view, parent, false);
    // A null parent combined with a true flag fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentTimerPickerViewBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be reported by name.
    int id;
    // Lookups run guideLine, tvCancel, tvOk, wheelPicker2, wheelPicker3. If tvOk and wheelPicker3
    // were both missing, the break at tvOk fires first and only tvOk is reported.
    missingId: {
      id = R.id.guideLine;
      View guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.wheelPicker2;
      WheelPicker wheelPicker2 = ViewBindings.findChildViewById(rootView, id);
      if (wheelPicker2 == null) {
        break missingId;
      }

      id = R.id.wheelPicker3;
      WheelPicker wheelPicker3 = ViewBindings.findChildViewById(rootView, id);
      if (wheelPicker3 == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root element is a LinearLayoutCompat.
      return new DialogFragmentTimerPickerViewBinding((LinearLayoutCompat) rootView, guideLine,
          tvCancel, tvOk, wheelPicker2, wheelPicker3);
    }
    // The resource name comes from the id left by the last attempted lookup, so the message always
    // names the view that stopped the binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
