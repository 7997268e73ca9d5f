/*
 * Gives typed fields for the dialog_headset_connect_fail layout's root, an ImageView, a nested
 * ConstraintLayout and two TextViews. inflate produces the tree and bind resolves the four ids in
 * a fixed order. A missing id stops bind with a NullPointerException naming that id, so the
 * constructor only ever receives found views.
 */
package com.tormeria.feature.headset.databinding;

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

import com.tormeria.feature.headset.R;

public final class DialogHeadsetConnectFailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv1;

  /**
   * Typed as ConstraintLayout, so the view with id ll_btn_retry must be a ConstraintLayout or
   * subclass.
   */
  @NonNull
  public final ConstraintLayout llBtnRetry;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvTitle;

  private DialogHeadsetConnectFailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv1,
      @NonNull ConstraintLayout llBtnRetry, @NonNull TextView tvRetry, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.llBtnRetry = llBtnRetry;
    this.tvRetry = tvRetry;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHeadsetConnectFailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHeadsetConnectFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot keeps the layout root as the return value, so bind gets the
    // right view.
    View root = inflater.inflate(R.layout.dialog_headset_connect_fail, parent, false);
    if (attachToParent) {
      // parent must not be null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHeadsetConnectFailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // With iv_1 found and ll_btn_retry absent, the break leaves ll_btn_retry in id, and the
    // message names it.
    missingId: {
      id = R.id.iv_1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.ll_btn_retry;
      ConstraintLayout llBtnRetry = ViewBindings.findChildViewById(rootView, id);
      if (llBtnRetry == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a ConstraintLayout.
      return new DialogHeadsetConnectFailBinding((ConstraintLayout) rootView, iv1, llBtnRetry,
          tvRetry, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
