/*
 * Exposes the views of fragment_breathe_day as typed final fields: a line chart, two included card
 * bindings, left and right image views, a date row, a share container and text views for date,
 * day, time, unit and value. The inflate overloads funnel into bind, which resolves each ID in
 * declaration order. It stops at the first absent one with a NullPointerException carrying its
 * resource name. getRoot returns the same LinearLayoutCompat that bind received.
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

import com.tormeria.commonui.chart.IndicatorLineChart2;
import com.tormeria.feature.health.R;

/**
 * Binds fragment_breathe_day, whose chart is an IndicatorLineChart2, with two included card
 * layouts. All views are required, and the constructor is private, so a binding exists only once
 * every view is found.
 */
public final class FragmentBreatheDayBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as LinearLayoutCompat rather than plain
   * View.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Bindings of the two included card layouts; the included roots are reached only through these
   * objects.
   */
  @NonNull
  public final ItemHealthPageCardBinding cardBreatheRange;

  @NonNull
  public final ItemHealthPageCardBinding cardBreatheRate;

  /**
   * Typed with the chart's own class so callers can use its API without casting; the layout must
   * declare that class or a subclass at this ID.
   */
  @NonNull
  public final IndicatorLineChart2 chartView;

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
  public final TextView tvDay;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvValue;

  /**
   * All thirteen references are fixed here and never reassigned.
   */
  private FragmentBreatheDayBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ItemHealthPageCardBinding cardBreatheRange,
      @NonNull ItemHealthPageCardBinding cardBreatheRate,
      @NonNull IndicatorLineChart2 chartView, @NonNull ImageView ivLeft, @NonNull ImageView ivRight,
      @NonNull LinearLayout llDate, @NonNull LinearLayoutCompat shareLayout,
      @NonNull TextView tvDate, @NonNull TextView tvDay, @NonNull TextView tvTime,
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
  public static FragmentBreatheDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBreatheDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout parameters; attachment is always false here and done below,
    // which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_breathe_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBreatheDayBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block instead of returning, skipping the constructor and
    // falling through to the error path after it.
    missingId: {
      id = R.id.card_breathe_range;
      View cardBreatheRange = ViewBindings.findChildViewById(rootView, id);
      if (cardBreatheRange == null) {
        break missingId;
      }
      // Only the include's root is checked here; its inner views are resolved by
      // ItemHealthPageCardBinding.bind.
      ItemHealthPageCardBinding binding_cardBreatheRange = ItemHealthPageCardBinding.bind(cardBreatheRange);

      id = R.id.card_breathe_rate;
      View cardBreatheRate = ViewBindings.findChildViewById(rootView, id);
      if (cardBreatheRate == null) {
        break missingId;
      }
      ItemHealthPageCardBinding binding_cardBreatheRate = ItemHealthPageCardBinding.bind(cardBreatheRate);

      id = R.id.chartView;
      // The generic lookup takes its type from this declaration, so a different view type at
      // chartView fails with a ClassCastException rather than a null.
      IndicatorLineChart2 chartView = ViewBindings.findChildViewById(rootView, id);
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

      // All twelve lookups succeeded, so every argument is non-null; the cast still requires the
      // layout's root to be a LinearLayoutCompat.
      return new FragmentBreatheDayBinding((LinearLayoutCompat) rootView, binding_cardBreatheRange,
          binding_cardBreatheRate, chartView, ivLeft, ivRight, llDate, shareLayout, tvDate, tvDay,
          tvTime, tvUnit, tvValue);
    }
    // id still holds the ID of the failed lookup, for example R.id.tvUnit if the unit text view is
    // the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
