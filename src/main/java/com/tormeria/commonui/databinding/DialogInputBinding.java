/*
 * Inflates the dialog_input layout and binds one AppCompatEditText and two AppCompatTextView
 * children to final fields. Both inflate overloads end in bind, which looks the three IDs up in
 * order and builds an instance only when all of them are present. Otherwise bind throws a
 * NullPointerException naming the first absent ID.
 */
package com.tormeria.commonui.databinding;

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

import com.tormeria.commonui.R;

/**
 * Input dialog ViewBinding.
 */
public final class DialogInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etMoreMName;

  @NonNull
  public final AppCompatTextView tvRenameCancel;

  @NonNull
  public final AppCompatTextView tvRenameOk;

  /**
   * Only bind calls this, after its null checks, so the fields are never assigned null.
   */
  private DialogInputBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * Shorthand for inflating with no parent and no attachment; the caller must place the returned
   * root.
   */
  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true with a null parent throws from addView; with false, the caller is
   * responsible for adding the returned root.
   */
  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Worked case: if et_more_m_name is found but tv_rename_cancel is not, the break leaves id
      // at R.id.tv_rename_cancel, tv_rename_ok is never searched, and the message names
      // tv_rename_cancel.
      id = R.id.et_more_m_name;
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

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, even though
      // all three children were found.
      return new DialogInputBinding((ConstraintLayout) rootView, etMoreMName, tvRenameCancel,
          tvRenameOk);
    }
    // id still holds the lookup that failed, so its resource name identifies the exact view in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
