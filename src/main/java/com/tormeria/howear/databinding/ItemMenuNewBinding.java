/*
 * Holds typed references into the item_menu_new layout, a ConstraintLayout root with one icon
 * image and one label text. Both inflate overloads inflate the layout and call bind. bind finds
 * the two children by ID, in order, and either returns a complete instance or throws naming the
 * first missing ID.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class ItemMenuNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivMenuIcon;

  @NonNull
  public final AppCompatTextView tvMenuLabel;

  private ItemMenuNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivMenuIcon, @NonNull AppCompatTextView tvMenuLabel) {
    this.rootView = rootView;
    this.ivMenuIcon = ivMenuIcon;
    this.tvMenuLabel = tvMenuLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuNewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach mean the root is returned detached, without layout params from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation so that only layout params come from the parent; the
    // addView below attaches and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_menu_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuNewBinding bind(@NonNull View rootView) {
    // Jumps to the error below as soon as a required view is missing.
    int id;
    // Lookups run iv_menu_icon then tv_menu_label, and each assigns id first, so a break leaves id
    // on the view that was not found.
    missingId: {
      id = R.id.iv_menu_icon;
      AppCompatImageView ivMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuIcon == null) {
        break missingId;
      }

      id = R.id.tv_menu_label;
      AppCompatTextView tvMenuLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new ItemMenuNewBinding((ConstraintLayout) rootView, ivMenuIcon, tvMenuLabel);
    }
    // The ID's resource name, such as package:id/tv_menu_label, is appended to the message of the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
