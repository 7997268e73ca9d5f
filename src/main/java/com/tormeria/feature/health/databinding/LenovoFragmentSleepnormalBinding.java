/*
 * Gives typed, final references to every view a sleep screen layout needs, so callers read fields
 * instead of searching the view tree. Control runs from inflate, which builds
 * R.layout.lenovo_fragment_sleepnormal, into bind. bind looks up each required child by id, hands
 * the included detail-list view to its own binding class, and only then calls the private
 * constructor. A caller gets an instance through inflate or bind before reading any field, and
 * getRoot yields the top LinearLayout to show. If any required view is absent, bind throws instead
 * of returning a partial binding.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.chart.IndicatorBarChart;
import com.tormeria.commonui.chart.SleepChart;
import com.tormeria.feature.health.R;

public final class LenovoFragmentSleepnormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardDay;

  @NonNull
  public final ImageView ivLast;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llDuration;

  @NonNull
  public final LinearLayoutCompat llNap;

  @NonNull
  public final LinearLayout llNapView;

  @NonNull
  public final LinearLayoutCompat llRem;

  @NonNull
  public final LinearLayout llSelect;

  /**
   * bind obtains this and the next chart through a generic lookup, so if the layout declared
   * another view class under their ids the assignment in bind would throw ClassCastException.
   */
  @NonNull
  public final SleepChart mSleepBarDayChart;

  @NonNull
  public final IndicatorBarChart mSleepBarNormalChart;

  @NonNull
  public final AppCompatTextView noData;

  @NonNull
  public final RecyclerView rvSleep;

  @NonNull
  public final LinearLayoutCompat sleepColorLayout;

  @NonNull
  public final AppCompatTextView sleepDesc;

  @NonNull
  public final LinearLayoutCompat sleepDetailLayout;

  /**
   * A nested binding rather than a view: views inside the included detail list are reached through
   * its own fields, and its root is the view found under R.id.sleep_detail_list.
   */
  @NonNull
  public final LenovoLayoutSleepDetailListBinding sleepDetailList;

  @NonNull
  public final AppCompatTextView sleepDistributionTitle;

  @NonNull
  public final AppCompatTextView sleepWHour;

  @NonNull
  public final AppCompatTextView sleepWHourDesc;

  @NonNull
  public final AppCompatTextView sleepWMin;

  @NonNull
  public final AppCompatTextView sleepWMinDesc;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvNapDuration;

  @NonNull
  public final TextView tvNightSleep;

  @NonNull
  public final TextView tvSelectHour;

  /**
   * Holds a ConstraintLayout, not a TextView, matching the type bind looks it up as.
   */
  @NonNull
  public final ConstraintLayout tvSelectLayout;

  @NonNull
  public final TextView tvSelectMin;

  @NonNull
  public final TextView tvSleepDate;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTotalDuration;

  /**
   * Private so instances come only from bind, which has already confirmed every argument exists;
   * the constructor just stores references and checks nothing itself.
   */
  private LenovoFragmentSleepnormalBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardDay, @NonNull ImageView ivLast, @NonNull ImageView ivRight,
      @NonNull LinearLayout llDate, @NonNull LinearLayout llDuration,
      @NonNull LinearLayoutCompat llNap, @NonNull LinearLayout llNapView,
      @NonNull LinearLayoutCompat llRem, @NonNull LinearLayout llSelect,
      @NonNull SleepChart mSleepBarDayChart, @NonNull IndicatorBarChart mSleepBarNormalChart,
      @NonNull AppCompatTextView noData, @NonNull RecyclerView rvSleep,
      @NonNull LinearLayoutCompat sleepColorLayout, @NonNull AppCompatTextView sleepDesc,
      @NonNull LinearLayoutCompat sleepDetailLayout,
      @NonNull LenovoLayoutSleepDetailListBinding sleepDetailList,
      @NonNull AppCompatTextView sleepDistributionTitle, @NonNull AppCompatTextView sleepWHour,
      @NonNull AppCompatTextView sleepWHourDesc, @NonNull AppCompatTextView sleepWMin,
      @NonNull AppCompatTextView sleepWMinDesc, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvDate, @NonNull TextView tvNapDuration, @NonNull TextView tvNightSleep,
      @NonNull TextView tvSelectHour, @NonNull ConstraintLayout tvSelectLayout,
      @NonNull TextView tvSelectMin, @NonNull TextView tvSleepDate, @NonNull TextView tvTime,
      @NonNull TextView tvTotalDuration) {
    // Every field is final and assigned once here, so a binding always refers to a single view
    // tree; a new tree needs a new instance.
    this.rootView = rootView;
    this.cardDay = cardDay;
    this.ivLast = ivLast;
    this.ivRight = ivRight;
    this.llDate = llDate;
    this.llDuration = llDuration;
    this.llNap = llNap;
    this.llNapView = llNapView;
    this.llRem = llRem;
    this.llSelect = llSelect;
    this.mSleepBarDayChart = mSleepBarDayChart;
    this.mSleepBarNormalChart = mSleepBarNormalChart;
    this.noData = noData;
    this.rvSleep = rvSleep;
    this.sleepColorLayout = sleepColorLayout;
    this.sleepDesc = sleepDesc;
    this.sleepDetailLayout = sleepDetailLayout;
    this.sleepDetailList = sleepDetailList;
    this.sleepDistributionTitle = sleepDistributionTitle;
    this.sleepWHour = sleepWHour;
    this.sleepWHourDesc = sleepWHourDesc;
    this.sleepWMin = sleepWMin;
    this.sleepWMinDesc = sleepWMinDesc;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvDate = tvDate;
    this.tvNapDuration = tvNapDuration;
    this.tvNightSleep = tvNightSleep;
    this.tvSelectHour = tvSelectHour;
    this.tvSelectLayout = tvSelectLayout;
    this.tvSelectMin = tvSelectMin;
    this.tvSleepDate = tvSleepDate;
    this.tvTime = tvTime;
    this.tvTotalDuration = tvTotalDuration;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to resolve the root's layout_ attributes against, so
   * this form suits a root that is set as content directly or given layout params later.
   */
  @NonNull
  public static LenovoFragmentSleepnormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so the root's layout attributes are resolved against it,
   * always with attach set to false, then adds the root itself when attachToParent is true; parent
   * must be non-null in that case because addView is called on it.
   */
  @NonNull
  public static LenovoFragmentSleepnormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lenovo_fragment_sleepnormal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding right after inflation means a layout that lacks a required id fails here, before any
    // caller can touch a field.
    return bind(root);
  }

  /**
   * Accepts a tree that is already inflated, for example one built elsewhere, and resolves every
   * required id beneath it.
   */
  @NonNull
  public static LenovoFragmentSleepnormalBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // The labelled block gives every failed lookup one shared exit; its end always returns, so
    // execution reaches the code after it only through break.
    missingId: {
      // Lookups run in field order; with card_day and tvTime both missing, only card_day is
      // reported, because the first failure exits the block.
      id = R.id.card_day;
      CardView cardDay = ViewBindings.findChildViewById(rootView, id);
      if (cardDay == null) {
        break missingId;
      }

      id = R.id.iv_last;
      ImageView ivLast = ViewBindings.findChildViewById(rootView, id);
      if (ivLast == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.ll_duration;
      LinearLayout llDuration = ViewBindings.findChildViewById(rootView, id);
      if (llDuration == null) {
        break missingId;
      }

      id = R.id.ll_nap;
      LinearLayoutCompat llNap = ViewBindings.findChildViewById(rootView, id);
      if (llNap == null) {
        break missingId;
      }

      id = R.id.ll_nap_view;
      LinearLayout llNapView = ViewBindings.findChildViewById(rootView, id);
      if (llNapView == null) {
        break missingId;
      }

      id = R.id.ll_rem;
      LinearLayoutCompat llRem = ViewBindings.findChildViewById(rootView, id);
      if (llRem == null) {
        break missingId;
      }

      id = R.id.ll_select;
      LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.mSleepBarDayChart;
      SleepChart mSleepBarDayChart = ViewBindings.findChildViewById(rootView, id);
      if (mSleepBarDayChart == null) {
        break missingId;
      }

      id = R.id.mSleepBarNormalChart;
      IndicatorBarChart mSleepBarNormalChart = ViewBindings.findChildViewById(rootView, id);
      if (mSleepBarNormalChart == null) {
        break missingId;
      }

      id = R.id.no_data;
      AppCompatTextView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.rv_sleep;
      RecyclerView rvSleep = ViewBindings.findChildViewById(rootView, id);
      if (rvSleep == null) {
        break missingId;
      }

      id = R.id.sleep_color_layout;
      LinearLayoutCompat sleepColorLayout = ViewBindings.findChildViewById(rootView, id);
      if (sleepColorLayout == null) {
        break missingId;
      }

      id = R.id.sleep_desc;
      AppCompatTextView sleepDesc = ViewBindings.findChildViewById(rootView, id);
      if (sleepDesc == null) {
        break missingId;
      }

      id = R.id.sleep_detail_layout;
      LinearLayoutCompat sleepDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (sleepDetailLayout == null) {
        break missingId;
      }

      id = R.id.sleep_detail_list;
      // Looked up as a plain View, because only the nested binding class knows the types of the
      // included layout's inner views.
      View sleepDetailList = ViewBindings.findChildViewById(rootView, id);
      if (sleepDetailList == null) {
        break missingId;
      }
      // This block checks only that the included root exists; the views inside it are resolved by
      // the nested binding's bind.
      LenovoLayoutSleepDetailListBinding binding_sleepDetailList = LenovoLayoutSleepDetailListBinding.bind(sleepDetailList);

      id = R.id.sleep_distribution_title;
      AppCompatTextView sleepDistributionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sleepDistributionTitle == null) {
        break missingId;
      }

      id = R.id.sleep_w_hour;
      AppCompatTextView sleepWHour = ViewBindings.findChildViewById(rootView, id);
      if (sleepWHour == null) {
        break missingId;
      }

      id = R.id.sleep_w_hour_desc;
      AppCompatTextView sleepWHourDesc = ViewBindings.findChildViewById(rootView, id);
      if (sleepWHourDesc == null) {
        break missingId;
      }

      id = R.id.sleep_w_min;
      AppCompatTextView sleepWMin = ViewBindings.findChildViewById(rootView, id);
      if (sleepWMin == null) {
        break missingId;
      }

      id = R.id.sleep_w_min_desc;
      AppCompatTextView sleepWMinDesc = ViewBindings.findChildViewById(rootView, id);
      if (sleepWMinDesc == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_nap_duration;
      TextView tvNapDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvNapDuration == null) {
        break missingId;
      }

      id = R.id.tv_night_sleep;
      TextView tvNightSleep = ViewBindings.findChildViewById(rootView, id);
      if (tvNightSleep == null) {
        break missingId;
      }

      id = R.id.tv_selectHour;
      TextView tvSelectHour = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectHour == null) {
        break missingId;
      }

      id = R.id.tv_select_layout;
      ConstraintLayout tvSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectLayout == null) {
        break missingId;
      }

      id = R.id.tv_selectMin;
      TextView tvSelectMin = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectMin == null) {
        break missingId;
      }

      id = R.id.tv_sleep_date;
      TextView tvSleepDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepDate == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_total_duration;
      TextView tvTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDuration == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after every lookup succeeded, so a root of another
      // type fails here with ClassCastException rather than with the missing-view error.
      return new LenovoFragmentSleepnormalBinding((LinearLayout) rootView, cardDay, ivLast, ivRight,
          llDate, llDuration, llNap, llNapView, llRem, llSelect, mSleepBarDayChart,
          mSleepBarNormalChart, noData, rvSleep, sleepColorLayout, sleepDesc, sleepDetailLayout,
          binding_sleepDetailList, sleepDistributionTitle, sleepWHour, sleepWHourDesc, sleepWMin,
          sleepWMinDesc, tv1, tv2, tvDate, tvNapDuration, tvNightSleep, tvSelectHour,
          tvSelectLayout, tvSelectMin, tvSleepDate, tvTime, tvTotalDuration);
    }
    // Converts the numeric id into its full resource name in package:id/name form, so the message
    // names the id as written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException; bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
