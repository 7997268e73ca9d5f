/*
 * Binds the four TextViews of R.layout.dialog_headset_connect_tip to typed fields under a
 * LinearLayout root. The inflate overloads inflate the layout and pass its root to bind. bind
 * checks the ids in order and either returns a complete binding or throws for the first missing
 * view.
 */
package com.tormeria.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.R;

public final class DialogHeadsetConnectTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTip3;

  private DialogHeadsetConnectTipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvConfirm, @NonNull TextView tvTip1, @NonNull TextView tvTip2,
      @NonNull TextView tvTip3) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTip3 = tvTip3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHeadsetConnectTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHeadsetConnectTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the layout root, which bind needs;
    // attaching to the parent, if asked, happens on the next step.
    View root = inflater.inflate(R.layout.dialog_headset_connect_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHeadsetConnectTipBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run tv_confirm, tv_tip1, tv_tip2, tv_tip3. If tv_tip2 is the first missing id,
    // tv_tip3 is never searched, and the message names tv_tip2.
    missingId: {
      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tv_tip3;
      TextView tvTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip3 == null) {
        break missingId;
      }

      // The LinearLayout cast is reached only when all four views exist; any other root class
      // throws ClassCastException here.
      return new DialogHeadsetConnectTipBinding((LinearLayout) rootView, tvConfirm, tvTip1, tvTip2,
          tvTip3);
    }
    // id still holds the value assigned just before the failed lookup; getResourceName turns it
    // into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
