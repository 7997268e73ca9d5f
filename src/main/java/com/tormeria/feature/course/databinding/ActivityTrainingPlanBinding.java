/*
 * Gives typed access to the 34 id-bearing children of the activity_training_plan layout, with a
 * LinearLayoutCompat as root. The inflate methods create the tree from that layout and pass its
 * root to bind. bind looks up each child in a fixed order and passes them all to the private
 * constructor. Either every public field refers to a found view, or bind throws and names the
 * first id that was absent. Some fields use custom types from commonui and from the
 * SmartRefreshLayout library, so the layout must declare matching classes for those ids.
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
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commonui.view.ArcHalfProcessView;
import com.tormeria.feature.course.R;

public final class ActivityTrainingPlanBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it receives, so that view must be a
   * LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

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
  public final AppCompatImageView ivBg;

  @NonNull
  public final ConstraintLayout llPlan;

  /**
   * Typed as the commonui MyTitleBar; the same id is also bound in ActivityTrainplanBinding, with
   * each lookup confined to its own root.
   */
  @NonNull
  public final MyTitleBar mTopBar;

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
   * One of four RecyclerView fields; each is bound to its own id, so adapters set on one do not
   * affect the others.
   */
  @NonNull
  public final RecyclerView planRecyclerView;

  @NonNull
  public final AppCompatTextView planTitle;

  /**
   * Typed as ArcHalfProcessView, so the view carrying this id must be that class; otherwise the
   * typed assignment in bind throws ClassCastException.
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
   * Comes from the SmartRefreshLayout library and follows the same type rule as the other custom
   * views.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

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

  /**
   * tvTip01 and tvTip1 are separate ids with different declared types, AppCompatTextView and
   * TextView.
   */
  @NonNull
  public final AppCompatTextView tvTip01;

  @NonNull
  public final TextView tvTip1;

  /**
   * Private, so instances come only from bind after all 34 lookups succeeded; no field is ever
   * null.
   */
  private ActivityTrainingPlanBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView bg, @NonNull ConstraintLayout cl01,
      @NonNull ConstraintLayout clNoPlan, @NonNull AppCompatTextView desc,
      @NonNull FrameLayout frameLayout, @NonNull AppCompatImageView ivBg,
      @NonNull ConstraintLayout llPlan, @NonNull MyTitleBar mTopBar,
      @NonNull AppCompatImageView nextPlan, @NonNull AppCompatTextView planDesc,
      @NonNull AppCompatTextView planEndTip, @NonNull ConstraintLayout planLayout,
      @NonNull CardView planMoreCardView, @NonNull RecyclerView planRecyclerView,
      @NonNull AppCompatTextView planTitle, @NonNull ArcHalfProcessView progressBar,
      @NonNull AppCompatTextView progressbarText, @NonNull RecyclerView recyclerViewPlanTemplate,
      @NonNull RecyclerView recyclerview, @NonNull RecyclerView recyclerview2,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull NestedScrollView tabScroll,
      @NonNull AppCompatTextView tip, @NonNull TextView tvConRunning, @NonNull TextView tvConsume,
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
    this.ivBg = ivBg;
    this.llPlan = llPlan;
    this.mTopBar = mTopBar;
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
  public LinearLayoutCompat getRoot() {
    // Returns the LinearLayoutCompat root, which a caller passes to setContentView or adds to a
    // parent.
    return rootView;
  }

  @NonNull
  public static ActivityTrainingPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrainingPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root is always returned and passed to bind; attaching, if
    // wanted, is done by addView below.
    View root = inflater.inflate(R.layout.activity_training_plan, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrainingPlanBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Each failed lookup leaves the block early and keeps its id in id for the error after the
    // block.
    missingId: {
      // findChildViewById searches the root's descendants and returns null on no match; its result
      // is cast to the declared local type.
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

      // R.id.frameLayout is also used by ActivityTrainVideoBinding, but the search here covers
      // only this root, so the two do not clash.
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.llPlan;
      ConstraintLayout llPlan = ViewBindings.findChildViewById(rootView, id);
      if (llPlan == null) {
        break missingId;
      }

      // A view with this id but of another class fails at this assignment instead of returning
      // null.
      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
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

      // The custom ArcHalfProcessView is checked here the same way as the standard widgets.
      id = R.id.progressBar;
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

      id = R.id.recyclerview2;
      RecyclerView recyclerview2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview2 == null) {
        break missingId;
      }

      // If this third-party view is missing, bind stops here, and later ids such as tab_scroll are
      // never looked up.
      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_scroll;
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

      // Looked up separately from tvTip1 below; a layout with only one of them still fails.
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

      // The root cast comes only after all children are found, so a root of the wrong type
      // surfaces as ClassCastException, not as a missing-view error.
      return new ActivityTrainingPlanBinding((LinearLayoutCompat) rootView, bg, cl01, clNoPlan,
          desc, frameLayout, ivBg, llPlan, mTopBar, nextPlan, planDesc, planEndTip, planLayout,
          planMoreCardView, planRecyclerView, planTitle, progressBar, progressbarText,
          recyclerViewPlanTemplate, recyclerview, recyclerview2, smartRefreshLayout, tabScroll, tip,
          tvConRunning, tvConsume, tvConsumeLayout, tvCumulativeTime, tvDayProgress, tvDuration,
          tvKcal, tvRunning, tvTimeLayout, tvTip01, tvTip1);
    }
    // id holds the first absent lookup in declaration order. For example, if desc and tvKcal are
    // both absent, only desc appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
