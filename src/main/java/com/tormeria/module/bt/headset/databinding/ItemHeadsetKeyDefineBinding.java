/*
 * Binds the item_headset_key_define row, whose root ConstraintLayout doubles as the hKeyItem field
 * next to a selection image and a function text view. inflate creates the root and forwards it to
 * bind. bind takes the root as hKeyItem without any lookup, then finds the two children by id and
 * throws naming the first absent one.
 */
package com.tormeria.module.bt.headset.databinding;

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

import com.tormeria.module.bt.headset.R;

public final class ItemHeadsetKeyDefineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object that getRoot returns, exposed under its layout id.
   */
  @NonNull
  public final ConstraintLayout hKeyItem;

  @NonNull
  public final AppCompatImageView ivSelected;

  @NonNull
  public final AppCompatTextView tvFunction;

  private ItemHeadsetKeyDefineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout hKeyItem, @NonNull AppCompatImageView ivSelected,
      @NonNull AppCompatTextView tvFunction) {
    this.rootView = rootView;
    this.hKeyItem = hKeyItem;
    this.ivSelected = ivSelected;
    this.tvFunction = tvFunction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeadsetKeyDefineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeadsetKeyDefineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. When attachToParent is true the root is added
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_headset_key_define, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeadsetKeyDefineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // No lookup is needed for this id because it belongs to the root, so it can never trigger
      // the missing-view exception. A root that is not a ConstraintLayout fails at this cast with
      // ClassCastException instead.
      ConstraintLayout hKeyItem = (ConstraintLayout) rootView;

      id = R.id.iv_selected;
      AppCompatImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_function;
      AppCompatTextView tvFunction = ViewBindings.findChildViewById(rootView, id);
      if (tvFunction == null) {
        break missingId;
      }

      return new ItemHeadsetKeyDefineBinding((ConstraintLayout) rootView, hKeyItem, ivSelected,
          tvFunction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
