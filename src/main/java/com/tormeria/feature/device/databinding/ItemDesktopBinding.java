/*
 * Holds typed references to the six views of the item_desktop layout (a card, four image views and
 * a plain view) under a ConstraintLayout root. Inflation goes through bind, which finds each child
 * by id in a fixed order. It throws a NullPointerException naming the first id it cannot find, and
 * otherwise returns a holder whose final fields all point into the same tree. Callers reach the
 * root through getRoot.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.feature.device.R;

/** The layout item_desktop.xml */
public final class ItemDesktopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /** ID: card_view */
  @NonNull
  public final CardView cardView;

  /** ID: iv_add */
  @NonNull
  public final AppCompatImageView ivAdd;

  /** ID: iv_del */
  @NonNull
  public final AppCompatImageView ivDel;

  /** ID: iv_image */
  @NonNull
  public final ShapeableImageView ivImage;

  /** ID: iv_select */
  @NonNull
  public final AppCompatImageView ivSelect;

  /** ID: view_selected_stroke */
  @NonNull
  public final View viewSelectedStroke;

  /**
   * Private, so a holder only exists once bind has found all six children.
   */
  private ItemDesktopBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull AppCompatImageView ivAdd, @NonNull AppCompatImageView ivDel,
      @NonNull ShapeableImageView ivImage, @NonNull AppCompatImageView ivSelect,
      @NonNull View viewSelectedStroke) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivAdd = ivAdd;
    this.ivDel = ivDel;
    this.ivImage = ivImage;
    this.ivSelect = ivSelect;
    this.viewSelectedStroke = viewSelectedStroke;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDesktopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is unattached and gets no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDesktopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters while attachToRoot stays false. When attachToParent is
    // true, the root is added explicitly, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_desktop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDesktopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every null lookup breaks to the shared throw with id naming that lookup, so only the first
    // absent view in this sequence is reported. For example, a layout lacking both iv_del and
    // iv_select fails on iv_del.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_add;
      AppCompatImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_del;
      AppCompatImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_select;
      AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.view_selected_stroke;
      // Declared as a plain View, so any view type carrying this id satisfies the lookup.
      View viewSelectedStroke = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectedStroke == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed. A root that is not a
      // ConstraintLayout throws ClassCastException here instead of the missing-view error.
      return new ItemDesktopBinding((ConstraintLayout) rootView, cardView, ivAdd, ivDel, ivImage,
          ivSelect, viewSelectedStroke);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
