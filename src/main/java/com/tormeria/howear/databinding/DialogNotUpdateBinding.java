/*
 * Builds or wraps the R.layout.dialog_not_update layout and keeps typed references to its
 * LinearLayoutCompat root and its two AppCompatTextView children. Inflation always flows into
 * bind, which must find both ids before the private constructor runs, so a returned instance never
 * holds a null view.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class DialogNotUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView dialogCommonContent;

  @NonNull
  public final AppCompatTextView dialogConfirmBtn;

  private DialogNotUpdateBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView dialogCommonContent,
      @NonNull AppCompatTextView dialogConfirmBtn) {
    this.rootView = rootView;
    this.dialogCommonContent = dialogCommonContent;
    this.dialogConfirmBtn = dialogConfirmBtn;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: with no parent, the root gets no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, and attaching is done by hand after inflation. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_not_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, dialog_common_content first, so when both views are absent the
    // exception names dialog_common_content.
    missingId: {
      id = R.id.dialog_common_content;
      AppCompatTextView dialogCommonContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonContent == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_btn;
      AppCompatTextView dialogConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmBtn == null) {
        break missingId;
      }

      // A root of any other class makes this cast throw ClassCastException.
      return new DialogNotUpdateBinding((LinearLayoutCompat) rootView, dialogCommonContent,
          dialogConfirmBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
