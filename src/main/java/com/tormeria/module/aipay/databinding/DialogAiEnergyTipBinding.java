/*
 * Holds typed references to the views of the dialog_ai_energy_tip layout, a LinearLayout root
 * holding three AppCompatTextViews with ids tv_cancel, tv_submit and tv_tip. Both inflate
 * overloads end in bind, which resolves the three children and returns a holder exposing them as
 * public final fields, or throws a NullPointerException naming the first missing id.
 */
package com.tormeria.module.aipay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.aipay.R;

public final class DialogAiEnergyTipBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatTextView tvCancel;

  public final AppCompatTextView tvSubmit;

  public final AppCompatTextView tvTip;

  private DialogAiEnergyTipBinding(LinearLayout rootView, AppCompatTextView tvCancel,
      AppCompatTextView tvSubmit, AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvSubmit = tvSubmit;
    this.tvTip = tvTip;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogAiEnergyTipBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogAiEnergyTipBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the next step and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_ai_energy_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogAiEnergyTipBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      AppCompatTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast mirrors the layout's LinearLayout root; a different root type fails with
      // ClassCastException.
      return new DialogAiEnergyTipBinding((LinearLayout) rootView, tvCancel, tvSubmit, tvTip);
    }
    // If the id has no resource entry, getResourceName throws Resources.NotFoundException instead
    // of reaching the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
