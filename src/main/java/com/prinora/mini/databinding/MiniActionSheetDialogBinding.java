/*
 * Binds the views of the mini_action_sheet_dialog layout into typed fields, so callers reach the
 * sheet, its cancel row and its cancel text without repeated lookups. Both inflate overloads lead
 * into bind, which looks up each required ID in turn and either builds the binding or throws
 * naming the first absent ID.
 */
package com.prinora.mini.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinora.mini.R;

public final class MiniActionSheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionSheet;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final LinearLayout cancelLayout;

  private MiniActionSheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionSheet, @NonNull TextView cancel,
      @NonNull LinearLayout cancelLayout) {
    this.rootView = rootView;
    this.actionSheet = actionSheet;
    this.cancel = cancel;
    this.cancelLayout = cancelLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniActionSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniActionSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the attach flag forced to false, so parent only supplies layout params and
    // attaching happens on the next line. A true attachToParent with a null parent therefore fails
    // at addView.
    View root = inflater.inflate(R.layout.mini_action_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniActionSheetDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so breaking out of this block leaves id
    // pointing at the first view found missing, checked in the order action_sheet, cancel,
    // cancel_layout.
    missingId: {
      id = R.id.action_sheet;
      LinearLayout actionSheet = ViewBindings.findChildViewById(rootView, id);
      if (actionSheet == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cancel_layout;
      LinearLayout cancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelLayout == null) {
        break missingId;
      }

      return new MiniActionSheetDialogBinding((LinearLayout) rootView, actionSheet, cancel,
          cancelLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
