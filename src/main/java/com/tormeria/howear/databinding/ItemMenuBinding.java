/*
 * Binds the item_menu layout, a ConstraintLayout root containing an image view, a RelativeLayout
 * and a text view, to typed fields. The inflate overloads inflate the layout and delegate to bind.
 * bind looks up iv_menu_icon, rl_root and tv_menu_label in that order and fails on the first one
 * absent. The built instance holds fixed references for callers to fill with icon and label
 * content.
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

public final class ItemMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivMenuIcon;

  /**
   * rlRoot is a child RelativeLayout found by ID, a different view from the ConstraintLayout
   * returned by getRoot.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final AppCompatTextView tvMenuLabel;

  private ItemMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivMenuIcon, @NonNull RelativeLayout rlRoot,
      @NonNull AppCompatTextView tvMenuLabel) {
    this.rootView = rootView;
    this.ivMenuIcon = ivMenuIcon;
    this.rlRoot = rlRoot;
    this.tvMenuLabel = tvMenuLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the returned root carries no container layout params and
    // is not yet part of any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives correct layout params; the addView
    // below attaches explicitly and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuBinding bind(@NonNull View rootView) {
    // Jumps to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.iv_menu_icon;
      AppCompatImageView ivMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuIcon == null) {
        break missingId;
      }

      // rl_root is looked up among the root's descendants like the other children, so it must
      // exist inside the root and is not the root view itself.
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

      // The cast throws ClassCastException if the inflated or supplied root is not a
      // ConstraintLayout.
      return new ItemMenuBinding((ConstraintLayout) rootView, ivMenuIcon, rlRoot, tvMenuLabel);
    }
    // id holds the first ID whose lookup returned null; its resource name, such as
    // package:id/rl_root, becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
