/*
 * Gives typed references to the views of item_a_m_c: a ConstraintLayout root plus four required
 * children. inflate builds the layout and hands it to bind, which checks the four ids in order.
 * bind throws a NullPointerException naming the first absent id, so a returned binding never holds
 * a null view.
 */
package com.tormeria.module.sound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.sound.R;

public final class ItemAMCBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by child lookup, so it is a separate view from rootView even though both are
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout itemGenerateLayout;

  @NonNull
  public final AppCompatImageView ivCreate;

  /**
   * Typed as a ProgressBar. The layout element with id iv_play_animation must be a ProgressBar or
   * a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ProgressBar ivPlayAnimation;

  @NonNull
  public final AppCompatTextView tvGenerate;

  private ItemAMCBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemGenerateLayout, @NonNull AppCompatImageView ivCreate,
      @NonNull ProgressBar ivPlayAnimation, @NonNull AppCompatTextView tvGenerate) {
    this.rootView = rootView;
    this.itemGenerateLayout = itemGenerateLayout;
    this.ivCreate = ivCreate;
    this.ivPlayAnimation = ivPlayAnimation;
    this.tvGenerate = tvGenerate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAMCBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAMCBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the inflated layout root comes back instead of parent.
    // If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_a_m_c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAMCBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first missing id.
    // The return is then skipped and the throw below runs.
    missingId: {
      id = R.id.item_generate_layout;
      ConstraintLayout itemGenerateLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemGenerateLayout == null) {
        break missingId;
      }

      id = R.id.iv_create;
      AppCompatImageView ivCreate = ViewBindings.findChildViewById(rootView, id);
      if (ivCreate == null) {
        break missingId;
      }

      id = R.id.iv_play_animation;
      ProgressBar ivPlayAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayAnimation == null) {
        break missingId;
      }

      id = R.id.tv_generate;
      AppCompatTextView tvGenerate = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerate == null) {
        break missingId;
      }

      return new ItemAMCBinding((ConstraintLayout) rootView, itemGenerateLayout, ivCreate,
          ivPlayAnimation, tvGenerate);
    }
    // Reached only after a break; getResourceName gives the full package:type/entry name that the
    // message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
