/*
 * Binds the dialog_rename layout to typed references: a ConstraintLayout root, one edit text, one
 * close image and three text views. Both inflate overloads end in bind. bind looks up each
 * required child by ID and throws a NullPointerException naming the first one that is absent.
 * Otherwise it builds the binding through the private constructor, so every instance holds five
 * non-null children.
 */
package com.tormeria.module.glasses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.glasses.R;

public final class DialogRenameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etMoreMName;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvRenameCancel;

  @NonNull
  public final AppCompatTextView tvRenameOk;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogRenameBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etMoreMName, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatTextView tvRenameCancel, @NonNull AppCompatTextView tvRenameOk,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.etMoreMName = etMoreMName;
    this.ivClose = ivClose;
    this.tvRenameCancel = tvRenameCancel;
    this.tvRenameOk = tvRenameOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, yet parent is still passed so the inflater can derive layout
    // params from it. Attaching by hand below keeps bind working on the same root in both cases.
    View root = inflater.inflate(R.layout.dialog_rename, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenameBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block
    // and its ID is reported.
    int id;
    missingId: {
      // id is assigned before each lookup so that after a break it still names the failed view; a
      // missing tv_rename_ok, for instance, leaves id at R.id.tv_rename_ok and tv_title is never
      // searched for.
      id = R.id.et_more_m_name;
      AppCompatEditText etMoreMName = ViewBindings.findChildViewById(rootView, id);
      if (etMoreMName == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only once all five children exist, and it requires rootView itself to be a
      // ConstraintLayout.
      return new DialogRenameBinding((ConstraintLayout) rootView, etMoreMName, ivClose,
          tvRenameCancel, tvRenameOk, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
