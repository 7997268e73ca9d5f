/*
 * Binds the views of the fragment_blood_glucose layout to typed final fields, including two kinds
 * of nested bindings for included sub-layouts. The inflate overloads inflate the layout and pass
 * the tree to bind, and callers may also call bind on a tree they inflated themselves. bind looks
 * up each id in a fixed order; for an included layout it finds the child as a plain View and wraps
 * it at once with that layout's own binding class. The instance is created only when every lookup
 * succeeds, and otherwise an exception names the first id that was missing.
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

import com.tormeria.commonui.chart.IndicatorBarChart;
import com.tormeria.feature.health.R;

/**
 * Every public field is final and set once by the private constructor, so the references stay tied
 * to the tree that was passed to bind.
 */
public final class FragmentBloodGlucoseBinding implements ViewBinding {
  /**
   * The top view of the layout; bind casts it to LinearLayoutCompat only after all children and
   * nested bindings are resolved.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The text views come in three parallel sets, a plain one, a Max one and a Min one, each made of
   * level, time type, unit and value fields, and bind requires all twelve to be present.
   */
  @NonNull
  public final TextView bsLevel;

  @NonNull
  public final TextView bsLevelMax;

  @NonNull
  public final TextView bsLevelMin;

  @NonNull
  public final TextView bsTimeType;

  @NonNull
  public final TextView bsTimeTypeMax;

  @NonNull
  public final TextView bsTimeTypeMin;

  @NonNull
  public final TextView bsUnit;

  @NonNull
  public final TextView bsUnitMax;

  @NonNull
  public final TextView bsUnitMin;

  @NonNull
  public final TextView bsValue;

  @NonNull
  public final TextView bsValueMax;

  @NonNull
  public final TextView bsValueMin;

  /**
   * Holds a nested binding object rather than a view; its own views are reached through this
   * object, and both card fields share one binding type but are separate instances over different
   * subtrees.
   */
  @NonNull
  public final ItemHealthPageCardBinding cardBgAvg;

  @NonNull
  public final ItemHealthPageCardBinding cardBgRange;

  /**
   * A custom chart class, so the view under this id must be an IndicatorBarChart or the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final IndicatorBarChart chartView;

  /**
   * Another nested binding, built by bind from the included view found under its id.
   */
  @NonNull
  public final LayoutDiabetesRiskEntryBinding diabetesRiskEntry;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ConstraintLayout layoutTags;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llTypeHigh;

  @NonNull
  public final LinearLayout llTypeLow;

  @NonNull
  public final LinearLayout llTypeNormal;

  @NonNull
  public final ConstraintLayout mutableValueLayout;

  @NonNull
  public final LinearLayoutCompat shareLayout;

  @NonNull
  public final ConstraintLayout singleValueLayout;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitleDate;

  /**
   * Typed only as View, so any view class satisfies the lookup for this id.
   */
  @NonNull
  public final View valueGapLine;

  @NonNull
  public final ConstraintLayout valueLayoutMax;

  @NonNull
  public final ConstraintLayout valueLayoutMin;

  @NonNull
  public final LinearLayout valueTypeLayout;

  @NonNull
  public final LinearLayout valueTypeLayoutMax;

  @NonNull
  public final LinearLayout valueTypeLayoutMin;

