/*
 * Binds the four text views of the dialog_meet_more layout (a title plus cancel, delete and rename
 * entries) to public final fields. Both inflate overloads inflate the layout and pass its root to
 * bind. bind checks each id in turn and constructs the binding only when all four are present, so
 * callers can use the fields without null checks.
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

public final class DialogMeetMoreBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dialogMoreMCancel;

  @NonNull
  public final AppCompatTextView dialogMoreMDelete;

  @NonNull
  public final AppCompatTextView dialogMoreMRename;

  @NonNull
  public final AppCompatTextView dialogMoreMTitle;

  private DialogMeetMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dialogMoreMCancel, @NonNull AppCompatTextView dialogMoreMDelete,
      @NonNull AppCompatTextView dialogMoreMRename, @NonNull AppCompatTextView dialogMoreMTitle) {
    this.rootView = rootView;
    this.dialogMoreMCancel = dialogMoreMCancel;
    this.dialogMoreMDelete = dialogMoreMDelete;
    this.dialogMoreMRename = dialogMoreMRename;
    this.dialogMoreMTitle = dialogMoreMTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMeetMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMeetMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; parent only supplies layout params here,
    // and the root is attached below if requested.
    View root = inflater.inflate(R.layout.dialog_meet_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMeetMoreBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    // The checks go cancel, delete, rename, title; with rename and title both absent, id still
    // holds dialog_more_m_rename at the break and that name is reported.
    missingId: {
      id = R.id.dialog_more_m_cancel;
      AppCompatTextView dialogMoreMCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogMoreMCancel == null) {
        break missingId;
      }

      id = R.id.dialog_more_m_delete;
      AppCompatTextView dialogMoreMDelete = ViewBindings.findChildViewById(rootView, id);
      if (dialogMoreMDelete == null) {
        break missingId;
      }

      id = R.id.dialog_more_m_rename;
      AppCompatTextView dialogMoreMRename = ViewBindings.findChildViewById(rootView, id);
      if (dialogMoreMRename == null) {
        break missingId;
      }

      id = R.id.dialog_more_m_title;
      AppCompatTextView dialogMoreMTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogMoreMTitle == null) {
        break missingId;
      }

      // Casting assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogMeetMoreBinding((ConstraintLayout) rootView, dialogMoreMCancel,
          dialogMoreMDelete, dialogMoreMRename, dialogMoreMTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
