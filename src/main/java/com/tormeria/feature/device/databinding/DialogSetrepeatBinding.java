/*
 * Binds the dialog_setrepeat layout: a LinearLayout root with seven numbered check boxes, an
 * mCheckBoxNone check box and a tvOk text view. inflate builds the tree and passes its root to
 * bind. bind looks up all nine children in declaration order and builds the holder only once every
 * one exists, otherwise it throws with the first missing ID. Callers reach each box through its
 * own public final field. The class itself neither reads nor changes any checked state.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

public final class DialogSetrepeatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The seven numbered boxes are bound to IDs mCheckBox1 to mCheckBox7, one field per ID, and each
   * field's number matches its ID's number.
   */
  @NonNull
  public final CheckBox mCheckBox1;

  @NonNull
  public final CheckBox mCheckBox2;

  @NonNull
  public final CheckBox mCheckBox3;

  @NonNull
  public final CheckBox mCheckBox4;

  @NonNull
  public final CheckBox mCheckBox5;

  @NonNull
  public final CheckBox mCheckBox6;

  @NonNull
  public final CheckBox mCheckBox7;

  /**
   * Bound to ID mCheckBoxNone, which is looked up after all seven numbered boxes.
   */
  @NonNull
  public final CheckBox mCheckBoxNone;

  @NonNull
  public final TextView tvOk;

  private DialogSetrepeatBinding(@NonNull LinearLayout rootView, @NonNull CheckBox mCheckBox1,
      @NonNull CheckBox mCheckBox2, @NonNull CheckBox mCheckBox3, @NonNull CheckBox mCheckBox4,
      @NonNull CheckBox mCheckBox5, @NonNull CheckBox mCheckBox6, @NonNull CheckBox mCheckBox7,
      @NonNull CheckBox mCheckBoxNone, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.mCheckBox1 = mCheckBox1;
    this.mCheckBox2 = mCheckBox2;
    this.mCheckBox3 = mCheckBox3;
    this.mCheckBox4 = mCheckBox4;
    this.mCheckBox5 = mCheckBox5;
    this.mCheckBox6 = mCheckBox6;
    this.mCheckBox7 = mCheckBox7;
    this.mCheckBoxNone = mCheckBoxNone;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetrepeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetrepeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only lets the inflater build layout params for the root. The call itself
    // never attaches, so the returned view is always the layout root.
    View root = inflater.inflate(R.layout.dialog_setrepeat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetrepeatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores its ID in id before the lookup, so a break leaves id on the first missing
      // view. For example, if mCheckBox3 and tv_ok are both absent, the message names mCheckBox3.
      id = R.id.mCheckBox1;
      CheckBox mCheckBox1 = ViewBindings.findChildViewById(rootView, id);
      if (mCheckBox1 == null) {
        break missingId;
      }

      id = R.id.mCheckBox2;
      CheckBox mCheckBox2 = ViewBindings.findChildViewById(rootView, id);
      if (mCheckBox2 == null) {
        break missingId;
      }

      id = R.id.mCheckBox3;
      CheckBox mCheckBox3 = ViewBindings.findChildViewById(rootView, id);
      if (mCheckBox3 == null) {
        break missingId;
      }

      id = R.id.mCheckBox4;
      CheckBox mCheckBox4 = ViewBindings.findChildViewById(rootView, id);
      if (mCheckBox4 == null) {
        break missingId;
      }

      id = R.id.mCheckBox5;
      CheckBox mCheckBox5 = ViewBindings.findChildViewById(rootView, id);
      if (mCheckBox5 == null) {
        break missingId;
      }

      id = R.id.mCheckBox6;
      CheckBox mCheckBox6 = ViewBindings.findChildViewById(rootView, id);
      if (mCheckBox6 == null) {
        break missingId;
      }

      id = R.id.mCheckBox7;
      CheckBox mCheckBox7 = ViewBindings.findChildViewById(rootView, id);
      if (mCheckBox7 == null) {
        break missingId;
      }

      id = R.id.mCheckBoxNone;
      CheckBox mCheckBoxNone = ViewBindings.findChildViewById(rootView, id);
      if (mCheckBoxNone == null) {
        break missingId;
      }

      // tv_ok is checked last, after all eight check boxes.
      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // Reached only when none of the nine lookups returned null.
      return new DialogSetrepeatBinding((LinearLayout) rootView, mCheckBox1, mCheckBox2,
          mCheckBox3, mCheckBox4, mCheckBox5, mCheckBox6, mCheckBox7, mCheckBoxNone, tvOk);
    }
    // getResourceName converts the numeric id into its resource name for the message of the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
