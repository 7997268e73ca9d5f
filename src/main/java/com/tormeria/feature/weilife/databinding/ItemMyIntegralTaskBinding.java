/*
 * Holds direct references to the four children of the item_my_integral_task layout, an image plus
 * three text views, under a ConstraintLayout root. Both inflate overloads create the view tree and
 * then call bind, which can also be called on its own with a view inflated elsewhere. bind
 * resolves every child once and throws if any is absent, so a built binding never holds a null
 * field.
 */
package com.tormeria.feature.weilife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.weilife.R;

public final class ItemMyIntegralTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView itemMyIntegralRule;

  @NonNull
  public final TextView taskIntegralTv;

  @NonNull
  public final TextView taskNameTv;

  @NonNull
  public final TextView taskStateTv;

  private ItemMyIntegralTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView itemMyIntegralRule, @NonNull TextView taskIntegralTv,
      @NonNull TextView taskNameTv, @NonNull TextView taskStateTv) {
    this.rootView = rootView;
    this.itemMyIntegralRule = itemMyIntegralRule;
    this.taskIntegralTv = taskIntegralTv;
    this.taskNameTv = taskNameTv;
    this.taskStateTv = taskStateTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyIntegralTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until one adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyIntegralTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent.addView runs after inflation, so parent must be non-null
    // in that case.
    View root = inflater.inflate(R.layout.item_my_integral_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyIntegralTaskBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss; for example, if task_name_tv is
    // absent, id still holds R.id.task_name_tv when control leaves the block, and task_state_tv is
    // never searched.
    missingId: {
      id = R.id.item_my_integral_rule;
      AppCompatImageView itemMyIntegralRule = ViewBindings.findChildViewById(rootView, id);
      if (itemMyIntegralRule == null) {
        break missingId;
      }

      id = R.id.task_integral_tv;
      TextView taskIntegralTv = ViewBindings.findChildViewById(rootView, id);
      if (taskIntegralTv == null) {
        break missingId;
      }

      id = R.id.task_name_tv;
      TextView taskNameTv = ViewBindings.findChildViewById(rootView, id);
      if (taskNameTv == null) {
        break missingId;
      }

      id = R.id.task_state_tv;
      TextView taskStateTv = ViewBindings.findChildViewById(rootView, id);
      if (taskStateTv == null) {
        break missingId;
      }

      // The root view is cast rather than looked up by ID, so bind must be given a
      // ConstraintLayout or this cast throws ClassCastException.
      return new ItemMyIntegralTaskBinding((ConstraintLayout) rootView, itemMyIntegralRule,
          taskIntegralTv, taskNameTv, taskStateTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
