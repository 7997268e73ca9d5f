/*
 * Holds typed references to the views of the item_settings_dialog layout: a LinearLayout root and
 * one TextView. Both inflate overloads build the layout and pass its root to bind, which looks up
 * the child by id and fails at once, naming the resource, if the child is absent.
 */
package com.tormeria.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.common.R;

public final class ItemSettingsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemSettingsDialog;

  private ItemSettingsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvItemSettingsDialog) {
    this.rootView = rootView;
    this.tvItemSettingsDialog = tvItemSettingsDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that parent only supplies layout params; the addView
    // below does the attaching, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_settings_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup jump past the constructor to the shared error path,
    // with id still holding the id that was not found.
    missingId: {
      id = R.id.tv_item_settings_dialog;
      TextView tvItemSettingsDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSettingsDialog == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemSettingsDialogBinding((LinearLayout) rootView, tvItemSettingsDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
