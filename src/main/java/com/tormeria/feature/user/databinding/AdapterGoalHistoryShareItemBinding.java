/*
 * Binds the four text views of the adapter_goal_history_share_item layout, under a
 * LinearLayoutCompat root, to public final fields. Both inflate overloads build the view tree and
 * then call bind. bind resolves each id in turn and calls the private constructor only after every
 * lookup succeeds, so a returned binding never has a null field.
 */
package com.tormeria.feature.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.user.R;

public final class AdapterGoalHistoryShareItemBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final AppCompatTextView goalData;

  public final AppCompatTextView goalDataUnit;

  public final AppCompatTextView goalDesc;

  public final AppCompatTextView goalTypeTitle;

  private AdapterGoalHistoryShareItemBinding(LinearLayoutCompat rootView, AppCompatTextView goalData,
      AppCompatTextView goalDataUnit, AppCompatTextView goalDesc,
      AppCompatTextView goalTypeTitle) {
    this.rootView = rootView;
    this.goalData = goalData;
    this.goalDataUnit = goalDataUnit;
    this.goalDesc = goalDesc;
    this.goalTypeTitle = goalTypeTitle;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static AdapterGoalHistoryShareItemBinding inflate(LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  public static AdapterGoalHistoryShareItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent is used only to build
    // layout params. The addView below does the attaching, which means attachToParent true with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.adapter_goal_history_share_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterGoalHistoryShareItemBinding bind(View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.goal_data;
      AppCompatTextView goalData = ViewBindings.findChildViewById(rootView, id);
      if (goalData == null) {
        break missingId;
      }

      id = R.id.goal_data_unit;
      AppCompatTextView goalDataUnit = ViewBindings.findChildViewById(rootView, id);
      if (goalDataUnit == null) {
        break missingId;
      }

      id = R.id.goal_desc;
      AppCompatTextView goalDesc = ViewBindings.findChildViewById(rootView, id);
      if (goalDesc == null) {
        break missingId;
      }

      id = R.id.goal_type_title;
      AppCompatTextView goalTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (goalTypeTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayoutCompat.
      return new AdapterGoalHistoryShareItemBinding((LinearLayoutCompat) rootView, goalData,
          goalDataUnit, goalDesc, goalTypeTitle);
    }
    // For example, if goal_data is found but goal_data_unit is not, id still holds
    // R.id.goal_data_unit, so its resource name, of the form package:id/goal_data_unit, ends the
    // message. goal_desc and goal_type_title are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
