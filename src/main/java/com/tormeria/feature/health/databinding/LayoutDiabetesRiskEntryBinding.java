/*
 * Binds the layout_diabetes_risk_entry layout, exposing two LinearLayout children, btn_diabetes_ai
 * and btn_diabetes_manual, alongside the LinearLayout root. Both inflate overloads end in bind.
 * bind looks the children up in turn and either returns a complete binding or throws an error
 * naming the first ID it could not find.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.health.R;

public final class LayoutDiabetesRiskEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnDiabetesAi;

  @NonNull
  public final LinearLayout btnDiabetesManual;

  private LayoutDiabetesRiskEntryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnDiabetesAi, @NonNull LinearLayout btnDiabetesManual) {
    this.rootView = rootView;
    this.btnDiabetesAi = btnDiabetesAi;
    this.btnDiabetesManual = btnDiabetesManual;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiabetesRiskEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiabetesRiskEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching happens below. When attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_diabetes_risk_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiabetesRiskEntryBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    // id is set before each lookup, so after a break it still holds the ID that failed. If both
    // children are absent, only btn_diabetes_ai is reported.
    missingId: {
      id = R.id.btn_diabetes_ai;
      LinearLayout btnDiabetesAi = ViewBindings.findChildViewById(rootView, id);
      if (btnDiabetesAi == null) {
        break missingId;
      }

      id = R.id.btn_diabetes_manual;
      LinearLayout btnDiabetesManual = ViewBindings.findChildViewById(rootView, id);
      if (btnDiabetesManual == null) {
        break missingId;
      }

      return new LayoutDiabetesRiskEntryBinding((LinearLayout) rootView, btnDiabetesAi,
          btnDiabetesManual);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message. That
    // message is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