  /**
   * Private, so bind is the only caller, and bind passes a value only after checking it against
   * null or wrapping it in its nested binding.
   */
  private FragmentBloodGlucoseBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView bsLevel, @NonNull TextView bsLevelMax, @NonNull TextView bsLevelMin,
      @NonNull TextView bsTimeType, @NonNull TextView bsTimeTypeMax,
      @NonNull TextView bsTimeTypeMin, @NonNull TextView bsUnit, @NonNull TextView bsUnitMax,
      @NonNull TextView bsUnitMin, @NonNull TextView bsValue, @NonNull TextView bsValueMax,
      @NonNull TextView bsValueMin, @NonNull ItemHealthPageCardBinding cardBgAvg,
      @NonNull ItemHealthPageCardBinding cardBgRange, @NonNull IndicatorBarChart chartView,
      @NonNull LayoutDiabetesRiskEntryBinding diabetesRiskEntry, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight, @NonNull ConstraintLayout layoutTags, @NonNull LinearLayout llDate,
      @NonNull LinearLayout llTypeHigh, @NonNull LinearLayout llTypeLow,
      @NonNull LinearLayout llTypeNormal, @NonNull ConstraintLayout mutableValueLayout,
      @NonNull LinearLayoutCompat shareLayout, @NonNull ConstraintLayout singleValueLayout,
      @NonNull TextView tvDate, @NonNull TextView tvTime, @NonNull TextView tvTitleDate,
      @NonNull View valueGapLine, @NonNull ConstraintLayout valueLayoutMax,
      @NonNull ConstraintLayout valueLayoutMin, @NonNull LinearLayout valueTypeLayout,
      @NonNull LinearLayout valueTypeLayoutMax, @NonNull LinearLayout valueTypeLayoutMin) {
    this.rootView = rootView;
    this.bsLevel = bsLevel;
    this.bsLevelMax = bsLevelMax;
    this.bsLevelMin = bsLevelMin;
    this.bsTimeType = bsTimeType;
    this.bsTimeTypeMax = bsTimeTypeMax;
    this.bsTimeTypeMin = bsTimeTypeMin;
    this.bsUnit = bsUnit;
    this.bsUnitMax = bsUnitMax;
    this.bsUnitMin = bsUnitMin;
    this.bsValue = bsValue;
    this.bsValueMax = bsValueMax;
    this.bsValueMin = bsValueMin;
    this.cardBgAvg = cardBgAvg;
    this.cardBgRange = cardBgRange;
    this.chartView = chartView;
    this.diabetesRiskEntry = diabetesRiskEntry;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.layoutTags = layoutTags;
    this.llDate = llDate;
    this.llTypeHigh = llTypeHigh;
    this.llTypeLow = llTypeLow;
    this.llTypeNormal = llTypeNormal;
    this.mutableValueLayout = mutableValueLayout;
    this.shareLayout = shareLayout;
    this.singleValueLayout = singleValueLayout;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
    this.tvTitleDate = tvTitleDate;
    this.valueGapLine = valueGapLine;
    this.valueLayoutMax = valueLayoutMax;
    this.valueLayoutMin = valueLayoutMin;
    this.valueTypeLayout = valueTypeLayout;
    this.valueTypeLayoutMax = valueTypeLayoutMax;
    this.valueTypeLayoutMin = valueTypeLayoutMin;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the bound root; it does not inflate again or repeat any lookup.
    return rootView;
  }

  @NonNull
  public static FragmentBloodGlucoseBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into LayoutParams, so a
    // caller that adds the root to a container later must set them itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBloodGlucoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so the returned view is the layout root even when
    // attaching is requested; a non-null parent still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_blood_glucose, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Newly inflated trees pass through the same lookups and checks as trees handed to bind
    // directly.
    return bind(root);
  }

  @NonNull
  public static FragmentBloodGlucoseBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id and ends in the exception below.
    int id;
    // id is updated before every lookup, so a break leaves it set to the first id that was
    // missing; when every view is found, the return inside this block skips the exception code
    // after it.
    missingId: {
      id = R.id.bs_level;
      // The generic lookup is cast to TextView at this assignment, so a view of another class
      // under this id throws ClassCastException rather than breaking out.
      TextView bsLevel = ViewBindings.findChildViewById(rootView, id);
      if (bsLevel == null) {
        break missingId;
      }

      id = R.id.bs_level_max;
      TextView bsLevelMax = ViewBindings.findChildViewById(rootView, id);
      if (bsLevelMax == null) {
        break missingId;
      }

      id = R.id.bs_level_min;
      TextView bsLevelMin = ViewBindings.findChildViewById(rootView, id);
      if (bsLevelMin == null) {
        break missingId;
      }

      id = R.id.bs_time_type;
      TextView bsTimeType = ViewBindings.findChildViewById(rootView, id);
      if (bsTimeType == null) {
        break missingId;
      }

      id = R.id.bs_time_type_max;
      TextView bsTimeTypeMax = ViewBindings.findChildViewById(rootView, id);
      if (bsTimeTypeMax == null) {
        break missingId;
      }

      id = R.id.bs_time_type_min;
      TextView bsTimeTypeMin = ViewBindings.findChildViewById(rootView, id);
      if (bsTimeTypeMin == null) {
        break missingId;
      }

      id = R.id.bs_unit;
      TextView bsUnit = ViewBindings.findChildViewById(rootView, id);
      if (bsUnit == null) {
        break missingId;
      }

      id = R.id.bs_unit_max;
      TextView bsUnitMax = ViewBindings.findChildViewById(rootView, id);
      if (bsUnitMax == null) {
        break missingId;
      }

      id = R.id.bs_unit_min;
      TextView bsUnitMin = ViewBindings.findChildViewById(rootView, id);
      if (bsUnitMin == null) {
        break missingId;
      }

      id = R.id.bs_value;
      TextView bsValue = ViewBindings.findChildViewById(rootView, id);
      if (bsValue == null) {
        break missingId;
      }

      id = R.id.bs_value_max;
      TextView bsValueMax = ViewBindings.findChildViewById(rootView, id);
      if (bsValueMax == null) {
        break missingId;
      }

      id = R.id.bs_value_min;
      TextView bsValueMin = ViewBindings.findChildViewById(rootView, id);
      if (bsValueMin == null) {
        break missingId;
      }

      id = R.id.card_bg_avg;
      // An included layout is looked up as a plain View, so only its presence is checked here and
      // no type check is made.
      View cardBgAvg = ViewBindings.findChildViewById(rootView, id);
      if (cardBgAvg == null) {
        break missingId;
      }
      // The nested bind runs at once, before the next id is looked up, and the field stores the
      // binding it returns instead of the view.
      ItemHealthPageCardBinding binding_cardBgAvg = ItemHealthPageCardBinding.bind(cardBgAvg);

      id = R.id.card_bg_range;
      View cardBgRange = ViewBindings.findChildViewById(rootView, id);
      if (cardBgRange == null) {
        break missingId;
      }
      // A second ItemHealthPageCardBinding over a different subtree; since each bind works from
      // its own root, the two cards do not share view references.
      ItemHealthPageCardBinding binding_cardBgRange = ItemHealthPageCardBinding.bind(cardBgRange);

      id = R.id.chartView;
      IndicatorBarChart chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.diabetes_risk_entry;
      View diabetesRiskEntry = ViewBindings.findChildViewById(rootView, id);
      if (diabetesRiskEntry == null) {
        break missingId;
      }
      // Wrapped in the same way as the cards, but with its own binding class for the diabetes risk
      // entry layout.
      LayoutDiabetesRiskEntryBinding binding_diabetesRiskEntry = LayoutDiabetesRiskEntryBinding.bind(diabetesRiskEntry);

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

      id = R.id.layout_tags;
      ConstraintLayout layoutTags = ViewBindings.findChildViewById(rootView, id);
      if (layoutTags == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.ll_type_high;
      LinearLayout llTypeHigh = ViewBindings.findChildViewById(rootView, id);
      if (llTypeHigh == null) {
        break missingId;
      }

      id = R.id.ll_type_low;
      LinearLayout llTypeLow = ViewBindings.findChildViewById(rootView, id);
      if (llTypeLow == null) {
        break missingId;
      }

      id = R.id.ll_type_normal;
      LinearLayout llTypeNormal = ViewBindings.findChildViewById(rootView, id);
      if (llTypeNormal == null) {
        break missingId;
      }

      id = R.id.mutable_value_layout;
      ConstraintLayout mutableValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (mutableValueLayout == null) {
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

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // For example, if every id up to tv_date is present but tvTime is absent, the block exits
      // with id equal to R.id.tvTime and the remaining layout ids are never looked up.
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

      id = R.id.value_gap_line;
      View valueGapLine = ViewBindings.findChildViewById(rootView, id);
      if (valueGapLine == null) {
        break missingId;
      }

      id = R.id.value_layout_max;
      ConstraintLayout valueLayoutMax = ViewBindings.findChildViewById(rootView, id);
      if (valueLayoutMax == null) {
        break missingId;
      }

      id = R.id.value_layout_min;
      ConstraintLayout valueLayoutMin = ViewBindings.findChildViewById(rootView, id);
      if (valueLayoutMin == null) {
        break missingId;
      }

      id = R.id.value_type_layout;
      LinearLayout valueTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (valueTypeLayout == null) {
        break missingId;
      }

      id = R.id.value_type_layout_max;
      LinearLayout valueTypeLayoutMax = ViewBindings.findChildViewById(rootView, id);
      if (valueTypeLayoutMax == null) {
        break missingId;
      }

      id = R.id.value_type_layout_min;
      LinearLayout valueTypeLayoutMin = ViewBindings.findChildViewById(rootView, id);
      if (valueTypeLayoutMin == null) {
        break missingId;
      }

      // Reached only after all thirty-two lookups succeed and the three nested bindings are built;
      // the root cast happens here, after all of those checks.
      return new FragmentBloodGlucoseBinding((LinearLayoutCompat) rootView, bsLevel, bsLevelMax,
          bsLevelMin, bsTimeType, bsTimeTypeMax, bsTimeTypeMin, bsUnit, bsUnitMax, bsUnitMin,
          bsValue, bsValueMax, bsValueMin, binding_cardBgAvg, binding_cardBgRange, chartView,
          binding_diabetesRiskEntry, ivLeft, ivRight, layoutTags, llDate, llTypeHigh, llTypeLow,
          llTypeNormal, mutableValueLayout, shareLayout, singleValueLayout, tvDate, tvTime,
          tvTitleDate, valueGapLine, valueLayoutMax, valueLayoutMin, valueTypeLayout,
          valueTypeLayoutMax, valueTypeLayoutMin);
    }
    // getResourceName gives the full package:type/entry name of the id that broke out of the block
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with that resource name, for example "Missing required view with ID:
    // <package>:id/tvTime".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
