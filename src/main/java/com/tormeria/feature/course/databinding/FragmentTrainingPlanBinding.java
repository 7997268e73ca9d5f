/*
 * Binds the fragment_training_plan layout, whose root is a SmartRefreshLayout, to its child views
 * through public final fields. bind looks up thirty-one children by ID and takes the root itself
 * as the thirty-second field, so smartRefreshLayout and getRoot return the same object. Both
 * inflate overloads funnel into bind, and bind is the only caller of the private constructor,
 * which it reaches only after every lookup has succeeded. Any missing child throws a
 * NullPointerException naming the first ID not found.
 */
package com.tormeria.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tormeria.commonui.view.ArcHalfProcessView;
import com.tormeria.feature.course.R;

public final class FragmentTrainingPlanBinding implements ViewBinding {
  /**
   * Same instance as the public smartRefreshLayout field; bind passes the cast root for both.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final AppCompatImageView bg;

  @NonNull
  public final ConstraintLayout cl01;

  @NonNull
  public final ConstraintLayout clNoPlan;

  @NonNull
  public final AppCompatTextView desc;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ConstraintLayout llPlan;

  @NonNull
  public final AppCompatImageView nextPlan;

  @NonNull
  public final AppCompatTextView planDesc;

  @NonNull
  public final AppCompatTextView planEndTip;

  @NonNull
  public final ConstraintLayout planLayout;

  @NonNull
  public final CardView planMoreCardView;

  /**
   * This is one of four RecyclerView fields, and each is matched only by its own ID
   * (plan_recyclerView, recyclerView_planTemplate, recyclerview, recyclerview2), so swapping those
   * IDs in the layout silently swaps which list a caller gets.
   */
  @NonNull
  public final RecyclerView planRecyclerView;

  @NonNull
  public final AppCompatTextView planTitle;

  /**
   * The declared class comes from the app's common UI module, and the view under progressBar in
   * the layout must be that class or a subclass, or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final ArcHalfProcessView progressBar;

  @NonNull
  public final AppCompatTextView progressbarText;

  @NonNull
  public final RecyclerView recyclerViewPlanTemplate;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RecyclerView recyclerview2;

  /**
   * Not found by a lookup: it is the root view itself, set whenever the root cast in bind
   * succeeds.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * A NestedScrollView found below the SmartRefreshLayout root, so scrolling content and refresh
   * handling sit on two different views here.
   */
  @NonNull
  public final NestedScrollView tabScroll;

  @NonNull
  public final AppCompatTextView tip;

  @NonNull
  public final TextView tvConRunning;

  @NonNull
  public final TextView tvConsume;

  @NonNull
  public final LinearLayoutCompat tvConsumeLayout;

  @NonNull
  public final AppCompatTextView tvCumulativeTime;

  @NonNull
  public final AppCompatTextView tvDayProgress;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final TextView tvKcal;

  @NonNull
  public final TextView tvRunning;

  @NonNull
  public final LinearLayoutCompat tvTimeLayout;

  @NonNull
  public final AppCompatTextView tvTip01;

  @NonNull
  public final TextView tvTip1;

