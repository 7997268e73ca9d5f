/*
 * Holds typed references to the views of the sport details layout and builds them either from an
 * inflater or from an existing view tree. The inflate methods inflate the layout resource,
 * optionally add the result to a parent, and then pass the root to bind. bind looks up each
 * required child by id in a fixed order. If every lookup succeeds, it stores all of them in one
 * instance whose fields never change; the first lookup that finds nothing stops the search and
 * throws an exception naming that id.
 */
package com.tormeria.feature.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.sport.R;

public final class ActivitySportDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat chartLayoutContainer;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LinearLayout llSportDynamic;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ConstraintLayout paceLayoutContainer;

  @NonNull
  public final AppCompatTextView paceLayoutTitle;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final ConstraintLayout trailLayoutContainer;

  private ActivitySportDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat chartLayoutContainer, @NonNull FrameLayout flContainer,
      @NonNull LinearLayout llSportDynamic, @NonNull NestedScrollView nestedScrollView,
      @NonNull ConstraintLayout paceLayoutContainer, @NonNull AppCompatTextView paceLayoutTitle,
      @NonNull MyTitleBar titleBar, @NonNull ConstraintLayout trailLayoutContainer) {
    this.rootView = rootView;
    this.chartLayoutContainer = chartLayoutContainer;
    this.flContainer = flContainer;
    this.llSportDynamic = llSportDynamic;
    this.nestedScrollView = nestedScrollView;
    this.paceLayoutContainer = paceLayoutContainer;
    this.paceLayoutTitle = paceLayoutTitle;
    this.titleBar = titleBar;
    this.trailLayoutContainer = trailLayoutContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach request, so the inflated root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach off, so the attaching is done by addView below and inflate keeps
    // returning the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_sport_details, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportDetailsBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so after a break it still names the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor and falling
    // through to the error path; reaching the return means all eight views were found.
    missingId: {
      id = R.id.chart_layout_container;
      // findChildViewById searches the root's descendants for the id and yields null when none
      // matches.
      LinearLayoutCompat chartLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartLayoutContainer == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.ll_sport_dynamic;
      LinearLayout llSportDynamic = ViewBindings.findChildViewById(rootView, id);
      if (llSportDynamic == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.pace_layout_container;
      ConstraintLayout paceLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (paceLayoutContainer == null) {
        break missingId;
      }

      id = R.id.pace_layout_title;
      AppCompatTextView paceLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (paceLayoutTitle == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.trail_layout_container;
      ConstraintLayout trailLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (trailLayoutContainer == null) {
        break missingId;
      }

      // This cast succeeds only if the layout's root element is a LinearLayout.
      return new ActivitySportDetailsBinding((LinearLayout) rootView, chartLayoutContainer,
          flContainer, llSportDynamic, nestedScrollView, paceLayoutContainer, paceLayoutTitle,
          titleBar, trailLayoutContainer);
    }
    // Turns the numeric id into its resource name for the message; since lookups stop at the first
    // failure, only the earliest missing view in lookup order is reported, even if later ones are
    // absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
