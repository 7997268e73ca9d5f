/*
 * Binds the dialog_record_err layout's title and content text views and its cancel and ok text
 * views. inflate produces the root, and bind resolves the four views in order. It builds the
 * binding only when all are present; otherwise it throws NullPointerException with the absent
 * view's resource name. The ids match those the record exit tip binding uses, so bind accepts any
 * root holding them, while the inflate overloads use dialog_record_err.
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

public final class DialogRecordErrBinding implements ViewBinding {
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

  private DialogRecordErrBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogRecordErrBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root has no parent and no container-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordErrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; adding to parent happens only through the explicit branch below.
    View root = inflater.inflate(R.layout.dialog_record_err, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordErrBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    // With dialog_exit_ok missing, the two earlier lookups succeed, id becomes dialog_exit_ok, and
    // the break skips the dialog_title lookup entirely.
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

      // The cast root is stored as rootView and returned unchanged by getRoot.
      return new DialogRecordErrBinding((ConstraintLayout) rootView, dialogCommonContent,
          dialogExitCancel, dialogExitOk, dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
