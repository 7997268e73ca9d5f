/*
 * Gives typed access to the dialog_glasses_live_bt_tip layout: a ConstraintLayout root with a
 * close container and four text views. inflate builds the tree and passes it to bind, which looks
 * up the five children in a fixed order. bind returns a binding only when all five are present.
 * Otherwise it throws a NullPointerException naming the first one not found, and no binding is
 * returned.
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

public final class DialogGlassesLiveBtTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flClose;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvSure;

  @NonNull
  public final AppCompatTextView tvTip;

  private DialogGlassesLiveBtTipBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogGlassesLiveBtTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGlassesLiveBtTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout root; any attaching happens in
    // the next step.
    View root = inflater.inflate(R.layout.dialog_glasses_live_bt_tip, parent, false);
    // When attachToParent is set to true, parent must be non-null, because addView is called on it
    // with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGlassesLiveBtTipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error below.
    int id;
    // Checks run in the order fl_close, tv_cancel, tv_desc, tv_sure, tv_tip. The first null breaks
    // to the throw below, with id set to that view's id.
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

      // The cast to ConstraintLayout happens only after every child is found; a root of another
      // type throws ClassCastException here.
      return new DialogGlassesLiveBtTipBinding((ConstraintLayout) rootView, flClose, tvCancel,
          tvDesc, tvSure, tvTip);
    }
    // getResourceName gives the full id name, so a missing tv_cancel produces a message ending in
    // id/tv_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
