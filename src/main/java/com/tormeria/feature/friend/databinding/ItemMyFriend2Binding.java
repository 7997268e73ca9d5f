/*
 * Wraps the item_my_friend2 layout, whose root is a ConstraintLayout, and gives typed access to
 * six of its children. Both inflate overloads end in bind, and bind can also take a root inflated
 * elsewhere. bind looks up every child once, so each public field is set and non-null for the
 * whole life of the object.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

public final class ItemMyFriend2Binding implements ViewBinding {
  /**
   * Private and returned through getRoot, which gives back this same instance, typed as a
   * ConstraintLayout, on every call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageFilterView ivHead;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvLetter;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so instances come only from bind after every argument has passed its null check.
   */
  private ItemMyFriend2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItem, @NonNull View divider, @NonNull ImageFilterView ivHead,
      @NonNull ImageView ivSelected, @NonNull TextView tvLetter, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.divider = divider;
    this.ivHead = ivHead;
    this.ivSelected = ivSelected;
    this.tvLetter = tvLetter;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyFriend2Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params built from a container and stays unattached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyFriend2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, not the parent, and the
    // parent only supplies layout params. Attaching happens below, and then parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_my_friend2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyFriend2Binding bind(@NonNull View rootView) {
    // Resolves each required child in turn; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.clItem;
      // findChildViewById searches below rootView, so an ID on the root itself does not count as
      // found.
      ConstraintLayout clItem = ViewBindings.findChildViewById(rootView, id);
      if (clItem == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageFilterView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tvLetter;
      TextView tvLetter = ViewBindings.findChildViewById(rootView, id);
      if (tvLetter == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout; any other root type
      // throws ClassCastException even after all six children were found.
      return new ItemMyFriend2Binding((ConstraintLayout) rootView, clItem, divider, ivHead,
          ivSelected, tvLetter, tvName);
    }
    // id still holds the ID whose lookup failed. For a layout that lacks both ivSelected and
    // tvName, ivSelected is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