  /**
   * Every argument is non-null because bind checks each lookup before calling, and rootView and
   * smartRefreshLayout receive the same object.
   */
  private FragmentTrainingPlanBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull AppCompatImageView bg, @NonNull ConstraintLayout cl01,
      @NonNull ConstraintLayout clNoPlan, @NonNull AppCompatTextView desc,
      @NonNull FrameLayout frameLayout, @NonNull ConstraintLayout llPlan,
      @NonNull AppCompatImageView nextPlan, @NonNull AppCompatTextView planDesc,
      @NonNull AppCompatTextView planEndTip, @NonNull ConstraintLayout planLayout,
      @NonNull CardView planMoreCardView, @NonNull RecyclerView planRecyclerView,
      @NonNull AppCompatTextView planTitle, @NonNull ArcHalfProcessView progressBar,
      @NonNull AppCompatTextView progressbarText,
      @NonNull RecyclerView recyclerViewPlanTemplate, @NonNull RecyclerView recyclerview,
      @NonNull RecyclerView recyclerview2, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull NestedScrollView tabScroll, @NonNull AppCompatTextView tip,
      @NonNull TextView tvConRunning, @NonNull TextView tvConsume,
      @NonNull LinearLayoutCompat tvConsumeLayout, @NonNull AppCompatTextView tvCumulativeTime,
      @NonNull AppCompatTextView tvDayProgress, @NonNull AppCompatTextView tvDuration,
      @NonNull TextView tvKcal, @NonNull TextView tvRunning,
      @NonNull LinearLayoutCompat tvTimeLayout, @NonNull AppCompatTextView tvTip01,
      @NonNull TextView tvTip1) {
    this.rootView = rootView;
    this.bg = bg;
    this.cl01 = cl01;
    this.clNoPlan = clNoPlan;
    this.desc = desc;
    this.frameLayout = frameLayout;
    this.llPlan = llPlan;
    this.nextPlan = nextPlan;
    this.planDesc = planDesc;
    this.planEndTip = planEndTip;
    this.planLayout = planLayout;
    this.planMoreCardView = planMoreCardView;
    this.planRecyclerView = planRecyclerView;
    this.planTitle = planTitle;
    this.progressBar = progressBar;
    this.progressbarText = progressbarText;
    this.recyclerViewPlanTemplate = recyclerViewPlanTemplate;
    this.recyclerview = recyclerview;
    this.recyclerview2 = recyclerview2;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tabScroll = tabScroll;
    this.tip = tip;
    this.tvConRunning = tvConRunning;
    this.tvConsume = tvConsume;
    this.tvConsumeLayout = tvConsumeLayout;
    this.tvCumulativeTime = tvCumulativeTime;
    this.tvDayProgress = tvDayProgress;
    this.tvDuration = tvDuration;
    this.tvKcal = tvKcal;
    this.tvRunning = tvRunning;
    this.tvTimeLayout = tvTimeLayout;
    this.tvTip01 = tvTip01;
    this.tvTip1 = tvTip1;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    // Typed as SmartRefreshLayout so callers can reach the refresh layout's API without casting;
    // smartRefreshLayout gives the same view.
    return rootView;
  }

  @NonNull
  public static FragmentTrainingPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned tree is detached and the root's layout_ attributes from the XML
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainingPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent only supplies layout params for the root, and
    // any attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_training_plan, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs after addView, so a missing child throws while the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentTrainingPlanBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block
    // and its ID is reported.
    int id;
    // With thirty-one lookups in a fixed order, only the first missing ID is reported: if
    // plan_title and tv_kcal are both absent, the message names plan_title, and tv_kcal shows up
    // only once plan_title is restored.
    missingId: {
      id = R.id.bg;
      AppCompatImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.cl01;
      ConstraintLayout cl01 = ViewBindings.findChildViewById(rootView, id);
      if (cl01 == null) {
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

      id = R.id.frameLayout;
      // findChildViewById returns whatever view has the ID, and assigning it to a FrameLayout
      // throws ClassCastException if the layout declares another class there, rather than the
      // NullPointerException used for missing views.
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.llPlan;
      ConstraintLayout llPlan = ViewBindings.findChildViewById(rootView, id);
      if (llPlan == null) {
        break missingId;
      }

      id = R.id.next_plan;
      AppCompatImageView nextPlan = ViewBindings.findChildViewById(rootView, id);
      if (nextPlan == null) {
        break missingId;
      }

      id = R.id.plan_desc;
      AppCompatTextView planDesc = ViewBindings.findChildViewById(rootView, id);
      if (planDesc == null) {
        break missingId;
      }

      id = R.id.plan_end_tip;
      AppCompatTextView planEndTip = ViewBindings.findChildViewById(rootView, id);
      if (planEndTip == null) {
        break missingId;
      }

      id = R.id.plan_layout;
      ConstraintLayout planLayout = ViewBindings.findChildViewById(rootView, id);
      if (planLayout == null) {
        break missingId;
      }

      id = R.id.plan_more_cardView;
      CardView planMoreCardView = ViewBindings.findChildViewById(rootView, id);
      if (planMoreCardView == null) {
        break missingId;
      }

      id = R.id.plan_recyclerView;
      RecyclerView planRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (planRecyclerView == null) {
        break missingId;
      }

      id = R.id.plan_title;
      AppCompatTextView planTitle = ViewBindings.findChildViewById(rootView, id);
      if (planTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The same type rule applies to the custom view: a view under progressBar that is not an
      // ArcHalfProcessView fails this assignment.
      ArcHalfProcessView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressbar_text;
      AppCompatTextView progressbarText = ViewBindings.findChildViewById(rootView, id);
      if (progressbarText == null) {
        break missingId;
      }

      id = R.id.recyclerView_planTemplate;
      RecyclerView recyclerViewPlanTemplate = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPlanTemplate == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // Looked up separately from recyclerview just above; the two IDs differ only by the trailing
      // 2, so an edit to one name in the layout must leave the other intact.
      id = R.id.recyclerview2;
      RecyclerView recyclerview2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview2 == null) {
        break missingId;
      }

      // The refresh layout is the root itself, which findChildViewById would not return because it
      // searches only below rootView. If the root has another type, this cast throws
      // ClassCastException before the remaining lookups run.
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.tab_scroll;
      // This NestedScrollView is a descendant of the root, so the lookup succeeds only if the
      // layout places it inside the SmartRefreshLayout.
      NestedScrollView tabScroll = ViewBindings.findChildViewById(rootView, id);
      if (tabScroll == null) {
        break missingId;
      }

      id = R.id.tip;
      AppCompatTextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tv_con_running;
      TextView tvConRunning = ViewBindings.findChildViewById(rootView, id);
      if (tvConRunning == null) {
        break missingId;
      }

      id = R.id.tv_consume;
      TextView tvConsume = ViewBindings.findChildViewById(rootView, id);
      if (tvConsume == null) {
        break missingId;
      }

      id = R.id.tv_consume_layout;
      LinearLayoutCompat tvConsumeLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumeLayout == null) {
        break missingId;
      }

      id = R.id.tv_cumulative_time;
      AppCompatTextView tvCumulativeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCumulativeTime == null) {
        break missingId;
      }

      id = R.id.tv_day_progress;
      AppCompatTextView tvDayProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvDayProgress == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_kcal;
      TextView tvKcal = ViewBindings.findChildViewById(rootView, id);
      if (tvKcal == null) {
        break missingId;
      }

      id = R.id.tv_running;
      TextView tvRunning = ViewBindings.findChildViewById(rootView, id);
      if (tvRunning == null) {
        break missingId;
      }

      id = R.id.tv_time_layout;
      LinearLayoutCompat tvTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLayout == null) {
        break missingId;
      }

      id = R.id.tvTip01;
      AppCompatTextView tvTip01 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip01 == null) {
        break missingId;
      }

      id = R.id.tvTip1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument, which cannot fail because the
      // cast above already succeeded; both arguments point to one SmartRefreshLayout.
      return new FragmentTrainingPlanBinding((SmartRefreshLayout) rootView, bg, cl01, clNoPlan,
          desc, frameLayout, llPlan, nextPlan, planDesc, planEndTip, planLayout, planMoreCardView,
          planRecyclerView, planTitle, progressBar, progressbarText, recyclerViewPlanTemplate,
          recyclerview, recyclerview2, smartRefreshLayout, tabScroll, tip, tvConRunning, tvConsume,
          tvConsumeLayout, tvCumulativeTime, tvDayProgress, tvDuration, tvKcal, tvRunning,
          tvTimeLayout, tvTip01, tvTip1);
    }
    // id is the last value assigned, the ID whose lookup returned null; getResourceName turns it
    // into package:type/entry text.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout edit that drops or renames any of the thirty-one IDs fails here when the binding is
    // made, not later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
