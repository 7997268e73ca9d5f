/*
 * Binds the dialog_keep_battery layout, whose root is a LinearLayoutCompat, to four
 * AppCompatTextView fields. Either inflate overload leads to bind, which resolves btn_cancel,
 * btn_confirm, keep_alive_tip and keep_alive_tip2 in that order. The constructor runs only once
 * all four are found. The first missing view stops the search and is reported by name in a
 * NullPointerException.
 */
package com.tormeria.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.R;

/**
 * Keep battery tip dialog ViewBinding.
 */
public final class DialogKeepBatteryBinding implements ViewBinding {
  /**
   * getRoot returns this with its concrete LinearLayoutCompat type, so callers need no cast.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnConfirm;

  @NonNull
  public final AppCompatTextView keepAliveTip;

  @NonNull
  public final AppCompatTextView keepAliveTip2;

  /**
   * Fields are final and assigned only here, so a binding's references stay fixed for its
   * lifetime.
   */
  private DialogKeepBatteryBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnConfirm,
      @NonNull AppCompatTextView keepAliveTip, @NonNull AppCompatTextView keepAliveTip2) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.keepAliveTip = keepAliveTip;
    this.keepAliveTip2 = keepAliveTip2;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKeepBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, the inflater uses it to build the root's layout params, even though
   * attaching happens separately through the explicit addView below.
   */
  @NonNull
  public static DialogKeepBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_keep_battery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKeepBatteryBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.keep_alive_tip;
      AppCompatTextView keepAliveTip = ViewBindings.findChildViewById(rootView, id);
      if (keepAliveTip == null) {
        break missingId;
      }

      // keep_alive_tip2 is checked last, so its absence is reported only when the three earlier
      // views all exist.
      id = R.id.keep_alive_tip2;
      AppCompatTextView keepAliveTip2 = ViewBindings.findChildViewById(rootView, id);
      if (keepAliveTip2 == null) {
        break missingId;
      }

      // The cast happens after all lookups; a different root class raises ClassCastException
      // instead of the missing-view error.
      return new DialogKeepBatteryBinding((LinearLayoutCompat) rootView, btnCancel, btnConfirm,
          keepAliveTip, keepAliveTip2);
    }
    // With id still set to the failing lookup, getResourceName yields its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
