/*
 * Binds the dialog_rename layout, rooted in a ConstraintLayout, to one AppCompatEditText, one
 * AppCompatImageView and three AppCompatTextView fields. It uses the same ID names et_more_m_name,
 * tv_rename_cancel and tv_rename_ok as the input dialog binding, but looks them up under its own
 * root, so the two bindings never share views. Both inflate overloads hand the root to bind. bind
 * checks five IDs in order and builds an instance only when none is missing, otherwise throwing a
 * NullPointerException naming the first absent one.
 */
package com.tormeria.commonui.databinding;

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

import com.tormeria.commonui.R;

/**
 * Rename dialog ViewBinding.
 */
public final class DialogRenameBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its concrete ConstraintLayout type.
   */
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

  /**
   * Called only by bind once all five views are non-null; the fields are final, so the references
   * never change afterwards.
   */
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

  /**
   * A true attachToParent with a null parent throws from addView; with false, the root is returned
   * unattached for the caller to place.
   */
  @NonNull
  public static DialogRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenameBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // If et_more_m_name and iv_close resolve but tv_rename_cancel does not, id stays at
      // R.id.tv_rename_cancel, tv_rename_ok and tv_title are skipped, and the message names
      // tv_rename_cancel.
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

      // The ConstraintLayout cast runs after every lookup; another root type throws
      // ClassCastException here.
      return new DialogRenameBinding((ConstraintLayout) rootView, etMoreMName, ivClose,
          tvRenameCancel, tvRenameOk, tvTitle);
    }
    // id holds the lookup that broke out of the block, so its resource name pinpoints the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
