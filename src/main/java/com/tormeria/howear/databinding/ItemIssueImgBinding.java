/*
 * Binds the item_issue_img layout, a ConstraintLayout root holding two image views: ivImg and
 * ivDelete. inflate builds the tree and calls bind. bind returns a binding only once both ids
 * resolve under the root, and otherwise throws a NullPointerException naming the missing one.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class ItemIssueImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivImg;

  /**
   * Private, so bind is the only place instances are created, and both image references are always
   * non-null.
   */
  private ItemIssueImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDelete, @NonNull AppCompatImageView ivImg) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivImg = ivImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIssueImgBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without layout params from its XML
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIssueImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if present, only provides layout params here. The root is added to it below when
    // attachToParent is true, and a null parent on that path throws at addView.
    View root = inflater.inflate(R.layout.item_issue_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIssueImgBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // iv_delete is checked before iv_img, so if both are absent the message names iv_delete.
    missingId: {
      id = R.id.iv_delete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_img;
      AppCompatImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; a root of another type throws ClassCastException after
      // both lookups succeed.
      return new ItemIssueImgBinding((ConstraintLayout) rootView, ivDelete, ivImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
