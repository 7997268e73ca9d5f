/*
 * Binds the AI dial description dialog layout: it inflates R.layout.dialog_ai_dial_des and
 * resolves a button-like text view and a tips text view under a LinearLayoutCompat root. inflate
 * always hands the new tree to bind, which either builds the wrapper or throws on the first
 * missing id. Callers set the tip text and click handling through the fields and use getRoot as
 * the dialog's content.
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

public final class DialogAiDialDesBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView dialogKnowBtn;

  @NonNull
  public final AppCompatTextView tvTips;

  /**
   * Only bind constructs instances, so both text views are guaranteed present.
   */
  private DialogAiDialDesBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView dialogKnowBtn, @NonNull AppCompatTextView tvTips) {
    this.rootView = rootView;
    this.dialogKnowBtn = dialogKnowBtn;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiDialDesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiDialDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached; attachToParent true then adds it via addView and therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_ai_dial_des, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiDialDesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.dialog_know_btn;
      AppCompatTextView dialogKnowBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogKnowBtn == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayoutCompat.
      return new DialogAiDialDesBinding((LinearLayoutCompat) rootView, dialogKnowBtn, tvTips);
    }
    // With two lookups, this names dialog_know_btn if that one is missing, and tv_tips only when
    // the first was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
