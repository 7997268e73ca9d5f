/*
 * Binds the activity_my_integral layout: sixteen required views under a ConstraintLayout root,
 * including four RecyclerViews, a TabLayout, a Switch, a NestedScrollView and the title bar.
 * inflate creates the tree and calls bind, which resolves each view by id in a fixed order. It
 * builds the instance through the private constructor only when every lookup succeeds. Callers
 * then read the final public fields; this class sets no adapters, listeners or text, so that setup
 * is left to the code using it.
 */
package com.tormeria.feature.weilife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.weilife.R;

public final class ActivityMyIntegralBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView myIntegralCurrent;

  @NonNull
  public final AppCompatTextView myIntegralCurrentTitle;

  @NonNull
  public final LinearLayoutCompat myIntegralLabelLayout;

  @NonNull
  public final NestedScrollView myIntegralNested;

  @NonNull
  public final Switch myIntegralRemindSwitch;

  @NonNull
  public final RecyclerView myIntegralRv;

  @NonNull
  public final AppCompatTextView myIntegralSignIn;

  @NonNull
  public final AppCompatTextView myIntegralSignInRemind;

  @NonNull
  public final RecyclerView myIntegralSignInStateRv;

  @NonNull
  public final MyTitleBar myIntegralTitle;

  @NonNull
  public final RecyclerView myIntegralWelfareRv;

  @NonNull
  public final AppCompatTextView myPrizeLook;

  @NonNull
  public final RecyclerView taskDataRv;

  @NonNull
  public final TabLayout taskDataTitle;

  @NonNull
  public final AppCompatTextView weiLifeLabelMore;

  @NonNull
  public final AppCompatTextView weiLifeLabelName;

  /**
   * Private so that every instance comes out of bind with all sixteen views found; the parameters
   * follow the same order as the lookups in bind.
   */
  private ActivityMyIntegralBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView myIntegralCurrent,
      @NonNull AppCompatTextView myIntegralCurrentTitle,
      @NonNull LinearLayoutCompat myIntegralLabelLayout, @NonNull NestedScrollView myIntegralNested,
      @NonNull Switch myIntegralRemindSwitch, @NonNull RecyclerView myIntegralRv,
      @NonNull AppCompatTextView myIntegralSignIn,
      @NonNull AppCompatTextView myIntegralSignInRemind,
      @NonNull RecyclerView myIntegralSignInStateRv, @NonNull MyTitleBar myIntegralTitle,
      @NonNull RecyclerView myIntegralWelfareRv, @NonNull AppCompatTextView myPrizeLook,
      @NonNull RecyclerView taskDataRv, @NonNull TabLayout taskDataTitle,
      @NonNull AppCompatTextView weiLifeLabelMore, @NonNull AppCompatTextView weiLifeLabelName) {
    this.rootView = rootView;
    this.myIntegralCurrent = myIntegralCurrent;
    this.myIntegralCurrentTitle = myIntegralCurrentTitle;
    this.myIntegralLabelLayout = myIntegralLabelLayout;
    this.myIntegralNested = myIntegralNested;
    this.myIntegralRemindSwitch = myIntegralRemindSwitch;
    this.myIntegralRv = myIntegralRv;
    this.myIntegralSignIn = myIntegralSignIn;
    this.myIntegralSignInRemind = myIntegralSignInRemind;
    this.myIntegralSignInStateRv = myIntegralSignInStateRv;
    this.myIntegralTitle = myIntegralTitle;
    this.myIntegralWelfareRv = myIntegralWelfareRv;
    this.myPrizeLook = myPrizeLook;
    this.taskDataRv = taskDataRv;
    this.taskDataTitle = taskDataTitle;
    this.weiLifeLabelMore = weiLifeLabelMore;
    this.weiLifeLabelName = weiLifeLabelName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false); the root then gets no layout params from a parent.
   */
  @NonNull
  public static ActivityMyIntegralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyIntegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only for layout params, then attaches by hand when asked, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_integral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyIntegralBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id before searching. When a break leaves the block, id is exactly the
    // view that was absent, and every later lookup is skipped.
    missingId: {
      id = R.id.my_integral_current;
      // findChildViewById searches the views below rootView and returns null when the id is not
      // found there, which is what each null check catches.
      AppCompatTextView myIntegralCurrent = ViewBindings.findChildViewById(rootView, id);
      if (myIntegralCurrent == null) {
        break missingId;
      }

      id = R.id.my_integral_current_title;
      AppCompatTextView myIntegralCurrentTitle = ViewBindings.findChildViewById(rootView, id);
      if (myIntegralCurrentTitle == null) {
        break missingId;
      }

      id = R.id.my_integral_label_layout;
      LinearLayoutCompat myIntegralLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (myIntegralLabelLayout == null) {
        break missingId;
      }

      id = R.id.my_integral_nested;
      NestedScrollView myIntegralNested = ViewBindings.findChildViewById(rootView, id);
      if (myIntegralNested == null) {
        break missingId;
      }

      // This is the framework android.widget.Switch class, so code using this field works with
      // that type.
      id = R.id.my_integral_remind_switch;
      Switch myIntegralRemindSwitch = ViewBindings.findChildViewById(rootView, id);
      if (myIntegralRemindSwitch == null) {
        break missingId;
      }

      // First of four RecyclerViews, along with the sign-in state, welfare and task data lists.
      // Each is bound bare and needs a layout manager and an adapter set by the caller.
      id = R.id.my_integral_rv;
      RecyclerView myIntegralRv = ViewBindings.findChildViewById(rootView, id);
      if (myIntegralRv == null) {
        break missingId;
      }

      id = R.id.my_integral_sign_in;
      AppCompatTextView myIntegralSignIn = ViewBindings.findChildViewById(rootView, id);
      if (myIntegralSignIn == null) {
        break missingId;
      }

      id = R.id.my_integral_sign_in_remind;
      AppCompatTextView myIntegralSignInRemind = ViewBindings.findChildViewById(rootView, id);
      if (myIntegralSignInRemind == null) {
        break missingId;
      }

      id = R.id.my_integral_sign_in_state_rv;
      RecyclerView myIntegralSignInStateRv = ViewBindings.findChildViewById(rootView, id);
      if (myIntegralSignInStateRv == null) {
        break missingId;
      }

      id = R.id.my_integral_title;
      MyTitleBar myIntegralTitle = ViewBindings.findChildViewById(rootView, id);
      if (myIntegralTitle == null) {
        break missingId;
      }

      id = R.id.my_integral_welfare_rv;
      RecyclerView myIntegralWelfareRv = ViewBindings.findChildViewById(rootView, id);
      if (myIntegralWelfareRv == null) {
        break missingId;
      }

      id = R.id.my_prize_look;
      AppCompatTextView myPrizeLook = ViewBindings.findChildViewById(rootView, id);
      if (myPrizeLook == null) {
        break missingId;
      }

      id = R.id.task_data_rv;
      RecyclerView taskDataRv = ViewBindings.findChildViewById(rootView, id);
      if (taskDataRv == null) {
        break missingId;
      }

      // Despite Title in its name, this view is a TabLayout. A view of another type under this id
      // would fail on the assignment with a ClassCastException.
      id = R.id.task_data_title;
      TabLayout taskDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskDataTitle == null) {
        break missingId;
      }

      id = R.id.wei_life_label_more;
      AppCompatTextView weiLifeLabelMore = ViewBindings.findChildViewById(rootView, id);
      if (weiLifeLabelMore == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all sixteen ids resolved. With only this view
      // absent, the message names wei_life_label_name after fifteen successful searches.
      id = R.id.wei_life_label_name;
      AppCompatTextView weiLifeLabelName = ViewBindings.findChildViewById(rootView, id);
      if (weiLifeLabelName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise the cast throws ClassCastException, after
      // all lookups have already succeeded.
      return new ActivityMyIntegralBinding((ConstraintLayout) rootView, myIntegralCurrent,
          myIntegralCurrentTitle, myIntegralLabelLayout, myIntegralNested, myIntegralRemindSwitch,
          myIntegralRv, myIntegralSignIn, myIntegralSignInRemind, myIntegralSignInStateRv,
          myIntegralTitle, myIntegralWelfareRv, myPrizeLook, taskDataRv, taskDataTitle,
          weiLifeLabelMore, weiLifeLabelName);
    }
    // getResourceName gives the full package:id/entry name, for example <package>:id/my_prize_look
    // when that view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
