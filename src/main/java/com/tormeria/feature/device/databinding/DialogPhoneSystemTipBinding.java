/*
 * Binds the dialog_phone_system_tip layout: inflate builds the view tree and passes its root to
 * bind, which finds the two required buttons by ID. bind then returns a holder with final
 * references to them, or throws naming the first ID it could not find. Callers show getRoot() and
 * reach each button through its own public field.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

public final class DialogPhoneSystemTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btCompleteSetting;

  @NonNull
  public final AppCompatButton btSetting;

  private DialogPhoneSystemTipBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btCompleteSetting, @NonNull AppCompatButton btSetting) {
    this.rootView = rootView;
    this.btCompleteSetting = btCompleteSetting;
    this.btSetting = btSetting;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhoneSystemTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhoneSystemTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so the returned view is the layout root rather than the parent, and
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_phone_system_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhoneSystemTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so after a break it holds the ID of the view that was
      // missing.
      id = R.id.bt_complete_setting;
      AppCompatButton btCompleteSetting = ViewBindings.findChildViewById(rootView, id);
      if (btCompleteSetting == null) {
        break missingId;
      }

      id = R.id.bt_setting;
      AppCompatButton btSetting = ViewBindings.findChildViewById(rootView, id);
      if (btSetting == null) {
        break missingId;
      }

      return new DialogPhoneSystemTipBinding((LinearLayoutCompat) rootView, btCompleteSetting,
          btSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
