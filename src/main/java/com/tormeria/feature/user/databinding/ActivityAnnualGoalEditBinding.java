/*
 * Gives typed, final references to the views of the annual goal edit layout. Either inflate
 * overload builds the layout and passes its root to bind, which looks up each required child by ID
 * in a fixed order and only then calls the private constructor. The first ID not found ends the
 * search and is named in a NullPointerException, so no partly filled binding is returned.
 */
package com.tormeria.feature.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.user.R;

public final class ActivityAnnualGoalEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat annualGoalsLl;

  @NonNull
  public final ImageView ivAnnualGoalIcon;

  /**
   * Same object as rootView: bind assigns the cast root here instead of searching for it among the
   * children.
   */
  @NonNull
  public final LinearLayoutCompat llRoot;

  @NonNull
  public final TextView tvGoalDate;

  @NonNull
  public final TextView tvGoalTitle;

  @NonNull
  public final MyTitleBar tvTitleBar;

  private ActivityAnnualGoalEditBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat annualGoalsLl, @NonNull ImageView ivAnnualGoalIcon,
      @NonNull LinearLayoutCompat llRoot, @NonNull TextView tvGoalDate,
      @NonNull TextView tvGoalTitle, @NonNull MyTitleBar tvTitleBar) {
    this.rootView = rootView;
    this.annualGoalsLl = annualGoalsLl;
    this.ivAnnualGoalIcon = ivAnnualGoalIcon;
    this.llRoot = llRoot;
    this.tvGoalDate = tvGoalDate;
    this.tvGoalTitle = tvGoalTitle;
    this.tvTitleBar = tvTitleBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnnualGoalEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnnualGoalEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; the view is added below instead, and
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_annual_goal_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnnualGoalEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup so that after a break it names the view not found; a layout
    // lacking tv_goal_date breaks with id equal to R.id.tv_goal_date, and the message carries that
    // resource name.
    missingId: {
      id = R.id.annual_goals_ll;
      LinearLayoutCompat annualGoalsLl = ViewBindings.findChildViewById(rootView, id);
      if (annualGoalsLl == null) {
        break missingId;
      }

      id = R.id.iv_annual_goal_icon;
      ImageView ivAnnualGoalIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAnnualGoalIcon == null) {
        break missingId;
      }

      // Cast, not looked up, since findChildViewById searches among the root's children; a root of
      // another type throws ClassCastException here.
      LinearLayoutCompat llRoot = (LinearLayoutCompat) rootView;

      id = R.id.tv_goal_date;
      TextView tvGoalDate = ViewBindings.findChildViewById(rootView, id);
      if (tvGoalDate == null) {
        break missingId;
      }

      id = R.id.tv_goal_title;
      TextView tvGoalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoalTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_bar;
      MyTitleBar tvTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBar == null) {
        break missingId;
      }

      return new ActivityAnnualGoalEditBinding((LinearLayoutCompat) rootView, annualGoalsLl,
          ivAnnualGoalIcon, llRoot, tvGoalDate, tvGoalTitle, tvTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
