/*
 * Binds the training-plan template layout, which holds a title bar, text views, a divider view and
 * two lists. inflate loads the layout, attaches it to a parent only when asked, and passes the
 * root to bind. bind looks up eight views in a fixed order and throws a NullPointerException
 * naming the first id it cannot find, so a returned binding has every field set. The root is cast
 * to ConstraintLayout when the binding is built.
 */
package com.tormeria.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.course.R;

public final class ActivityTrainPlanTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView desc;

  /**
   * Typed only as View, so widget-specific calls on it need a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final AppCompatTextView nextMonth;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewNext;

  @NonNull
  public final AppCompatTextView save;

  @NonNull
  public final AppCompatTextView tempTitle;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private ActivityTrainPlanTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView desc, @NonNull View line, @NonNull MyTitleBar mTopBar,
      @NonNull AppCompatTextView nextMonth, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewNext, @NonNull AppCompatTextView save,
      @NonNull AppCompatTextView tempTitle) {
    this.rootView = rootView;
    this.desc = desc;
    this.line = line;
    this.mTopBar = mTopBar;
    this.nextMonth = nextMonth;
    this.recyclerView = recyclerView;
    this.recyclerViewNext = recyclerViewNext;
    this.save = save;
    this.tempTitle = tempTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrainPlanTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrainPlanTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root for bind; a parent, if
    // given, still shapes the root's layout params.
    View view = inflater.inflate(R.layout.activity_train_plan_template, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws here before any binding exists.
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityTrainPlanTemplateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // id tracks the current lookup, so the error after the block names the first missing view. For
    // example, if recyclerViewNext is absent, the five earlier views were found, save and
    // temp_title are never searched, and the message names recyclerViewNext.
    missingId: {
      id = R.id.desc;
      AppCompatTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      // Underscored ids map to camel-case fields: next_month to nextMonth here and temp_title to
      // tempTitle below.
      id = R.id.next_month;
      AppCompatTextView nextMonth = ViewBindings.findChildViewById(rootView, id);
      if (nextMonth == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewNext;
      RecyclerView recyclerViewNext = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNext == null) {
        break missingId;
      }

      id = R.id.save;
      AppCompatTextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.temp_title;
      AppCompatTextView tempTitle = ViewBindings.findChildViewById(rootView, id);
      if (tempTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; a root that is not a ConstraintLayout
      // throws a ClassCastException at this cast.
      return new ActivityTrainPlanTemplateBinding((ConstraintLayout) rootView, desc, line, mTopBar,
          nextMonth, recyclerView, recyclerViewNext, save, tempTitle);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
