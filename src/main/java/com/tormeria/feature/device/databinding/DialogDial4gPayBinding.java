/*
 * Binds a confirmation dialog whose ConstraintLayout root holds a success image and a success
 * text. inflate creates the tree and passes it to bind. bind checks the image first and then the
 * text, and builds the binding only when both exist.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

public final class DialogDial4gPayBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, and getRoot returns that type, so callers get constraint-specific
   * methods on the root without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSuccess;

  @NonNull
  public final AppCompatTextView tvSuccess;

  private DialogDial4gPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSuccess, @NonNull AppCompatTextView tvSuccess) {
    this.rootView = rootView;
    this.ivSuccess = ivSuccess;
    this.tvSuccess = tvSuccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDial4gPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDial4gPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false, whatever the flag; the flag controls only
    // the manual addView below.
    View root = inflater.inflate(R.layout.dialog_dial_4g_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDial4gPayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_success;
      // If iv_success is missing, tv_success is never looked up, and the error names iv_success.
      AppCompatImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.tv_success;
      AppCompatTextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccess == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast even when both children exist.
      return new DialogDial4gPayBinding((ConstraintLayout) rootView, ivSuccess, tvSuccess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
