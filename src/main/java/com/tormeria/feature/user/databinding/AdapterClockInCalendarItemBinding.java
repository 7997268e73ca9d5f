/*
 * Binds the adapter_clock_in_calendar_item layout: a month text view, a RecyclerView, and a nested
 * week bar binding. inflate creates the tree and passes its root to bind. bind finds month, then
 * recyclerView, then the weekBar view, and turns the weekBar view into a
 * LayoutCalendarWeekBarBinding through that class's own bind. Any id not found ends the process
 * with an exception naming it.
 */
package com.tormeria.feature.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.user.R;

public final class AdapterClockInCalendarItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView month;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds a nested binding rather than a view, so callers reach the week bar's views through this
   * object.
   */
  @NonNull
  public final LayoutCalendarWeekBarBinding weekBar;

  private AdapterClockInCalendarItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView month, @NonNull RecyclerView recyclerView,
      @NonNull LayoutCalendarWeekBarBinding weekBar) {
    this.rootView = rootView;
    this.month = month;
    this.recyclerView = recyclerView;
    this.weekBar = weekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterClockInCalendarItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterClockInCalendarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. It must be non-null when attachToParent is true, since
    // addView is called on it without a check.
    View root = inflater.inflate(R.layout.adapter_clock_in_calendar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterClockInCalendarItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup sets id before searching, so a break leaves the failed id. Example: if month is
    // found but recyclerView is not, id is R.id.recyclerView and weekBar is never looked up.
    missingId: {
      id = R.id.month;
      AppCompatTextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.weekBar;
      // Kept as a plain View, because it is only handed to LayoutCalendarWeekBarBinding.bind as
      // that binding's root.
      View weekBar = ViewBindings.findChildViewById(rootView, id);
      if (weekBar == null) {
        break missingId;
      }
      // Any exception from the nested bind is not caught here, so it propagates instead of
      // producing this method's message. It runs only after month, recyclerView and the weekBar
      // view have all been found.
      LayoutCalendarWeekBarBinding binding_weekBar = LayoutCalendarWeekBarBinding.bind(weekBar);

      return new AdapterClockInCalendarItemBinding((ConstraintLayout) rootView, month, recyclerView,
          binding_weekBar);
    }
    // Converts the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
