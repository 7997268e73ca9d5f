/*
 * Wraps the dialog_chat_remind layout, exposing one date wheel and two wheel pickers, labelled
 * hour and minute, from the wheelpicker library. Callers inflate the layout through either inflate
 * overload or pass an existing view to bind. bind checks the three pickers in order and builds the
 * object only when all of them are found, throwing with the first missing ID otherwise.
 */
package com.tormeria.module.gpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.tormeria.module.gpt.R;

public final class DialogChatRemindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WheelDatePicker chatRemindDatePick;

  /**
   * The hour and minute pickers share the plain WheelPicker type, while the date uses
   * WheelDatePicker.
   */
  @NonNull
  public final WheelPicker chatRemindHourPicker;

  @NonNull
  public final WheelPicker chatRemindMinutePicker;

  private DialogChatRemindBinding(@NonNull ConstraintLayout rootView,
      @NonNull WheelDatePicker chatRemindDatePick, @NonNull WheelPicker chatRemindHourPicker,
      @NonNull WheelPicker chatRemindMinutePicker) {
    this.rootView = rootView;
    this.chatRemindDatePick = chatRemindDatePick;
    this.chatRemindHourPicker = chatRemindHourPicker;
    this.chatRemindMinutePicker = chatRemindMinutePicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from the parent but stays unattached until the explicit
    // addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_chat_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatRemindBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be named in the error.
    int id;
    missingId: {
      // These lookups return the typed widgets directly; unlike the activity bindings, there is no
      // nested binding step here.
      id = R.id.chat_remind_date_pick;
      WheelDatePicker chatRemindDatePick = ViewBindings.findChildViewById(rootView, id);
      if (chatRemindDatePick == null) {
        break missingId;
      }

      id = R.id.chat_remind_hour_picker;
      WheelPicker chatRemindHourPicker = ViewBindings.findChildViewById(rootView, id);
      if (chatRemindHourPicker == null) {
        break missingId;
      }

      id = R.id.chat_remind_minute_picker;
      WheelPicker chatRemindMinutePicker = ViewBindings.findChildViewById(rootView, id);
      if (chatRemindMinutePicker == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws a ClassCastException.
      return new DialogChatRemindBinding((ConstraintLayout) rootView, chatRemindDatePick,
          chatRemindHourPicker, chatRemindMinutePicker);
    }
    // Reached only by break, with id naming the picker that was not found: if the date picker is
    // present but the hour picker is not, the message names chat_remind_hour_picker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
