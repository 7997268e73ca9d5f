/*
 * Wraps the daily heart page layout, fragment_heart_day. Its LinearLayoutCompat root holds three
 * card includes, a bar chart, two image views, a date row and five text views. bind resolves every
 * child by id in a fixed order, wrapping each card include in its own ItemHealthPageCardBinding,
 * and returns an instance only if all twelve lookups succeed. The two inflate overloads create the
 * tree and delegate to bind, so every path that yields an instance goes through the same checks.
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

public final class FragmentHeartDayBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the root to LinearLayoutCompat only after all twelve
   * lookups succeed.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Three fields of one card binding type, each built from a separate container found under its
   * own id.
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
  public final TextView tvDay;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvValue;

  /**
   * Private; reached only from bind with every argument already checked non-null.
   */
  private FragmentHeartDayBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ItemHealthPageCardBinding cardHeartHigh,
      @NonNull ItemHealthPageCardBinding cardHeartLow,
      @NonNull ItemHealthPageCardBinding cardHeartRange, @NonNull IndicatorBarChart chartView,
      @NonNull ImageView ivLeft, @NonNull ImageView ivRight, @NonNull LinearLayout llDate,
      @NonNull TextView tvDate, @NonNull TextView tvDay, @NonNull TextView tvTime,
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
    this.tvDay = tvDay;
    this.tvTime = tvTime;
    this.tvUnit = tvUnit;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHeartDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that a parent only supplies layout params. If attachToParent is
   * true the view is added afterwards, which needs a non-null parent, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentHeartDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_heart_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is the three cards, chartView, iv_left, iv_right, ll_date, tv_date, tvDay, tvTime,
   * tvUnit, tvValue. Ids mix snake_case and camelCase because each R.id constant follows the id
   * written in the layout, so renaming an id there changes the constant used here.
   */
  @NonNull
  public static FragmentHeartDayBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup; a break leaves it naming the view that returned null.
    missingId: {
      id = R.id.card_heart_high;
      View cardHeartHigh;
      ItemHealthPageCardBinding cardHeartHighBinding;
      cardHeartHigh = ViewBindings.findChildViewById(rootView, id);
      if (cardHeartHigh == null) {
        break missingId;
      }
      // Each card is bound as soon as its container is found. A later failure discards it, and
      // exceptions from the nested bind propagate uncaught.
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

      // tvDay and tv_date are separate ids and separate views, both required.
      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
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

      // The root cast happens only here. rootView is a ViewGroup by now, but one that is not a
      // LinearLayoutCompat throws ClassCastException instead of the missing-view error.
      return new FragmentHeartDayBinding((LinearLayoutCompat) rootView, cardHeartHighBinding,
          cardHeartLowBinding, cardHeartRangeBinding, chartView, ivLeft, ivRight, llDate, tvDate, tvDay,
          tvTime, tvUnit, tvValue);
    }
    // For example, if everything through ll_date resolves but tv_date does not, id is R.id.tv_date
    // and the message ends with a name of the form package:id/tv_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
