/*
 * Binds a one-button tip dialog. bind requires a single child, btn_confirm, under a
 * LinearLayoutCompat root. inflate is the usual entry point and creates that tree first.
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

public final class DialogConnectTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView btnConfirm;

  private DialogConnectTipBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnConfirm) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConnectTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the dialog host must add the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConnectTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_connect_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConnectTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_confirm;
      AppCompatTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The cast runs only after the lookup succeeds, so a root of the wrong class still fails,
      // but with a ClassCastException instead of the missing-view error.
      return new DialogConnectTipBinding((LinearLayoutCompat) rootView, btnConfirm);
    }
    // With only one lookup, id here is always btn_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
