/*
 * Binds the dialog_schedule_list_empty_item layout, which holds two text views under a
 * LinearLayoutCompat root. inflate builds the tree and bind looks up both views in order,
 * returning a holder or throwing for the first one absent. The holder's public fields give callers
 * direct access to both text views.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

public final class DialogScheduleListEmptyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView createSchedule;

  @NonNull
  public final AppCompatTextView dateNoScheduleText;

  private DialogScheduleListEmptyItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView createSchedule, @NonNull AppCompatTextView dateNoScheduleText) {
    this.rootView = rootView;
    this.createSchedule = createSchedule;
    this.dateNoScheduleText = dateNoScheduleText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScheduleListEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScheduleListEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; when attachToParent is true the root is added to parent
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_schedule_list_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScheduleListEmptyItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.create_schedule;
      AppCompatTextView createSchedule = ViewBindings.findChildViewById(rootView, id);
      if (createSchedule == null) {
        break missingId;
      }

      // Reached only when create_schedule was found; if both views are missing, the exception
      // names create_schedule because that lookup runs first.
      id = R.id.date_no_schedule_text;
      AppCompatTextView dateNoScheduleText = ViewBindings.findChildViewById(rootView, id);
      if (dateNoScheduleText == null) {
        break missingId;
      }

      // Every field is non-null at this point, since each null lookup breaks out before
      // construction.
      return new DialogScheduleListEmptyItemBinding((LinearLayoutCompat) rootView, createSchedule,
          dateNoScheduleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
