/*
 * Binds the dialog_sy layout to a LinearLayout root plus six views: two ConstraintLayout sections,
 * a close ImageButton, a status image and two text views. inflate builds the view tree, and bind
 * resolves each view by id in declaration order, returning a fully populated instance or throwing.
 * All views are final, public and non-null once construction succeeds, so callers may use them
 * directly without checks.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

public final class DialogSyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ConstraintLayout clTp;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  private DialogSyBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clTitle,
      @NonNull ConstraintLayout clTp, @NonNull ImageButton ibClose, @NonNull ImageView ivStatus,
      @NonNull TextView tvOk, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.clTp = clTp;
    this.ibClose = ibClose;
    this.ivStatus = ivStatus;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while inflating with attach set to false only supplies layout params for the
   * root. Any attachment happens through addView. A true attachToParent with a null parent fails
   * at that call.
   */
  @NonNull
  public static DialogSyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup overwrites id before it runs, so a break leaves id naming the first missing view.
   * If cl_title exists but cl_tp does not, for instance, the exception names cl_tp and no later
   * ids are checked. A root of any class other than LinearLayout fails at the constructor cast.
   */
  @NonNull
  public static DialogSyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.cl_tp;
      ConstraintLayout clTp = ViewBindings.findChildViewById(rootView, id);
      if (clTp == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogSyBinding((LinearLayout) rootView, clTitle, clTp, ibClose, ivStatus, tvOk,
          tvTitle);
    }
    // The resource name, not the raw integer, is put in the message so the missing view is
    // readable in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
