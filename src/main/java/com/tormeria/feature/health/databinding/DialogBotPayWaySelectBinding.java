/*
 * Inflates or wraps the dialog_bot_pay_way_select layout and exposes its FrameLayout root, a
 * btnCancel text view and three LinearLayout rows. Both inflate overloads end in bind, which can
 * also wrap a view inflated elsewhere. bind checks the four children in declaration order and
 * either returns a binding with all of them set or throws, naming the first child it could not
 * find.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.health.R;

public final class DialogBotPayWaySelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final LinearLayout llAlipay;

  @NonNull
  public final LinearLayout llPaypal;

  @NonNull
  public final LinearLayout llWeChat;

  /**
   * Private; bind calls it only after all four lookups have returned non-null views.
   */
  private DialogBotPayWaySelectBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCancel,
      @NonNull LinearLayout llAlipay, @NonNull LinearLayout llPaypal,
      @NonNull LinearLayout llWeChat) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.llAlipay = llAlipay;
    this.llPaypal = llPaypal;
    this.llWeChat = llWeChat;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBotPayWaySelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets neither container layout params nor attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBotPayWaySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation, so the parent only provides layout params. The
    // explicit addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_bot_pay_way_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBotPayWaySelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // The three rows are looked up in the order they are declared as fields, right after
      // btnCancel.
      id = R.id.llAlipay;
      LinearLayout llAlipay = ViewBindings.findChildViewById(rootView, id);
      if (llAlipay == null) {
        break missingId;
      }

      id = R.id.llPaypal;
      LinearLayout llPaypal = ViewBindings.findChildViewById(rootView, id);
      if (llPaypal == null) {
        break missingId;
      }

      id = R.id.llWeChat;
      LinearLayout llWeChat = ViewBindings.findChildViewById(rootView, id);
      if (llWeChat == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new DialogBotPayWaySelectBinding((FrameLayout) rootView, btnCancel, llAlipay, llPaypal,
          llWeChat);
    }
    // For example, if btnCancel and the first row are found but the second and third rows are
    // missing, the message names llPaypal, the second row, since the block exits at that check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
