/*
 * Binds the dialog_payfail layout, rooted in a RelativeLayout, to one ImageView and two TextView
 * fields. Both inflate overloads resolve the layout and hand it to bind. bind finds im_close, tv1
 * and tv_toSeeOrder in that order and returns a binding only when all three exist. Otherwise it
 * throws a NullPointerException naming the first one missing.
 */
package com.tormeria.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.R;

/**
 * Pay fail dialog ViewBinding.
 */
public final class DialogPayfailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvToSeeOrder;

  /**
   * Private so that only bind, after its null checks, can create an instance.
   */
  private DialogPayfailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imClose,
      @NonNull TextView tv1, @NonNull TextView tvToSeeOrder) {
    this.rootView = rootView;
    this.imClose = imClose;
    this.tv1 = tv1;
    this.tvToSeeOrder = tvToSeeOrder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayfailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent for layout params but attaches only through the addView below; a true
   * attachToParent with a null parent throws there.
   */
  @NonNull
  public static DialogPayfailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_payfail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayfailBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.im_close;
      ImageView imClose = ViewBindings.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      // If im_close was found but tv1 is missing, id is left at R.id.tv1, and the message names
      // tv1, not im_close.
      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_toSeeOrder;
      TextView tvToSeeOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvToSeeOrder == null) {
        break missingId;
      }

      // The RelativeLayout cast runs last; a root of another type throws ClassCastException.
      return new DialogPayfailBinding((RelativeLayout) rootView, imClose, tv1, tvToSeeOrder);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
