/*
 * Gives typed access to the views of the dialog_keep_alive layout: two AppCompatTextView fields
 * named as buttons, three images and a tip text. The inflate overloads create the view tree and
 * pass its root to bind. bind checks the six views one at a time and builds the binding only when
 * all are present. On the first absence it throws a NullPointerException carrying that view's
 * resource name.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

public final class DialogKeepAliveBinding implements ViewBinding {
  /**
   * Holds the root passed to bind, cast to LinearLayoutCompat, and getRoot returns it. No field is
   * reassigned after construction.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnConfirm;

  @NonNull
  public final AppCompatImageView keepAliveImg1;

  @NonNull
  public final AppCompatImageView keepAliveImg2;

  @NonNull
  public final AppCompatImageView keepAliveImg3;

  @NonNull
  public final AppCompatTextView keepAliveTip;

  /**
   * The constructor is private, so the only path to an instance is bind, which has already
   * rejected null for every one of these parameters.
   */
  private DialogKeepAliveBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnConfirm,
      @NonNull AppCompatImageView keepAliveImg1, @NonNull AppCompatImageView keepAliveImg2,
      @NonNull AppCompatImageView keepAliveImg3, @NonNull AppCompatTextView keepAliveTip) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.keepAliveImg1 = keepAliveImg1;
    this.keepAliveImg2 = keepAliveImg2;
    this.keepAliveImg3 = keepAliveImg3;
    this.keepAliveTip = keepAliveTip;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKeepAliveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKeepAliveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater makes it return the layout root itself, which is what bind
    // searches and casts. The addView call below then attaches that root to parent, so parent must
    // not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_keep_alive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKeepAliveBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The lookup order is btn_cancel, btn_confirm, the three images and then the tip. For
      // example, if both buttons and keep_alive_img_1 are found but keep_alive_img_2 is missing,
      // id holds R.id.keep_alive_img_2 when control leaves the block.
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

      id = R.id.keep_alive_img_1;
      AppCompatImageView keepAliveImg1 = ViewBindings.findChildViewById(rootView, id);
      if (keepAliveImg1 == null) {
        break missingId;
      }

      id = R.id.keep_alive_img_2;
      AppCompatImageView keepAliveImg2 = ViewBindings.findChildViewById(rootView, id);
      if (keepAliveImg2 == null) {
        break missingId;
      }

      id = R.id.keep_alive_img_3;
      AppCompatImageView keepAliveImg3 = ViewBindings.findChildViewById(rootView, id);
      if (keepAliveImg3 == null) {
        break missingId;
      }

      id = R.id.keep_alive_tip;
      AppCompatTextView keepAliveTip = ViewBindings.findChildViewById(rootView, id);
      if (keepAliveTip == null) {
        break missingId;
      }

      // Building the binding requires the root to be a LinearLayoutCompat. The three image views
      // have the same type, so their argument order has to match the constructor's parameters.
      return new DialogKeepAliveBinding((LinearLayoutCompat) rootView, btnCancel, btnConfirm,
          keepAliveImg1, keepAliveImg2, keepAliveImg3, keepAliveTip);
    }
    // The exception message is built from the resource name of whichever ID was stored last before
    // the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
