/*
 * Binds the layout_diabetes_unlock_sheet layout: a LinearLayout root with a single required
 * TextView, btn_unlock_sheet. inflate creates the view tree and passes its root to bind. bind
 * returns a binding, or throws if that child is missing.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.health.R;

public final class LayoutDiabetesUnlockSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnUnlockSheet;

  private LayoutDiabetesUnlockSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnUnlockSheet) {
    this.rootView = rootView;
    this.btnUnlockSheet = btnUnlockSheet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiabetesUnlockSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent. The root then gets no layout params from a
    // container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiabetesUnlockSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_diabetes_unlock_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiabetesUnlockSheetBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    missingId: {
      // With only one required child, a break here always reports btn_unlock_sheet.
      id = R.id.btn_unlock_sheet;
      TextView btnUnlockSheet = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlockSheet == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutDiabetesUnlockSheetBinding((LinearLayout) rootView, btnUnlockSheet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
