/*
 * Binds the activity_scan_qr_longin layout to five typed fields under a LinearLayout root. inflate
 * creates the layout and hands its root to bind, which finds each view by id. bind builds an
 * instance through the private constructor only when all five views exist. Otherwise it throws
 * with the name of the first one missing, so a live instance never holds a null field.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.howear.R;

public final class ActivityScanQrLonginBinding implements ViewBinding {
  /**
   * The root given to bind, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogin;

  @NonNull
  public final MyTitleBar topBar;

  @NonNull
  public final TextView tvDismiss;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvSureLogin;

  /**
   * Called only by bind, with every view already found.
   */
  private ActivityScanQrLonginBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogin,
      @NonNull MyTitleBar topBar, @NonNull TextView tvDismiss, @NonNull TextView tvHint,
      @NonNull TextView tvSureLogin) {
    this.rootView = rootView;
    this.ivLogin = ivLogin;
    this.topBar = topBar;
    this.tvDismiss = tvDismiss;
    this.tvHint = tvHint;
    this.tvSureLogin = tvSureLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanQrLonginBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it gets no parent-based LayoutParams, and the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanQrLonginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent yields matching LayoutParams, and false keeps the layout root as
    // the result; when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_scan_qr_longin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanQrLonginBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first view that is missing.
    int id;
    // Checks run from iv_login to tv_sure_login, and the first absent view leaves its id here for
    // the message below.
    missingId: {
      id = R.id.iv_login;
      ImageView ivLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivLogin == null) {
        break missingId;
      }

      id = R.id.topBar;
      MyTitleBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_dismiss;
      TextView tvDismiss = ViewBindings.findChildViewById(rootView, id);
      if (tvDismiss == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_sure_login;
      TextView tvSureLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvSureLogin == null) {
        break missingId;
      }

      // The cast holds only when rootView is the layout's LinearLayout root.
      return new ActivityScanQrLonginBinding((LinearLayout) rootView, ivLogin, topBar, tvDismiss,
          tvHint, tvSureLogin);
    }
    // The message uses the resource name of the missing id, not its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
