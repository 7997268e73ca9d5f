/*
 * Binds fragment_breathe_statistics, which has the same shape as the breathe day layout but uses
 * an IndicatorBarChart, and a title date text view in place of a day text view. inflate hands the
 * new tree to bind. bind checks twelve IDs one by one and keeps the ID being checked in a local.
 * It either returns a binding with every field set or throws a NullPointerException naming the
 * first missing ID.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.chart.IndicatorBarChart;
import com.tormeria.feature.health.R;

/**
 * Final, with a private constructor, so the static bind is the only factory and its checks always
 * run.
 */
public final class FragmentBreatheStatisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ItemHealthPageCardBinding cardBreatheRange;

  @NonNull
  public final ItemHealthPageCardBinding cardBreatheRate;

  /**
   * Looked up under the same chartView ID as the line chart in the day layout but typed as a bar
   * chart, so the view at that ID must be an IndicatorBarChart in this layout.
   */
  @NonNull
  public final IndicatorBarChart chartView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayoutCompat shareLayout;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitleDate;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvValue;

  private FragmentBreatheStatisticsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ItemHealthPageCardBinding cardBreatheRange,
      @NonNull ItemHealthPageCardBinding cardBreatheRate,
      @NonNull IndicatorBarChart chartView, @NonNull ImageView ivLeft, @NonNull ImageView ivRight,
      @NonNull LinearLayout llDate, @NonNull LinearLayoutCompat shareLayout,
      @NonNull TextView tvDate, @NonNull TextView tvTime, @NonNull TextView tvTitleDate,
      @NonNull TextView tvUnit, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.cardBreatheRange = cardBreatheRange;
    this.cardBreatheRate = cardBreatheRate;
    this.chartView = chartView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.llDate = llDate;
    this.shareLayout = shareLayout;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
    this.tvTitleDate = tvTitleDate;
    this.tvUnit = tvUnit;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for inflating with no parent and nothing attached.
   */
  @NonNull
  public static FragmentBreatheStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBreatheStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false regardless of attachToParent, so the inflater never adds the
    // view itself and it is not added twice.
    View root = inflater.inflate(R.layout.fragment_breathe_statistics, parent, false);
    // Requires a non-null parent; with null, the addView call throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBreatheStatisticsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and the first null breaks out; later views are not searched,
    // so only one missing ID is reported per call.
    missingId: {
      id = R.id.card_breathe_range;
      View cardBreatheRange = ViewBindings.findChildViewById(rootView, id);
      if (cardBreatheRange == null) {
        break missingId;
      }
      // Built before the remaining lookups, so the card is bound even if a later view turns out to
      // be missing and the whole call then throws.
      ItemHealthPageCardBinding binding_cardBreatheRange = ItemHealthPageCardBinding.bind(cardBreatheRange);

      id = R.id.card_breathe_rate;
      View cardBreatheRate = ViewBindings.findChildViewById(rootView, id);
      if (cardBreatheRate == null) {
        break missingId;
      }
      ItemHealthPageCardBinding binding_cardBreatheRate = ItemHealthPageCardBinding.bind(cardBreatheRate);

      id = R.id.chartView;
      IndicatorBarChart chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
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

      id = R.id.share_layout;
      LinearLayoutCompat shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title_date;
      TextView tvTitleDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDate == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it must itself be a LinearLayoutCompat; a mismatch
      // throws ClassCastException even after every child was found.
      return new FragmentBreatheStatisticsBinding((LinearLayoutCompat) rootView,
          binding_cardBreatheRange, binding_cardBreatheRate, chartView, ivLeft, ivRight, llDate,
          shareLayout, tvDate, tvTime, tvTitleDate, tvUnit, tvValue);
    }
    // If the ID has no resource entry, getResourceName throws Resources.NotFoundException instead
    // of reaching the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
