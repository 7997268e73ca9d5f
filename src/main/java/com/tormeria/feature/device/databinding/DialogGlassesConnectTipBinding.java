/*
 * Gives typed access to the views of the dialog_glasses_connect_tip layout, whose root is a
 * ConstraintLayout. The inflate overloads build the view tree and call bind. bind looks up six
 * views in a fixed order and either builds the binding or throws a NullPointerException naming the
 * first ID it could not find. The references are final once the constructor has set them.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

public final class DialogGlassesConnectTipBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, as a ConstraintLayout, and getRoot returns it. The six public
   * fields below it are each guaranteed non-null by the checks in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivTip;

  @NonNull
  public final LinearLayoutCompat llTip;

  @NonNull
  public final AppCompatTextView tvNext;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final AppCompatTextView tvTip2;

  private DialogGlassesConnectTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivTip,
      @NonNull LinearLayoutCompat llTip, @NonNull AppCompatTextView tvNext,
      @NonNull AppCompatTextView tvTip, @NonNull AppCompatTextView tvTip2) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivTip = ivTip;
    this.llTip = llTip;
    this.tvNext = tvNext;
    this.tvTip = tvTip;
    this.tvTip2 = tvTip2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGlassesConnectTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGlassesConnectTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false so that the inflater returns the layout root, which
    // bind needs to cast. If attachToParent is true, parent must be non-null for the addView call
    // that follows.
    View root = inflater.inflate(R.layout.dialog_glasses_connect_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGlassesConnectTipBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    // The lookups run in order, from iv_close to tv_tip2. For example, if iv_close and iv_tip
    // exist but ll_tip does not, the block breaks with id equal to R.id.ll_tip, and that is the
    // name the exception reports.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      AppCompatImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.ll_tip;
      LinearLayoutCompat llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.tv_next;
      AppCompatTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_tip2;
      AppCompatTextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws. The argument order must match
      // the constructor's parameter order, because all four text views share one type and a swap
      // would still compile.
      return new DialogGlassesConnectTipBinding((ConstraintLayout) rootView, ivClose, ivTip, llTip,
          tvNext, tvTip, tvTip2);
    }
    // getResourceName turns the stored ID into a readable name for the message. Only the first
    // missing view is named, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
