/*
 * Binds three ImageViews and three TextViews of the custom verify-login layout under a
 * ConstraintLayout root. inflate builds R.layout.custom_verify_login and passes its root to bind.
 * bind resolves the six views by id in a fixed order and calls the private constructor only when
 * every one is found, so a returned binding has all six fields set.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class CustomVerifyLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivQQ;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final TextView otherTip;

  @NonNull
  public final TextView tvBindOrderPhone;

  @NonNull
  public final TextView tvOtherPhone;

  /**
   * Receives views that bind has already checked, so no argument here is null.
   */
  private CustomVerifyLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPhone,
      @NonNull ImageView ivQQ, @NonNull ImageView ivWechat, @NonNull TextView otherTip,
      @NonNull TextView tvBindOrderPhone, @NonNull TextView tvOtherPhone) {
    this.rootView = rootView;
    this.ivPhone = ivPhone;
    this.ivQQ = ivQQ;
    this.ivWechat = ivWechat;
    this.otherTip = otherTip;
    this.tvBindOrderPhone = tvBindOrderPhone;
    this.tvOtherPhone = tvOtherPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomVerifyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomVerifyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_verify_login, parent, false);
    // The flag only controls the manual addView below. inflate itself is never asked to attach, so
    // bind gets the ConstraintLayout root rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomVerifyLoginBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // The reported id is the first one missing in the order ivPhone, ivQQ, ivWechat, other_tip,
    // tvBindOrderPhone, tvOtherPhone. For example, a layout missing ivWechat and tvOtherPhone
    // yields a message naming ivWechat.
    missingId: {
      id = R.id.ivPhone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.ivQQ;
      ImageView ivQQ = ViewBindings.findChildViewById(rootView, id);
      if (ivQQ == null) {
        break missingId;
      }

      id = R.id.ivWechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      // The id here is other_tip while the field is otherTip, so a search for the field name will
      // not find the layout id.
      id = R.id.other_tip;
      TextView otherTip = ViewBindings.findChildViewById(rootView, id);
      if (otherTip == null) {
        break missingId;
      }

      id = R.id.tvBindOrderPhone;
      TextView tvBindOrderPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvBindOrderPhone == null) {
        break missingId;
      }

      id = R.id.tvOtherPhone;
      TextView tvOtherPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherPhone == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new CustomVerifyLoginBinding((ConstraintLayout) rootView, ivPhone, ivQQ, ivWechat,
          otherTip, tvBindOrderPhone, tvOtherPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
