/*
 * Binds dialog_wear_tip, a LinearLayoutCompat root holding a single required confirm text view.
 * With one view to find, bind needs no labeled block: it looks up btn_confirm and either throws at
 * once or builds the holder.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

public final class DialogWearTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView btnConfirm;

  private DialogWearTipBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnConfirm) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWearTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the inflater. If attachToParent is true, the root is
   * added afterwards with addView, which requires parent to be non-null.
   */
  @NonNull
  public static DialogWearTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_wear_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be a LinearLayoutCompat. Any other type fails at the cast after the
   * lookup succeeds.
   */
  @NonNull
  public static DialogWearTipBinding bind(@NonNull View rootView) {
    int id = R.id.btn_confirm;
    AppCompatTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
    if (btnConfirm == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new DialogWearTipBinding((LinearLayoutCompat) rootView, btnConfirm);
  }
}
