/*
 * Gives typed, non-null access to the views of the item_new_menu layout, whose root is a
 * ConstraintLayout. Both inflate overloads inflate that layout and call bind, which finds five
 * descendant views by id in order and hands them to the private constructor. Fields are set once
 * and bind is the only path to an instance.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class ItemNewMenuBinding implements ViewBinding {
  /**
   * The ConstraintLayout root returned by getRoot. It is a different view from rlRoot, which is a
   * RelativeLayout found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAddIcon;

  @NonNull
  public final AppCompatImageView ivMenuIcon;

  @NonNull
  public final AppCompatImageView ivMinusIcon;

  /**
   * Despite its name, this is a child looked up by id, not the binding's root; use getRoot for the
   * top view.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final AppCompatTextView tvMenuLabel;

  private ItemNewMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAddIcon, @NonNull AppCompatImageView ivMenuIcon,
      @NonNull AppCompatImageView ivMinusIcon, @NonNull RelativeLayout rlRoot,
      @NonNull AppCompatTextView tvMenuLabel) {
    this.rootView = rootView;
    this.ivAddIcon = ivAddIcon;
    this.ivMenuIcon = ivMenuIcon;
    this.ivMinusIcon = ivMinusIcon;
    this.rlRoot = rlRoot;
    this.tvMenuLabel = tvMenuLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent only supplies layout params, then adds the root by
    // hand if attachToParent is true. In that case parent must not be null.
    View root = inflater.inflate(R.layout.item_new_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewMenuBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it holds the id of the view that
    // could not be found.
    int id;
    missingId: {
      id = R.id.iv_add_icon;
      AppCompatImageView ivAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAddIcon == null) {
        break missingId;
      }

      id = R.id.iv_menu_icon;
      AppCompatImageView ivMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuIcon == null) {
        break missingId;
      }

      id = R.id.iv_minus_icon;
      AppCompatImageView ivMinusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMinusIcon == null) {
        break missingId;
      }

      id = R.id.rl_root;
      RelativeLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.tv_menu_label;
      AppCompatTextView tvMenuLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuLabel == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or ClassCastException is
      // thrown.
      return new ItemNewMenuBinding((ConstraintLayout) rootView, ivAddIcon, ivMenuIcon,
          ivMinusIcon, rlRoot, tvMenuLabel);
    }
    // Only a break reaches here. Example: if iv_add_icon and iv_menu_icon are found but
    // iv_minus_icon is not, the message ends with the full resource name of iv_minus_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
