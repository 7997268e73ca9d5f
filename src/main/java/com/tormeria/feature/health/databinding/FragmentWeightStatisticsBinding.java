/*
 * Binds the views of the fragment_weight_statistics layout to typed fields, so callers can reach
 * them without looking each one up again. The inflate overloads build the view tree and pass its
 * root to bind. bind finds each required child by id and wraps the four card views in their own
 * ItemHealthPageCardBinding objects. It then builds the instance through the private constructor.
 * All fields are final and set once, and an instance exists only when every listed view was found;
 * otherwise bind throws before anything is constructed.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.chart.IndicatorLineChart2;
import com.tormeria.feature.health.R;

public final class FragmentWeightStatisticsBinding implements ViewBinding {
  /**
   * Layout root, private and exposed only through getRoot. bind casts it to LinearLayoutCompat, so
   * a layout whose root is another type fails with ClassCastException instead of producing a
   * binding.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * One nested binding per included card view. bind creates each from the view found under the
   * matching card id, right after that lookup succeeds.
   */
  @NonNull
  public final ItemHealthPageCardBinding cardBmiAvg;

  @NonNull
  public final ItemHealthPageCardBinding cardChangeBmi;

  @NonNull
  public final ItemHealthPageCardBinding cardChangeWeight;

  @NonNull
  public final ItemHealthPageCardBinding cardWeightAvg;

  /**
   * Typed as IndicatorLineChart2, so the view with this id must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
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
  public final ConstraintLayout singleValueLayout;

  @NonNull
  public final TextView tvBpType;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeRange;

  @NonNull
  public final TextView tvTitleDate;

  @NonNull
  public final TextView tvWeightUnit;

  @NonNull
  public final TextView tvWeightValue;

  /**
   * Private, so instances come only from bind after every view has been found. Arguments are
   * stored as given, in field order.
   */
  private FragmentWeightStatisticsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ItemHealthPageCardBinding cardBmiAvg, @NonNull ItemHealthPageCardBinding cardChangeBmi,
      @NonNull ItemHealthPageCardBinding cardChangeWeight,
      @NonNull ItemHealthPageCardBinding cardWeightAvg, @NonNull IndicatorLineChart2 chartView,
      @NonNull ImageView ivLeft, @NonNull ImageView ivRight, @NonNull LinearLayout llDate,
      @NonNull LinearLayoutCompat shareLayout, @NonNull ConstraintLayout singleValueLayout,
      @NonNull TextView tvBpType, @NonNull TextView tvDate, @NonNull TextView tvTime,
      @NonNull TextView tvTimeRange, @NonNull TextView tvTitleDate, @NonNull TextView tvWeightUnit,
      @NonNull TextView tvWeightValue) {
    this.rootView = rootView;
    this.cardBmiAvg = cardBmiAvg;
    this.cardChangeBmi = cardChangeBmi;
    this.cardChangeWeight = cardChangeWeight;
    this.cardWeightAvg = cardWeightAvg;
    this.chartView = chartView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.llDate = llDate;
    this.shareLayout = shareLayout;
    this.singleValueLayout = singleValueLayout;
    this.tvBpType = tvBpType;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
    this.tvTimeRange = tvTimeRange;
    this.tvTitleDate = tvTitleDate;
    this.tvWeightUnit = tvWeightUnit;
    this.tvWeightValue = tvWeightValue;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayoutCompat, so callers get the root without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container, and the caller
   * must attach the root itself.
   */
  @NonNull
  public static FragmentWeightStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeightStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, because with true it would return the parent instead of
    // the new root, and bind needs the root. The parent is still passed so that layout params are
    // generated for the root.
    View root = inflater.inflate(R.layout.fragment_weight_statistics, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout. Views are looked up in field order, and the first
   * one missing ends the search, so only that one is reported even if several are absent.
   */
  @NonNull
  public static FragmentWeightStatisticsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup fails and the labeled block is left, id still holds
    // the id that was not found.
    int id;
    missingId: {
      id = R.id.card_bmi_avg;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when no view has this id.
      View cardBmiAvg = ViewBindings.findChildViewById(rootView, id);
      if (cardBmiAvg == null) {
        break missingId;
      }
      // Wrapped right after its lookup. If a later view turns out to be missing, this wrapper is
      // dropped along with the exception.
      ItemHealthPageCardBinding binding_cardBmiAvg = ItemHealthPageCardBinding.bind(cardBmiAvg);

      id = R.id.card_change_bmi;
      View cardChangeBmi = ViewBindings.findChildViewById(rootView, id);
      if (cardChangeBmi == null) {
        break missingId;
      }
      ItemHealthPageCardBinding binding_cardChangeBmi = ItemHealthPageCardBinding.bind(cardChangeBmi);

      id = R.id.card_change_weight;
      View cardChangeWeight = ViewBindings.findChildViewById(rootView, id);
      if (cardChangeWeight == null) {
        break missingId;
      }
      ItemHealthPageCardBinding binding_cardChangeWeight = ItemHealthPageCardBinding.bind(cardChangeWeight);

      id = R.id.card_weight_avg;
      View cardWeightAvg = ViewBindings.findChildViewById(rootView, id);
      if (cardWeightAvg == null) {
        break missingId;
      }
      ItemHealthPageCardBinding binding_cardWeightAvg = ItemHealthPageCardBinding.bind(cardWeightAvg);

      id = R.id.chartView;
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

      id = R.id.single_value_layout;
      ConstraintLayout singleValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (singleValueLayout == null) {
        break missingId;
      }

      id = R.id.tv_bp_type;
      TextView tvBpType = ViewBindings.findChildViewById(rootView, id);
      if (tvBpType == null) {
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

      id = R.id.tv_time_range;
      TextView tvTimeRange = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRange == null) {
        break missingId;
      }

      id = R.id.tv_title_date;
      TextView tvTitleDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDate == null) {
        break missingId;
      }

      id = R.id.tv_weight_unit;
      TextView tvWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightUnit == null) {
        break missingId;
      }

      id = R.id.tv_weight_value;
      TextView tvWeightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightValue == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded, so each constructor argument is non-null.
      return new FragmentWeightStatisticsBinding((LinearLayoutCompat) rootView, binding_cardBmiAvg,
          binding_cardChangeBmi, binding_cardChangeWeight, binding_cardWeightAvg, chartView,
          ivLeft, ivRight, llDate, shareLayout, singleValueLayout, tvBpType, tvDate, tvTime,
          tvTimeRange, tvTitleDate, tvWeightUnit, tvWeightValue);
    }
    // Reached only through a break, so id names the first missing view. For example, with
    // share_layout absent the message reads "Missing required view with ID: " followed by
    // <package>:id/share_layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning, so no partly filled binding ever reaches a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
