/*
 * Binds the dialog_schedule_list_footer_item layout: bind finds the addSchedule image view under a
 * ConstraintLayout root and returns a holder. inflate builds the view tree before calling bind.
 * Callers reach the image through addSchedule and the whole item through getRoot().
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

public final class DialogScheduleListFooterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView addSchedule;

  private DialogScheduleListFooterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView addSchedule) {
    this.rootView = rootView;
    this.addSchedule = addSchedule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScheduleListFooterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScheduleListFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps it
    // detached, so the returned view is the item root and not the parent.
    View root = inflater.inflate(R.layout.dialog_schedule_list_footer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScheduleListFooterItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_schedule;
      AppCompatImageView addSchedule = ViewBindings.findChildViewById(rootView, id);
      if (addSchedule == null) {
        break missingId;
      }

      return new DialogScheduleListFooterItemBinding((ConstraintLayout) rootView, addSchedule);
    }
    // For a missing add_schedule, getResourceName turns the numeric ID into its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
