/*
 * Binds the dialog_wifi_delete layout: bind resolves a close frame and four text views (cancel,
 * desc, sure, tip) by id and wraps them with the ConstraintLayout root. Both inflate overloads
 * build the tree and then call bind, so a caller either gets every view or a NullPointerException
 * naming the first missing one. The fields are final, so listeners and text are set on these same
 * view objects for the holder's lifetime.
 */
package com.tormeria.module.glasses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.glasses.R;

public final class DialogWifiDeleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flClose;

  /**
   * Shares the holder with tvSure, so the dialog offers two separate text views that callers can
   * wire independently.
   */
  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvSure;

  @NonNull
  public final AppCompatTextView tvTip;

  private DialogWifiDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flClose, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvSure,
      @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.flClose = flClose;
    this.tvCancel = tvCancel;
    this.tvDesc = tvDesc;
    this.tvSure = tvSure;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWifiDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach; the root's layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWifiDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the parent, if any, only shapes layout params, and
    // attaching is done below. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_wifi_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWifiDeleteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run as fl_close, tv_cancel, tv_desc, tv_sure, tv_tip, and the first null breaks out
    // with id set to that id. For example, a missing tv_desc skips tv_sure and tv_tip and is the
    // one reported.
    missingId: {
      id = R.id.fl_close;
      FrameLayout flClose = ViewBindings.findChildViewById(rootView, id);
      if (flClose == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      AppCompatTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new DialogWifiDeleteBinding((ConstraintLayout) rootView, flClose, tvCancel, tvDesc,
          tvSure, tvTip);
    }
    // Reached only via a break; the resource name makes the failed id readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
