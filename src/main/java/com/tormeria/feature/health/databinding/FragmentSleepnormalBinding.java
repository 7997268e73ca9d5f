/*
 * Binds the fragment_sleepnormal layout to typed final fields: a LinearLayout root holding a
 * SleepChart, an IndicatorBarChart, date navigation images, several text views and layouts, and
 * one nested binding for the sleep_detail_list include. The inflate overloads inflate the layout
 * detached and pass the root to bind, which resolves eighteen children in a fixed order. The
 * included view is not stored directly; LayoutSleepDetailListBinding.bind wraps it, and that
 * nested binding becomes the sleepDetailList field. Any absent ID stops the lookups and raises a
 * NullPointerException naming it, so a returned binding has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.chart.IndicatorBarChart;
import com.tormeria.commonui.chart.SleepChart;
import com.tormeria.feature.health.R;

public final class FragmentSleepnormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLast;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final SleepChart mSleepBarDayChart;

  @NonNull
  public final IndicatorBarChart mSleepBarNormalChart;

  @NonNull
  public final AppCompatTextView noData;

  @NonNull
  public final LinearLayoutCompat sleepColorLayout;

  @NonNull
  public final AppCompatTextView sleepDesc;

  @NonNull
  public final LinearLayoutCompat sleepDetailLayout;

  /**
   * Holds the nested binding built from the view found under sleep_detail_list, rather than that
   * view itself.
   */
  @NonNull
  public final LayoutSleepDetailListBinding sleepDetailList;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvSelectHour;

  @NonNull
  public final LinearLayout tvSelectLayout;

  @NonNull
  public final TextView tvSelectMin;

  @NonNull
  public final TextView tvSelectTime;

  @NonNull
  public final TextView tvTime;

  /**
   * Takes every resolved child plus the nested binding; only bind calls it, after all lookups have
   * succeeded.
   */
  private FragmentSleepnormalBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLast,
      @NonNull ImageView ivRight, @NonNull LinearLayout llDate,
      @NonNull SleepChart mSleepBarDayChart, @NonNull IndicatorBarChart mSleepBarNormalChart,
      @NonNull AppCompatTextView noData, @NonNull LinearLayoutCompat sleepColorLayout,
      @NonNull AppCompatTextView sleepDesc, @NonNull LinearLayoutCompat sleepDetailLayout,
      @NonNull LayoutSleepDetailListBinding sleepDetailList, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tvDate, @NonNull TextView tvSelectHour,
      @NonNull LinearLayout tvSelectLayout, @NonNull TextView tvSelectMin,
      @NonNull TextView tvSelectTime, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivLast = ivLast;
    this.ivRight = ivRight;
    this.llDate = llDate;
    this.mSleepBarDayChart = mSleepBarDayChart;
    this.mSleepBarNormalChart = mSleepBarNormalChart;
    this.noData = noData;
    this.sleepColorLayout = sleepColorLayout;
    this.sleepDesc = sleepDesc;
    this.sleepDetailLayout = sleepDetailLayout;
    this.sleepDetailList = sleepDetailList;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvDate = tvDate;
    this.tvSelectHour = tvSelectHour;
    this.tvSelectLayout = tvSelectLayout;
    this.tvSelectMin = tvSelectMin;
    this.tvSelectTime = tvSelectTime;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSleepnormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleepnormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToRoot false even when attaching, so the returned view is the layout
    // root and bind searches the right tree. A true attachToParent needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.fragment_sleepnormal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSleepnormalBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Lookups follow field order from iv_last to tvTime, and when several views are missing only
    // the first one reached is reported; for example, with both no_data and tv1 absent, the
    // message names no_data.
    missingId: {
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
      // This lookup is typed as a plain View because the include's root is handed to another
      // binding rather than stored as a widget.
      View sleepDetailList = ViewBindings.findChildViewById(rootView, id);
      if (sleepDetailList == null) {
        break missingId;
      }
      // The nested bind runs as soon as its root is found, so any exception from it surfaces
      // before tv1 and the later views are looked up.
      LayoutSleepDetailListBinding binding_sleepDetailList = LayoutSleepDetailListBinding.bind(sleepDetailList);

      // id is reassigned here, so a failure from this point on no longer points at
      // sleep_detail_list.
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

      id = R.id.tv_selectHour;
      TextView tvSelectHour = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectHour == null) {
        break missingId;
      }

      id = R.id.tv_select_layout;
      LinearLayout tvSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectLayout == null) {
        break missingId;
      }

      id = R.id.tv_selectMin;
      TextView tvSelectMin = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectMin == null) {
        break missingId;
      }

      id = R.id.tv_select_time;
      TextView tvSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTime == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast, and the nested binding, not the raw
      // included view, is passed for sleepDetailList.
      return new FragmentSleepnormalBinding((LinearLayout) rootView, ivLast, ivRight, llDate,
          mSleepBarDayChart, mSleepBarNormalChart, noData, sleepColorLayout, sleepDesc,
          sleepDetailLayout, binding_sleepDetailList, tv1, tv2, tvDate, tvSelectHour,
          tvSelectLayout, tvSelectMin, tvSelectTime, tvTime);
    }
    // Converts the int in id into its full resource name, for example one ending in
    // id/tv_select_time when that view is missing, and appends it to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
