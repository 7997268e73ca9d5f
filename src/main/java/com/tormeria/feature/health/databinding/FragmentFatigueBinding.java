/*
 * Binds the fatigue screen's layout, R.layout.fragment_fatigue, to typed fields so callers reach
 * its views without doing their own lookups. The inflate methods build the view tree and pass its
 * root to bind. bind finds each required child by id, wraps the two card includes in
 * ItemHealthPageCardBinding and passes the results to the private constructor. bind is the only
 * caller of that constructor, so an instance exists only when every lookup in bind has found its
 * view.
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

public final class FragmentFatigueBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the view it receives to LinearLayout, so a layout
   * whose root is another view type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding rather than a view: the card's inner views are reached through its
   * fields, and the card's own root through its getRoot.
   */
  @NonNull
  public final ItemHealthPageCardBinding cardFatigueAvg;

  @NonNull
  public final ItemHealthPageCardBinding cardFatigueRange;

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
  public final TextView tvLevel;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitleDate;

  @NonNull
  public final TextView tvValue;

  private FragmentFatigueBinding(@NonNull LinearLayout rootView,
      @NonNull ItemHealthPageCardBinding cardFatigueAvg,
      @NonNull ItemHealthPageCardBinding cardFatigueRange,
      @NonNull IndicatorBarChart chartView, @NonNull ImageView ivLeft, @NonNull ImageView ivRight,
      @NonNull LinearLayout llDate, @NonNull LinearLayoutCompat shareLayout,
      @NonNull TextView tvDate, @NonNull TextView tvLevel, @NonNull TextView tvTime,
      @NonNull TextView tvTitleDate, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.cardFatigueAvg = cardFatigueAvg;
    this.cardFatigueRange = cardFatigueRange;
    this.chartView = chartView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.llDate = llDate;
    this.shareLayout = shareLayout;
    this.tvDate = tvDate;
    this.tvLevel = tvLevel;
    this.tvTime = tvTime;
    this.tvTitleDate = tvTitleDate;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFatigueBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied; use the three-argument form when the view goes into a
    // known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFatigueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here even when attachToParent is true, so the inflater returns the layout's
    // own root rather than the parent. A non-null parent still supplies that root's layout params.
    View root = inflater.inflate(R.layout.fragment_fatigue, parent, false);
    if (attachToParent) {
      // A parent is required whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // Attaching happens before bind, so if a view is not found the exception is thrown after the
    // root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentFatigueBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    // The id variable is set before each lookup, so after a break it holds the id that failed.
    // Lookups run in this fixed order: if tv_date and tv_value are both absent, the message names
    // tv_date.
    missingId: {
      id = R.id.card_fatigue_avg;
      View cardFatigueAvg = ViewBindings.findChildViewById(rootView, id);
      if (cardFatigueAvg == null) {
        break missingId;
      }
      ItemHealthPageCardBinding binding_cardFatigueAvg = ItemHealthPageCardBinding.bind(cardFatigueAvg);

      id = R.id.card_fatigue_range;
      View cardFatigueRange = ViewBindings.findChildViewById(rootView, id);
      if (cardFatigueRange == null) {
        break missingId;
      }
      ItemHealthPageCardBinding binding_cardFatigueRange = ItemHealthPageCardBinding.bind(cardFatigueRange);

      id = R.id.chartView;
      IndicatorBarChart chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivRight;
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

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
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

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new FragmentFatigueBinding((LinearLayout) rootView, binding_cardFatigueAvg,
          binding_cardFatigueRange, chartView, ivLeft, ivRight, llDate, shareLayout, tvDate, tvLevel,
          tvTime, tvTitleDate, tvValue);
    }
    // Reached only through a break. getResourceName gives the package:type/entry form, such as a
    // name ending in id/tv_level, which is easier to trace in the layout than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
