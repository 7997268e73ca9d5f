/*
 * Binds the dialog_record_exit_tip layout's title and content text views and its cancel and ok
 * text views to fields. It uses the same view ids as the record error binding, and bind would
 * accept any root containing them, while its inflate overloads always inflate
 * dialog_record_exit_tip. Construction happens only after all four lookups succeed, so each field
 * of a returned instance refers to a view in that tree.
 */
package com.tormeria.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.jacket.R;

public final class DialogRecordExitTipBinding implements ViewBinding {
  /**
   * Private root of the bound tree; each public field below is a view found under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dialogCommonContent;

  @NonNull
  public final AppCompatTextView dialogExitCancel;

  @NonNull
  public final AppCompatTextView dialogExitOk;

  @NonNull
  public final AppCompatTextView dialogTitle;

  private DialogRecordExitTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dialogCommonContent, @NonNull AppCompatTextView dialogExitCancel,
      @NonNull AppCompatTextView dialogExitOk, @NonNull AppCompatTextView dialogTitle) {
    this.rootView = rootView;
    this.dialogCommonContent = dialogCommonContent;
    this.dialogExitCancel = dialogExitCancel;
    this.dialogExitOk = dialogExitOk;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordExitTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for callers that have no container; the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordExitTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_record_exit_tip, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true, since the inflater call above
      // never attaches.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordExitTipBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    // The order of lookups fixes which id is reported: content, cancel, ok, then title.
    missingId: {
      id = R.id.dialog_common_content;
      AppCompatTextView dialogCommonContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonContent == null) {
        break missingId;
      }

      id = R.id.dialog_exit_cancel;
      AppCompatTextView dialogExitCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogExitCancel == null) {
        break missingId;
      }

      id = R.id.dialog_exit_ok;
      AppCompatTextView dialogExitOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogExitOk == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      AppCompatTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      return new DialogRecordExitTipBinding((ConstraintLayout) rootView, dialogCommonContent,
          dialogExitCancel, dialogExitOk, dialogTitle);
    }
    // id can only be read here after a break, so it always holds the id that was just looked up
    // and found null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
