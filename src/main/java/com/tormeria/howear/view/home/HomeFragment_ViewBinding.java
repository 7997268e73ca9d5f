/*
 * Binds HomeFragment's views from a root view and routes clicks on nine views to the fragment's
 * onClick, passing along the clicked view. Views that only need a field are looked up and cast.
 * Each view that needs a click handler is found once, cast into the fragment field when one
 * exists, kept in a private field here, and given a debouncing listener. unbind reverses this: it
 * nulls every field set on the fragment, then detaches each stored listener, and a second call
 * throws.
 */
package com.tormeria.howear.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.tormeria.howear.R;
import com.tormeria.howear.widget.chart.StepBarView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * These are kept apart from the fragment's fields so unbind can still detach listeners after
   * those fields are nulled; ivCloseView and llMoreView have no fragment field at all.
   */
  private View rlHealthWarningView;
  private View ivSetView;
  private View ivShareView;
  private View llStepView;
  private View rlFamilyHealthView;
  private View llVipBottomView;
  private View rl_annual_reportView;
  private View ivCloseView;
  private View llMoreView;

  /**
   * Unlike the activity binding there is no one-argument constructor, so the caller always
   * supplies the root view to search.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing from the
    // layout or the view has another type; ids and field names differ in places, such as
    // R.id.tv_toTry filling tvToTry.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.tv9 = Utils.findRequiredViewAsType(source, R.id.tv9, "field 'tv9'", TextView.class);
    target.tvToTry = Utils.findRequiredViewAsType(source, R.id.tv_toTry, "field 'tvToTry'", TextView.class);
    target.llToTry = Utils.findRequiredViewAsType(source, R.id.llToTry, "field 'llToTry'", LinearLayout.class);
    target.tvGuardianCount = Utils.findRequiredViewAsType(source, R.id.tv_guardianCount, "field 'tvGuardianCount'", TextView.class);
    // Reused for every clickable view: it is found as a plain View and then cast for the field, so
    // a listener can be attached even where no field exists.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_healthWarning, "field 'rlHealthWarning' and method 'onClick'");
    target.rlHealthWarning = Utils.castView(view, R.id.rl_healthWarning, "field 'rlHealthWarning'", RelativeLayout.class);
    rlHealthWarningView = view;
    // DebouncingOnClickListener keeps its enabled flag static, so one click disables all these
    // listeners until a re-enable posted to the main thread runs. All nine call the same onClick,
    // and the view passed in is the only thing telling the clicks apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHealthTool = Utils.findRequiredViewAsType(source, R.id.tvHealthTool, "field 'tvHealthTool'", TextView.class);
    target.llHealthTool = Utils.findRequiredViewAsType(source, R.id.llHealthTool, "field 'llHealthTool'", LinearLayout.class);
    target.rvHealthTool = Utils.findRequiredViewAsType(source, R.id.rvHealthTool, "field 'rvHealthTool'", RecyclerView.class);
    target.tvLoolMore = Utils.findRequiredViewAsType(source, R.id.tvLoolMore, "field 'tvLoolMore'", TextView.class);
    target.tvFamilyCount = Utils.findRequiredViewAsType(source, R.id.tv_familyCount, "field 'tvFamilyCount'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    // statusBar and vBottomPlace are bound as plain Views with no cast.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_set, "field 'ivSet' and method 'onClick'");
    target.ivSet = Utils.castView(view, R.id.iv_set, "field 'ivSet'", ImageView.class);
    ivSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshLayout, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_step, "field 'llStep' and method 'onClick'");
    target.llStep = Utils.castView(view, R.id.ll_step, "field 'llStep'", LinearLayout.class);
    llStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mStepBarView = Utils.findRequiredViewAsType(source, R.id.mStepBarView, "field 'mStepBarView'", StepBarView.class);
    target.tvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tvStep'", TextView.class);
    target.tvAims = Utils.findRequiredViewAsType(source, R.id.tv_aims, "field 'tvAims'", TextView.class);
    target.tvKcal = Utils.findRequiredViewAsType(source, R.id.tv_kcal, "field 'tvKcal'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_familyHealth, "field 'rlFamilyHealth' and method 'onClick'");
    target.rlFamilyHealth = Utils.castView(view, R.id.rl_familyHealth, "field 'rlFamilyHealth'", RelativeLayout.class);
    rlFamilyHealthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivFamilyBg = Utils.findRequiredViewAsType(source, R.id.iv_family_bg, "field 'ivFamilyBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_vip_bottom, "field 'llVipBottom' and method 'onClick'");
    // llVipBottom takes the found View without a cast, so its fragment field accepts a plain View.
    target.llVipBottom = view;
    llVipBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.vBottomPlace = Utils.findRequiredView(source, R.id.vBottomPlace, "field 'vBottomPlace'");
    // The field home_dx_banner is filled from R.id.banner as a RelativeLayout.
    target.home_dx_banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'home_dx_banner'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_annual_report, "field 'rl_annual_report' and method 'onClick'");
    // rl_annual_report is cast to ImageView.
    target.rl_annual_report = Utils.castView(view, R.id.rl_annual_report, "field 'rl_annual_report'", ImageView.class);
    rl_annual_reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_close and llMore get only a click handler and no fragment field, so the error message
    // names just the method.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMore, "method 'onClick'");
    llMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Leaves every bound fragment field null, so fragment code that reads them after this gets null.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // target is cleared before anything else, so a second call fails at once instead of nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.tv9 = null;
    target.tvToTry = null;
    target.llToTry = null;
    target.tvGuardianCount = null;
    target.rlHealthWarning = null;
    target.tvHealthTool = null;
    target.llHealthTool = null;
    target.rvHealthTool = null;
    target.tvLoolMore = null;
    target.tvFamilyCount = null;
    target.tvTime = null;
    target.tvTip = null;
    target.mNestedScrollView = null;
    target.llMain = null;
    target.statusBar = null;
    target.tvStatus = null;
    target.ivSet = null;
    target.ivShare = null;
    target.mPullToRefreshLayout = null;
    target.llStep = null;
    target.mStepBarView = null;
    target.tvStep = null;
    target.tvAims = null;
    target.tvKcal = null;
    target.tvDistance = null;
    target.mRecyclerView = null;
    target.rlFamilyHealth = null;
    target.ivFamilyBg = null;
    target.llVipBottom = null;
    target.ivVip = null;
    target.vBottomPlace = null;
    target.home_dx_banner = null;
    target.rl_annual_report = null;

    // Listeners are removed through the stored views, because the fragment fields are already null
    // here; this drops each view's reference to its listener and, through it, to the fragment.
    rlHealthWarningView.setOnClickListener(null);
    rlHealthWarningView = null;
    ivSetView.setOnClickListener(null);
    ivSetView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    llStepView.setOnClickListener(null);
    llStepView = null;
    rlFamilyHealthView.setOnClickListener(null);
    rlFamilyHealthView = null;
    llVipBottomView.setOnClickListener(null);
    llVipBottomView = null;
    rl_annual_reportView.setOnClickListener(null);
    rl_annual_reportView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    llMoreView.setOnClickListener(null);
    llMoreView = null;
  }
}
