/*
 * Binds the dialog_meet_err layout's title and message text views to fields. inflate builds the
 * view tree and hands its root to bind. bind must find both text views before the constructor
 * runs; otherwise it throws with the resource name of the absent view.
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

public final class DialogMeetErrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dialogErrTitle;

  @NonNull
  public final AppCompatTextView dialogErrTv;

  private DialogMeetErrBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dialogErrTitle, @NonNull AppCompatTextView dialogErrTv) {
    this.rootView = rootView;
    this.dialogErrTitle = dialogErrTitle;
    this.dialogErrTv = dialogErrTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMeetErrBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the caller decides where the root
    // ends up.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMeetErrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_meet_err, parent, false);
    // The root is added by hand after inflation rather than by the inflater, so a null parent here
    // would fail on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMeetErrBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    // If dialog_err_title is absent, dialog_err_tv is never looked up and the error names
    // dialog_err_title.
    missingId: {
      id = R.id.dialog_err_title;
      AppCompatTextView dialogErrTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogErrTitle == null) {
        break missingId;
      }

      id = R.id.dialog_err_tv;
      AppCompatTextView dialogErrTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogErrTv == null) {
        break missingId;
      }

      return new DialogMeetErrBinding((ConstraintLayout) rootView, dialogErrTitle, dialogErrTv);
    }
    // getResourceName gives the full package:type/name form of id, which makes the thrown message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
