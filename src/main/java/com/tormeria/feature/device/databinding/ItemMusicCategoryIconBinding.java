/*
 * Gives typed access to the music-category-icon item layout: an ImageView, a RelativeLayout and a
 * TextView under a ConstraintLayout root. inflate produces the views and bind resolves the three
 * children in order. It throws a NullPointerException with the resource name of the first one
 * missing and otherwise constructs the binding with all fields non-null.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

public final class ItemMusicCategoryIconBinding implements ViewBinding {
  /**
   * Top of the view tree, handed back by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTypeIcon;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvTypeLabel;

  /**
   * Called only from bind after each of the three lookups returned a non-null view.
   */
  private ItemMusicCategoryIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTypeIcon, @NonNull RelativeLayout rlRoot,
      @NonNull TextView tvTypeLabel) {
    this.rootView = rootView;
    this.ivTypeIcon = ivTypeIcon;
    this.rlRoot = rlRoot;
    this.tvTypeLabel = tvTypeLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicCategoryIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicCategoryIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the root keeps its own type for the cast in bind; attaching happens
    // next only if asked.
    View root = inflater.inflate(R.layout.item_music_category_icon, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicCategoryIconBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one that is missing.
    int id;
    missingId: {
      // If iv_type_icon is missing, rl_root and tv_type_label are never looked up and the message
      // names iv_type_icon.
      id = R.id.iv_type_icon;
      ImageView ivTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeIcon == null) {
        break missingId;
      }

      id = R.id.rl_root;
      RelativeLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.tv_type_label;
      TextView tvTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeLabel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; any other type throws
      // ClassCastException.
      return new ItemMusicCategoryIconBinding((ConstraintLayout) rootView, ivTypeIcon, rlRoot,
          tvTypeLabel);
    }
    // id still holds the value set just before the failed lookup, so this resolves to that child's
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
