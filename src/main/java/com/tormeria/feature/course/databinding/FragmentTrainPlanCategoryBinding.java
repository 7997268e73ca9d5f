/*
 * Binds the fragment_train_plan_category layout, whose root is a NestedScrollView, to five
 * required child views held in final fields. Both inflate overloads go through bind, and bind
 * reaches the private constructor only after every child is found, so a binding never has a null
 * field. If any child is missing, bind throws a NullPointerException that names its ID.
 */
package com.tormeria.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.course.R;

public final class FragmentTrainPlanCategoryBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as NestedScrollView, so callers can scroll it without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView bg;

  @NonNull
  public final ConstraintLayout clNoPlan;

  @NonNull
  public final AppCompatTextView desc;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tip;

  /**
   * Reached only from bind, after every lookup has returned a view.
   */
  private FragmentTrainPlanCategoryBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView bg, @NonNull ConstraintLayout clNoPlan,
      @NonNull AppCompatTextView desc, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView tip) {
    this.rootView = rootView;
    this.bg = bg;
    this.clNoPlan = clNoPlan;
    this.desc = desc;
    this.recyclerView = recyclerView;
    this.tip = tip;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainPlanCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach give a detached tree, and the root's layout_ attributes from the
    // XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainPlanCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the flag is handled by the addView below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_train_plan_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainPlanCategoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block
    // and its ID is reported.
    int id;
    // Lookups search below rootView, not rootView itself, and run in a fixed order, so that order
    // decides which ID is reported when more than one is absent.
    missingId: {
      id = R.id.bg;
      AppCompatImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.clNoPlan;
      ConstraintLayout clNoPlan = ViewBindings.findChildViewById(rootView, id);
      if (clNoPlan == null) {
        break missingId;
      }

      id = R.id.desc;
      AppCompatTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tip;
      AppCompatTextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView throws ClassCastException here, after all the
      // children have been found.
      return new FragmentTrainPlanCategoryBinding((NestedScrollView) rootView, bg, clNoPlan, desc,
          recyclerView, tip);
    }
    // id still holds the last ID tried, which is the one whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
