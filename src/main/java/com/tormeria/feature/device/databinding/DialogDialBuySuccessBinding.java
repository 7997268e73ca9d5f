/*
 * Binds a success dialog whose LinearLayout root holds one confirm text view. Either inflate
 * overload builds the tree, and bind checks for that child before creating the binding.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

public final class DialogDialBuySuccessBinding implements ViewBinding {
  /**
   * getRoot returns this field, so the root's type is fixed by the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSuccessConfirm;

  private DialogDialBuySuccessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSuccessConfirm) {
    this.rootView = rootView;
    this.tvSuccessConfirm = tvSuccessConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDialBuySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDialBuySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_dial_buy_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDialBuySuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_success_confirm;
      // This is the single required child; if it is absent, the method throws with its resource
      // name instead of returning.
      TextView tvSuccessConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessConfirm == null) {
        break missingId;
      }

      return new DialogDialBuySuccessBinding((LinearLayout) rootView, tvSuccessConfirm);
    }
    // The ID is turned into its resource name here so the message is readable rather than numeric.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
