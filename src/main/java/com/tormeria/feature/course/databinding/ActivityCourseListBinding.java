/*
 * Binds the course list layout: a title bar, two filter sections with their own RecyclerViews, a
 * main RecyclerView inside a SmartRefreshLayout, and an empty-state layout. Both inflate overloads
 * pass the inflated root to bind. bind resolves eight child ids in a fixed order. If all are
 * found, it stores them in final public fields next to the ConstraintLayout root. The first
 * missing id raises a NullPointerException with that id's resource name.
 */
package com.tormeria.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.course.R;

public final class ActivityCourseListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat areaLl;

  @NonNull
  public final RecyclerView areaRecyclerView;

  @NonNull
  public final LinearLayoutCompat goalLl;

  @NonNull
  public final RecyclerView goalRecyclerView;

  @NonNull
  public final LinearLayoutCompat noDataLayout;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final MyTitleBar topBar;

  private ActivityCourseListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat areaLl, @NonNull RecyclerView areaRecyclerView,
      @NonNull LinearLayoutCompat goalLl, @NonNull RecyclerView goalRecyclerView,
      @NonNull LinearLayoutCompat noDataLayout, @NonNull RecyclerView recyclerview,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull MyTitleBar topBar) {
    this.rootView = rootView;
    this.areaLl = areaLl;
    this.areaRecyclerView = areaRecyclerView;
    this.goalLl = goalLl;
    this.goalRecyclerView = goalRecyclerView;
    this.noDataLayout = noDataLayout;
    this.recyclerview = recyclerview;
    this.smartRefreshLayout = smartRefreshLayout;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so layout params and placement in a hierarchy are
    // up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only shapes the root's layout params. The addView below does the
    // attaching and requires parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_course_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseListBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // The block returns on success, and any null lookup breaks out to the throw. id is set before
    // each lookup so the failure message names the view that was absent.
    missingId: {
      // These ids use snake_case or mixed names (area_ll, area_recyclerView, goal_ll,
      // goal_recyclerView, noData_layout), while fields are camelCase. An error names the id form,
      // not the field.
      id = R.id.area_ll;
      LinearLayoutCompat areaLl = ViewBindings.findChildViewById(rootView, id);
      if (areaLl == null) {
        break missingId;
      }

      id = R.id.area_recyclerView;
      RecyclerView areaRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (areaRecyclerView == null) {
        break missingId;
      }

      id = R.id.goal_ll;
      LinearLayoutCompat goalLl = ViewBindings.findChildViewById(rootView, id);
      if (goalLl == null) {
        break missingId;
      }

      id = R.id.goal_recyclerView;
      RecyclerView goalRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (goalRecyclerView == null) {
        break missingId;
      }

      id = R.id.noData_layout;
      // Like every lookup here, a view that exists under this id but is not a LinearLayoutCompat
      // fails at the assignment with ClassCastException. It does not take the missing-view path.
      LinearLayoutCompat noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.topBar;
      MyTitleBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned views. The cast requires a ConstraintLayout
      // as the layout's top-level element.
      return new ActivityCourseListBinding((ConstraintLayout) rootView, areaLl, areaRecyclerView,
          goalLl, goalRecyclerView, noDataLayout, recyclerview, smartRefreshLayout, topBar);
    }
    // For example, if areaLl and areaRecyclerView are found but goal_ll is not, id holds
    // R.id.goal_ll. The message then ends with its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
