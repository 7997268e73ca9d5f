/*
 * Exposes the image, subtitle and title views of the item_tab_grid layout, whose root is a
 * ConstraintLayout, as final fields set once in the private constructor. Instances come only from
 * bind, either directly or through inflate, and bind refuses to build one unless all three
 * children are present.
 */
package com.tormeria.feature.weilife.databinding;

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

import com.tormeria.feature.weilife.R;

public final class ItemTabGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView itemTabGridIv;

  @NonNull
  public final AppCompatTextView itemTabGridSubtitle;

  @NonNull
  public final AppCompatTextView itemTabGridTitle;

  private ItemTabGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView itemTabGridIv, @NonNull AppCompatTextView itemTabGridSubtitle,
      @NonNull AppCompatTextView itemTabGridTitle) {
    this.rootView = rootView;
    this.itemTabGridIv = itemTabGridIv;
    this.itemTabGridSubtitle = itemTabGridSubtitle;
    this.itemTabGridTitle = itemTabGridTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact ConstraintLayout passed to bind, the view callers add to a list or
    // container.
    return rootView;
  }

  @NonNull
  public static ItemTabGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached; with attachToParent true it is then appended through
    // addView, which places it after the parent's existing children.
    View root = inflater.inflate(R.layout.item_tab_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabGridBinding bind(@NonNull View rootView) {
    int id;
    // The three searches run icon, subtitle, title; the first that returns null breaks out, so if
    // both subtitle and title are missing the exception names only item_tab_grid_subtitle.
    missingId: {
      id = R.id.item_tab_grid_iv;
      AppCompatImageView itemTabGridIv = ViewBindings.findChildViewById(rootView, id);
      if (itemTabGridIv == null) {
        break missingId;
      }

      id = R.id.item_tab_grid_subtitle;
      AppCompatTextView itemTabGridSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTabGridSubtitle == null) {
        break missingId;
      }

      id = R.id.item_tab_grid_title;
      AppCompatTextView itemTabGridTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTabGridTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root cast requires a ConstraintLayout.
      return new ItemTabGridBinding((ConstraintLayout) rootView, itemTabGridIv, itemTabGridSubtitle,
          itemTabGridTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // This path always throws, so bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
