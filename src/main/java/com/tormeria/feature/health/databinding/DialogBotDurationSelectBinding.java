/*
 * Inflates or wraps the dialog_bot_duration_select layout and holds its FrameLayout root, two
 * MaterialButtons, a tip text view and a WheelPicker. inflate creates the tree detached,
 * optionally adds it to a parent, and passes it to bind. bind resolves the four children in a
 * fixed order; it throws as soon as one is missing, and otherwise wraps them all in an immutable
 * binding.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.android.material.button.MaterialButton;
import com.tormeria.feature.health.R;

public final class DialogBotDurationSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnOK;

  @NonNull
  public final TextView tvTip;

  /**
   * The picker comes from the WheelPicker library; the layout must declare this exact class under
   * the wheelPicker id.
   */
  @NonNull
  public final WheelPicker wheelPicker;

  /**
   * Private; only bind calls it, after btnCancel, btnOK, tvTip and wheelPicker have all been
   * found.
   */
  private DialogBotDurationSelectBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnOK, @NonNull TextView tvTip,
      @NonNull WheelPicker wheelPicker) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOK = btnOK;
    this.tvTip = tvTip;
    this.wheelPicker = wheelPicker;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBotDurationSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is unattached and its layout params are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBotDurationSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless of attachToParent, so the parent's layout params apply
    // without the view being added. Adding is done below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_bot_duration_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBotDurationSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      // Order of checks is btnCancel, btnOK, tvTip, wheelPicker; the first absent view decides the
      // error message.
      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOK;
      MaterialButton btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.wheelPicker;
      // A view with this id that is not a WheelPicker fails the assignment with ClassCastException
      // instead of returning null.
      WheelPicker wheelPicker = ViewBindings.findChildViewById(rootView, id);
      if (wheelPicker == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root element.
      return new DialogBotDurationSelectBinding((FrameLayout) rootView, btnCancel, btnOK, tvTip,
          wheelPicker);
    }
    // Only a break reaches this line, so id is the resource that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
