/*
 * Binds the layout_clock_in_calendar layout, whose root is a ScrollConstrainLayout. The binding
 * holds three required children plus that root. inflate always passes the inflated root to bind.
 * bind checks calendarDesc, ivSheetFlag and recyclerView in that order and throws on the first one
 * missing. sheetLayout and getRoot refer to the same object, so either can be used where the sheet
 * container is needed.
 */
package com.tormeria.feature.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.user.R;
import com.tormeria.feature.user.view.ScrollConstrainLayout;

public final class LayoutClockInCalendarBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind; the same reference is stored in sheetLayout.
   */
  @NonNull
  private final ScrollConstrainLayout rootView;

  @NonNull
  public final AppCompatTextView calendarDesc;

  @NonNull
  public final ImageView ivSheetFlag;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Not looked up by id, so it can never be the cause of the missing-view exception.
   */
  @NonNull
  public final ScrollConstrainLayout sheetLayout;

  /**
   * Private; reached only from bind once all three lookups have succeeded.
   */
  private LayoutClockInCalendarBinding(@NonNull ScrollConstrainLayout rootView,
      @NonNull AppCompatTextView calendarDesc, @NonNull ImageView ivSheetFlag,
      @NonNull RecyclerView recyclerView, @NonNull ScrollConstrainLayout sheetLayout) {
    this.rootView = rootView;
    this.calendarDesc = calendarDesc;
    this.ivSheetFlag = ivSheetFlag;
    this.recyclerView = recyclerView;
    this.sheetLayout = sheetLayout;
  }

  @Override
  @NonNull
  public ScrollConstrainLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutClockInCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutClockInCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns root itself; the parent, if any, still supplies
    // layout params.
    View root = inflater.inflate(R.layout.layout_clock_in_calendar, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutClockInCalendarBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved, so after a break it names the first absent view, e.g.
    // R.id.iv_sheet_flag if ivSheetFlag is null.
    int id;
    missingId: {
      id = R.id.calendar_desc;
      AppCompatTextView calendarDesc = ViewBindings.findChildViewById(rootView, id);
      if (calendarDesc == null) {
        break missingId;
      }

      id = R.id.iv_sheet_flag;
      ImageView ivSheetFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivSheetFlag == null) {
        break missingId;
      }

      // The lookup searches below rootView, which is why sheetLayout is taken from rootView rather
      // than found by id.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root view doubles as the sheet layout.
      ScrollConstrainLayout sheetLayout = (ScrollConstrainLayout) rootView;

      // Both the root and sheetLayout arguments are the same rootView. The cast throws
      // ClassCastException if the layout root is some other type.
      return new LayoutClockInCalendarBinding((ScrollConstrainLayout) rootView, calendarDesc,
          ivSheetFlag, recyclerView, sheetLayout);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
