/*
 * Binds the item_blood_sugar_reference_layout, which holds two included copies of the child
 * reference layout plus a hint text. bind finds each included view by id and immediately wraps it
 * with ItemBloodSugarReferenceChildLayoutBinding.bind, then finds tv_hint. The binding is
 * constructed only when all three are present and both child binds succeed.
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

public final class ItemBloodSugarReferenceLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Two bindings of the same child layout, each with TextView fields found inside its own included
   * copy.
   */
  @NonNull
  public final ItemBloodSugarReferenceChildLayoutBinding llFastingBloodSugar;

  @NonNull
  public final ItemBloodSugarReferenceChildLayoutBinding llOtherBloodSugar;

  @NonNull
  public final TextView tvHint;

  private ItemBloodSugarReferenceLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ItemBloodSugarReferenceChildLayoutBinding llFastingBloodSugar,
      @NonNull ItemBloodSugarReferenceChildLayoutBinding llOtherBloodSugar,
      @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.llFastingBloodSugar = llFastingBloodSugar;
    this.llOtherBloodSugar = llOtherBloodSugar;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBloodSugarReferenceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBloodSugarReferenceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the new root for bind, and attaching with attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_blood_sugar_reference_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBloodSugarReferenceLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_fasting_blood_sugar;
      View llFastingBloodSugar = ViewBindings.findChildViewById(rootView, id);
      if (llFastingBloodSugar == null) {
        break missingId;
      }
      // The child bind throws its own NullPointerException naming a view missing inside this copy,
      // and does so before ll_other_blood_sugar is looked up.
      ItemBloodSugarReferenceChildLayoutBinding binding_llFastingBloodSugar = ItemBloodSugarReferenceChildLayoutBinding.bind(llFastingBloodSugar);

      id = R.id.ll_other_blood_sugar;
      View llOtherBloodSugar = ViewBindings.findChildViewById(rootView, id);
      if (llOtherBloodSugar == null) {
        break missingId;
      }
      // Bound independently of the fasting copy, so its tv1 to tv6 point into this copy even
      // though both copies use the same ids.
      ItemBloodSugarReferenceChildLayoutBinding binding_llOtherBloodSugar = ItemBloodSugarReferenceChildLayoutBinding.bind(llOtherBloodSugar);

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // The outer root must be a LinearLayout, and this cast runs only after both children and
      // tv_hint were found.
      return new ItemBloodSugarReferenceLayoutBinding((LinearLayout) rootView,
          binding_llFastingBloodSugar, binding_llOtherBloodSugar, tvHint);
    }
    // Reports only ids searched at this level: ll_fasting_blood_sugar, ll_other_blood_sugar or
    // tv_hint. Failures inside a copy are thrown by the child bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
