/*
 * Binds the seven TextViews of the item_blood_sugar_reference_child_layout under a LinearLayout
 * root. inflate creates the tree, and bind looks up tv1 through tv6 and then tvBsInstructionsType,
 * stopping at the first one absent and throwing an exception that names it.
 * ItemBloodSugarReferenceLayoutBinding calls bind once for each included copy of this layout.
 * Because the lookups are made separately within each copy, the same ids can appear in both.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.health.R;

public final class ItemBloodSugarReferenceChildLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tvBsInstructionsType;

  /**
   * Private, so instances exist only after bind has found all seven TextViews.
   */
  private ItemBloodSugarReferenceChildLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4,
      @NonNull TextView tv5, @NonNull TextView tv6, @NonNull TextView tvBsInstructionsType) {
    this.rootView = rootView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tvBsInstructionsType = tvBsInstructionsType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBloodSugarReferenceChildLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBloodSugarReferenceChildLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the new root, and the manual addView needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_blood_sugar_reference_child_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView may be the root of a standalone inflation or an included copy inside another layout.
   * Lookups search only its descendants, so copies that share ids do not interfere.
   */
  @NonNull
  public static ItemBloodSugarReferenceChildLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves this block with id still naming that view.
    missingId: {
      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv_bs_instructions_type;
      TextView tvBsInstructionsType = ViewBindings.findChildViewById(rootView, id);
      if (tvBsInstructionsType == null) {
        break missingId;
      }

      // The view passed in must be a LinearLayout, including when it comes from an included copy
      // in a parent layout; otherwise the cast throws ClassCastException.
      return new ItemBloodSugarReferenceChildLayoutBinding((LinearLayout) rootView, tv1, tv2, tv3,
          tv4, tv5, tv6, tvBsInstructionsType);
    }
    // Example: with tv4 absent, tv1 to tv3 were found, id holds tv4's id, and the message names
    // that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
