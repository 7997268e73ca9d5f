/*
 * Inflates or wraps the adapter_step_from_item layout and holds its ConstraintLayout root plus
 * seven required children: a divider view, two image views, three text views and a
 * LinearLayoutCompat. inflate builds the tree unattached, optionally adds it to a parent, and
 * hands it to bind. bind checks the children one by one in declaration order and stops at the
 * first one that is absent. Because the lookup order is fixed, the error always reports the
 * earliest missing view in that order, not every missing view.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.health.R;

public final class AdapterStepFromItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the lookup accepts any widget carrying the lineView id.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final AppCompatImageView phoneRight;

  @NonNull
  public final AppCompatTextView stepFromDesc;

  @NonNull
  public final LinearLayoutCompat stepFromLl;

  @NonNull
  public final AppCompatTextView stepFromType;

  @NonNull
  public final AppCompatImageView stepIv;

  @NonNull
  public final AppCompatTextView stepTv;

  /**
   * Private; every argument has already passed a null check in bind, so all fields are guaranteed
   * non-null.
   */
  private AdapterStepFromItemBinding(@NonNull ConstraintLayout rootView, @NonNull View lineView,
      @NonNull AppCompatImageView phoneRight, @NonNull AppCompatTextView stepFromDesc,
      @NonNull LinearLayoutCompat stepFromLl, @NonNull AppCompatTextView stepFromType,
      @NonNull AppCompatImageView stepIv, @NonNull AppCompatTextView stepTv) {
    this.rootView = rootView;
    this.lineView = lineView;
    this.phoneRight = phoneRight;
    this.stepFromDesc = stepFromDesc;
    this.stepFromLl = stepFromLl;
    this.stepFromType = stepFromType;
    this.stepIv = stepIv;
    this.stepTv = stepTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterStepFromItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterStepFromItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, so the parent only provides layout
    // params. The explicit addView below performs any attaching and needs parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_step_from_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterStepFromItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      // Each step overwrites id before its lookup, so on a break id names exactly the view that
      // failed.
      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.phone_right;
      AppCompatImageView phoneRight = ViewBindings.findChildViewById(rootView, id);
      if (phoneRight == null) {
        break missingId;
      }

      id = R.id.step_from_desc;
      AppCompatTextView stepFromDesc = ViewBindings.findChildViewById(rootView, id);
      if (stepFromDesc == null) {
        break missingId;
      }

      // The lookup's generic result is assigned to LinearLayoutCompat, so a view with this id of a
      // different class fails with ClassCastException rather than taking the null path.
      id = R.id.step_from_ll;
      LinearLayoutCompat stepFromLl = ViewBindings.findChildViewById(rootView, id);
      if (stepFromLl == null) {
        break missingId;
      }

      id = R.id.step_from_type;
      AppCompatTextView stepFromType = ViewBindings.findChildViewById(rootView, id);
      if (stepFromType == null) {
        break missingId;
      }

      id = R.id.step_iv;
      AppCompatImageView stepIv = ViewBindings.findChildViewById(rootView, id);
      if (stepIv == null) {
        break missingId;
      }

      id = R.id.step_tv;
      AppCompatTextView stepTv = ViewBindings.findChildViewById(rootView, id);
      if (stepTv == null) {
        break missingId;
      }

      // The cast assumes the root element is a ConstraintLayout.
      return new AdapterStepFromItemBinding((ConstraintLayout) rootView, lineView, phoneRight,
          stepFromDesc, stepFromLl, stepFromType, stepIv, stepTv);
    }
    // For example, if phone_right and step_tv are both absent, this names phone_right: it is the
    // second check, and the block exits there before step_tv is tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
