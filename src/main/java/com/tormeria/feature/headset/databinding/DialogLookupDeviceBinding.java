/*
 * Holds the dialog_lookup_device layout's root and its five children: two Buttons, a Guideline, an
 * ImageView and a TextView. inflate builds the tree and forwards the root to bind. bind fetches
 * the ids in a fixed order, and if any is absent it throws with that id's resource name. The
 * constructor therefore only sees a full set, and each public field stays non-null for the
 * binding's lifetime.
 */
package com.tormeria.feature.headset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.headset.R;

/**
 * Every field is final and set once by the private constructor, which bind calls.
 */
public final class DialogLookupDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancer;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Guideline guidLine;

  @NonNull
  public final ImageView ivBlu;

  @NonNull
  public final TextView tvText1;

  private DialogLookupDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancer,
      @NonNull Button btnConfirm, @NonNull Guideline guidLine, @NonNull ImageView ivBlu,
      @NonNull TextView tvText1) {
    this.rootView = rootView;
    this.btnCancer = btnCancer;
    this.btnConfirm = btnConfirm;
    this.guidLine = guidLine;
    this.ivBlu = ivBlu;
    this.tvText1 = tvText1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLookupDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLookupDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns this layout's root even when a parent is
    // passed.
    View root = inflater.inflate(R.layout.dialog_lookup_device, parent, false);
    if (attachToParent) {
      // Calling this overload with attachToParent true and a null parent fails at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLookupDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run btn_cancer, btn_confirm, guid_line, iv_blu, tv_text1. If btn_confirm and
    // tv_text1 are both missing, only btn_confirm is reported.
    missingId: {
      id = R.id.btn_cancer;
      // The view with this id must be a Button or subclass. A plain TextView with the same id
      // gives ClassCastException, not the missing-view exception.
      Button btnCancer = ViewBindings.findChildViewById(rootView, id);
      if (btnCancer == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.guid_line;
      Guideline guidLine = ViewBindings.findChildViewById(rootView, id);
      if (guidLine == null) {
        break missingId;
      }

      id = R.id.iv_blu;
      ImageView ivBlu = ViewBindings.findChildViewById(rootView, id);
      if (ivBlu == null) {
        break missingId;
      }

      id = R.id.tv_text1;
      TextView tvText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvText1 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to pass.
      return new DialogLookupDeviceBinding((ConstraintLayout) rootView, btnCancer, btnConfirm,
          guidLine, ivBlu, tvText1);
    }
    // The int id is turned into its package:type/entry resource name so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
