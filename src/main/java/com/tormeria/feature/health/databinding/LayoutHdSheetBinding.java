/*
 * Binds the layout_hd_sheet layout, whose FrameLayout root is exposed both through getRoot and as
 * sheetMask. It also exposes a LinearLayout panel, a LinearLayout switch row, and TextViews for
 * the title, current value, switch label, cancel and exit. inflate inflates the layout and passes
 * the root to bind. bind searches for the seven children in field order, assigning the root to
 * sheetMask between sheetExit and sheetPanel. It throws on the first missing child, so a
 * constructed binding never holds a null field.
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

public final class LayoutHdSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView sheetCancel;

  @NonNull
  public final TextView sheetCurrent;

  @NonNull
  public final TextView sheetExit;

  /**
   * The same object as rootView, not a child view.
   */
  @NonNull
  public final FrameLayout sheetMask;

  @NonNull
  public final LinearLayout sheetPanel;

  @NonNull
  public final LinearLayout sheetSwitch;

  @NonNull
  public final TextView sheetSwitchLabel;

  @NonNull
  public final TextView sheetTitle;

  private LayoutHdSheetBinding(@NonNull FrameLayout rootView, @NonNull TextView sheetCancel,
      @NonNull TextView sheetCurrent, @NonNull TextView sheetExit, @NonNull FrameLayout sheetMask,
      @NonNull LinearLayout sheetPanel, @NonNull LinearLayout sheetSwitch,
      @NonNull TextView sheetSwitchLabel, @NonNull TextView sheetTitle) {
    this.rootView = rootView;
    this.sheetCancel = sheetCancel;
    this.sheetCurrent = sheetCurrent;
    this.sheetExit = sheetExit;
    this.sheetMask = sheetMask;
    this.sheetPanel = sheetPanel;
    this.sheetSwitch = sheetSwitch;
    this.sheetSwitchLabel = sheetSwitchLabel;
    this.sheetTitle = sheetTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHdSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHdSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching happens below. When attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_hd_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHdSheetBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    missingId: {
      // Order matters only for the error report. For example, if sheet_cancel and sheet_title are
      // both missing, the message names sheet_cancel.
      id = R.id.sheet_cancel;
      TextView sheetCancel = ViewBindings.findChildViewById(rootView, id);
      if (sheetCancel == null) {
        break missingId;
      }

      id = R.id.sheet_current;
      TextView sheetCurrent = ViewBindings.findChildViewById(rootView, id);
      if (sheetCurrent == null) {
        break missingId;
      }

      id = R.id.sheet_exit;
      TextView sheetExit = ViewBindings.findChildViewById(rootView, id);
      if (sheetExit == null) {
        break missingId;
      }

      // Taken straight from the root with no lookup. id still holds sheet_exit's ID here, and
      // sheet_panel's ID overwrites it before it is read again.
      FrameLayout sheetMask = (FrameLayout) rootView;

      id = R.id.sheet_panel;
      LinearLayout sheetPanel = ViewBindings.findChildViewById(rootView, id);
      if (sheetPanel == null) {
        break missingId;
      }

      id = R.id.sheet_switch;
      LinearLayout sheetSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sheetSwitch == null) {
        break missingId;
      }

      id = R.id.sheet_switch_label;
      TextView sheetSwitchLabel = ViewBindings.findChildViewById(rootView, id);
      if (sheetSwitchLabel == null) {
        break missingId;
      }

      id = R.id.sheet_title;
      TextView sheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (sheetTitle == null) {
        break missingId;
      }

      return new LayoutHdSheetBinding((FrameLayout) rootView, sheetCancel, sheetCurrent, sheetExit,
          sheetMask, sheetPanel, sheetSwitch, sheetSwitchLabel, sheetTitle);
    }
    // The resource name of the missing ID becomes the message of a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
