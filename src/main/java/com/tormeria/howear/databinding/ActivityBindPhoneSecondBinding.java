/*
 * Ties the activity_bind_phone_second layout to typed fields. inflate builds the view tree and
 * hands its root to bind. bind looks up the OK button, two password fields, two show/hide icons
 * and the title bar by ID, then stores them in final fields next to the root. Both entry points
 * end in bind, so a layout that lacks any of these six views fails the same way: a
 * NullPointerException naming the first missing ID.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.howear.R;

public final class ActivityBindPhoneSecondBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to LinearLayout, so a layout with any other
   * root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPassword2;

  @NonNull
  public final ImageView ivShowHidePw;

  @NonNull
  public final ImageView ivShowHidePw2;

  @NonNull
  public final MyTitleBar topBar;

  private ActivityBindPhoneSecondBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull EditText etPassword, @NonNull EditText etPassword2, @NonNull ImageView ivShowHidePw,
      @NonNull ImageView ivShowHidePw2, @NonNull MyTitleBar topBar) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.etPassword = etPassword;
    this.etPassword2 = etPassword2;
    this.ivShowHidePw = ivShowHidePw;
    this.ivShowHidePw2 = ivShowHidePw2;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the root itself rather than the
    // parent. A given parent only supplies layout params here, and the addView below does the
    // attaching. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_bind_phone_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneSecondBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the ID of the view that
    // was not found. Lookups run in field order, so when several views are missing only the first
    // one, starting with btnOk, is reported.
    missingId: {
      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etPassword2;
      EditText etPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (etPassword2 == null) {
        break missingId;
      }

      id = R.id.ivShowHidePw;
      ImageView ivShowHidePw = ViewBindings.findChildViewById(rootView, id);
      if (ivShowHidePw == null) {
        break missingId;
      }

      id = R.id.ivShowHidePw2;
      ImageView ivShowHidePw2 = ViewBindings.findChildViewById(rootView, id);
      if (ivShowHidePw2 == null) {
        break missingId;
      }

      id = R.id.topBar;
      MyTitleBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new ActivityBindPhoneSecondBinding((LinearLayout) rootView, btnOk, etPassword,
          etPassword2, ivShowHidePw, ivShowHidePw2, topBar);
    }
    // Turns the int ID into its readable resource name, in the form package:id/etPassword2, for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
