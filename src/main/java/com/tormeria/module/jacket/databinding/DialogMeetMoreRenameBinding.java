/*
 * Binds the dialog_meet_more_rename layout: an edit text plus cancel and ok text views. Both
 * inflate overloads funnel into bind, which verifies all three views under the given root before
 * creating the binding. A layout change that drops or renames one of these ids therefore surfaces
 * as an exception at bind time rather than later as a null field.
 */
package com.tormeria.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.jacket.R;

public final class DialogMeetMoreRenameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etMoreMName;

  @NonNull
  public final AppCompatTextView tvRenameCancel;

  @NonNull
  public final AppCompatTextView tvRenameOk;

  private DialogMeetMoreRenameBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etMoreMName, @NonNull AppCompatTextView tvRenameCancel,
      @NonNull AppCompatTextView tvRenameOk) {
    this.rootView = rootView;
    this.etMoreMName = etMoreMName;
    this.tvRenameCancel = tvRenameCancel;
    this.tvRenameOk = tvRenameOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMeetMoreRenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMeetMoreRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params but never attached by the inflater;
    // the attachToParent branch below does that and requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_meet_more_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMeetMoreRenameBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.et_more_m_name;
      // findChildViewById returns null when the id is not found, which the break turns into the
      // exception below.
      AppCompatEditText etMoreMName = ViewBindings.findChildViewById(rootView, id);
      if (etMoreMName == null) {
        break missingId;
      }

      id = R.id.tv_rename_cancel;
      AppCompatTextView tvRenameCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvRenameCancel == null) {
        break missingId;
      }

      id = R.id.tv_rename_ok;
      AppCompatTextView tvRenameOk = ViewBindings.findChildViewById(rootView, id);
      if (tvRenameOk == null) {
        break missingId;
      }

      return new DialogMeetMoreRenameBinding((ConstraintLayout) rootView, etMoreMName,
          tvRenameCancel, tvRenameOk);
    }
    // Reached only through a break, so id is the first of et_more_m_name, tv_rename_cancel or
    // tv_rename_ok that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
