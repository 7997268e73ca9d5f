/*
 * Binds the layout_none tree: a ConstraintLayout root with six required views under it, one of
 * them a second ConstraintLayout found by id. bind checks the ids in order and builds the binding
 * only when all six exist. The first missing id is named in a NullPointerException. Both inflate
 * overloads end in bind, so a tree from either path gets the same checks.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class LayoutNoneBinding implements ViewBinding {
  /**
   * bind casts the view it gets to ConstraintLayout, so the layout root must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icTitle;

  @NonNull
  public final ImageView ivHolderIcon;

  @NonNull
  public final LinearLayout llView;

  @NonNull
  public final AppCompatTextView tvHolderDesc;

  @NonNull
  public final AppCompatTextView tvHolderTitle;

  /**
   * Found by a child lookup, so the view_none id must be on a view below the root, and this is a
   * separate object from rootView.
   */
  @NonNull
  public final ConstraintLayout viewNone;

  private LayoutNoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icTitle, @NonNull ImageView ivHolderIcon,
      @NonNull LinearLayout llView, @NonNull AppCompatTextView tvHolderDesc,
      @NonNull AppCompatTextView tvHolderTitle, @NonNull ConstraintLayout viewNone) {
    this.rootView = rootView;
    this.icTitle = icTitle;
    this.ivHolderIcon = ivHolderIcon;
    this.llView = llView;
    this.tvHolderDesc = tvHolderDesc;
    this.tvHolderTitle = tvHolderTitle;
    this.viewNone = viewNone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root. A given parent supplies layout
    // params, and the addView below attaches the root only on request, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_none, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoneBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first view not found.
    int id;
    // The lookup order decides the reported id: if ic_title is absent, the search stops at once,
    // whatever the state of the other five.
    missingId: {
      id = R.id.ic_title;
      AppCompatImageView icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }

      id = R.id.iv_holder_icon;
      ImageView ivHolderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHolderIcon == null) {
        break missingId;
      }

      id = R.id.ll_view;
      LinearLayout llView = ViewBindings.findChildViewById(rootView, id);
      if (llView == null) {
        break missingId;
      }

      id = R.id.tv_holder_desc;
      AppCompatTextView tvHolderDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHolderDesc == null) {
        break missingId;
      }

      id = R.id.tv_holder_title;
      AppCompatTextView tvHolderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHolderTitle == null) {
        break missingId;
      }

      id = R.id.view_none;
      ConstraintLayout viewNone = ViewBindings.findChildViewById(rootView, id);
      if (viewNone == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views.
      return new LayoutNoneBinding((ConstraintLayout) rootView, icTitle, ivHolderIcon, llView,
          tvHolderDesc, tvHolderTitle, viewNone);
    }
    // Maps the int id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
