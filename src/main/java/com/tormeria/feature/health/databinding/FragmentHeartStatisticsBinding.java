/*
 * Wraps the heart statistics page layout, fragment_heart_statistics. Its LinearLayoutCompat root
 * holds three card includes exposed as ItemHealthPageCardBinding objects, an IndicatorBarChart,
 * two image views, a date row and five text views. The inflate overloads create the tree and hand
 * it to bind. bind looks up each child in a fixed order, binds each card include immediately, and
 * either returns a fully populated instance or throws, naming the first absent id. Apart from the
 * title-date text view, the field set matches the daily heart page binding.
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

public final class FragmentHeartStatisticsBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the root to LinearLayoutCompat only after every child
   * lookup has succeeded.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Three separate card bindings of one type, each built from the container found under its own
   * id.
   */
  @NonNull
  public final ItemHealthPageCardBinding cardHeartHigh;

  @NonNull
  public final ItemHealthPageCardBinding cardHeartLow;

  @NonNull
  public final ItemHealthPageCardBinding cardHeartRange;

  @NonNull
  public final IndicatorBarChart chartView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTime;

  /**
   * Looked up under tv_title_date, a snake_case id, while its neighbours tvTime, tvUnit and
   * tvValue use camelCase ids.
   */
  @NonNull
  public final TextView tvTitleDate;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvValue;

  /**
   * Private; bind is the only caller and passes only views it has already found.
   */
  private FragmentHeartStatisticsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ItemHealthPageCardBinding cardHeartHigh,
      @NonNull ItemHealthPageCardBinding cardHeartLow,
      @NonNull ItemHealthPageCardBinding cardHeartRange, @NonNull IndicatorBarChart chartView,
      @NonNull ImageView ivLeft, @NonNull ImageView ivRight, @NonNull LinearLayout llDate,
      @NonNull TextView tvDate, @NonNull TextView tvTime, @NonNull TextView tvTitleDate,
      @NonNull TextView tvUnit, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.cardHeartHigh = cardHeartHigh;
    this.cardHeartLow = cardHeartLow;
    this.cardHeartRange = cardHeartRange;
    this.chartView = chartView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.llDate = llDate;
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

  @NonNull
  public static FragmentHeartStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false a given parent only provides layout params. With true, the view is
   * added afterwards and the parent must not be null, or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentHeartStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_heart_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is the three cards, chartView, iv_left, iv_right, ll_date, tv_date, tvTime,
   * tv_title_date, tvUnit, tvValue. Lookups search rootView's descendants but not rootView itself,
   * and return null when rootView is not a ViewGroup.
   */
  @NonNull
  public static FragmentHeartStatisticsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so after a break id identifies the view that was missing; only a
    // break reaches the throw.
    missingId: {
      id = R.id.card_heart_high;
      View cardHeartHigh;
      ItemHealthPageCardBinding cardHeartHighBinding;
      cardHeartHigh = ViewBindings.findChildViewById(rootView, id);
      if (cardHeartHigh == null) {
        break missingId;
      }
      // Cards are bound right after each container is found. Their bindings are dropped if a later
      // lookup fails, and any exception from the nested bind propagates uncaught.
      cardHeartHighBinding = ItemHealthPageCardBinding.bind(cardHeartHigh);

      id = R.id.card_heart_low;
      View cardHeartLow;
      ItemHealthPageCardBinding cardHeartLowBinding;
      cardHeartLow = ViewBindings.findChildViewById(rootView, id);
      if (cardHeartLow == null) {
        break missingId;
      }
      cardHeartLowBinding = ItemHealthPageCardBinding.bind(cardHeartLow);

      id = R.id.card_heart_range;
      View cardHeartRange;
      ItemHealthPageCardBinding cardHeartRangeBinding;
      cardHeartRange = ViewBindings.findChildViewById(rootView, id);
      if (cardHeartRange == null) {
        break missingId;
      }
      cardHeartRangeBinding = ItemHealthPageCardBinding.bind(cardHeartRange);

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

      // A ViewGroup root of another type passes every lookup and then fails this cast with
      // ClassCastException rather than the missing-view error.
      return new FragmentHeartStatisticsBinding((LinearLayoutCompat) rootView, cardHeartHighBinding,
          cardHeartLowBinding, cardHeartRangeBinding, chartView, ivLeft, ivRight, llDate, tvDate, tvTime,
          tvTitleDate, tvUnit, tvValue);
    }
    // For example, if all lookups through tvTime succeed but tv_title_date fails, id is
    // R.id.tv_title_date and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
