/*
 * Wraps the blood glucose day layout so callers reach each of its named views through a typed
 * final field instead of repeated lookups. The inflate overloads build the view tree and then hand
 * it to bind, or a caller can pass an existing tree to bind directly. Bind looks up every required
 * child by ID, wraps the two cards and the risk entry in their own bindings, and passes everything
 * to the private constructor. If any child is missing, bind throws instead of returning a partial
 * object, so every field of an existing instance is non-null.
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

public final class FragmentBloodGlucoseDayBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the view it receives to LinearLayoutCompat, so the
   * layout's outermost element must be of that type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView bsLevel;

  @NonNull
  public final TextView bsTimeType;

  @NonNull
  public final TextView bsUnit;

  @NonNull
  public final TextView bsValue;

  /**
   * A nested binding rather than a view: bind passes the included card's root to
   * ItemHealthPageCardBinding.bind, so the card's inner views are reached through this object.
   */
  @NonNull
  public final ItemHealthPageCardBinding cardBgAvg;

  @NonNull
  public final ItemHealthPageCardBinding cardBgRange;

  @NonNull
  public final IndicatorLineChart2 chartView;

  /**
   * Also a nested binding, built the same way as the cards from the view found under the
   * diabetes_risk_entry ID.
   */
  @NonNull
  public final LayoutDiabetesRiskEntryBinding diabetesRiskEntry;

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
  public final TextView tvDate;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitleDate;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View valueGapLine;

  @NonNull
  public final LinearLayout valueTypeLayout;

  /**
   * Private, so instances come only from bind, which has already checked that each argument was
   * found.
   */
  private FragmentBloodGlucoseDayBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView bsLevel, @NonNull TextView bsTimeType, @NonNull TextView bsUnit,
      @NonNull TextView bsValue, @NonNull ItemHealthPageCardBinding cardBgAvg,
      @NonNull ItemHealthPageCardBinding cardBgRange, @NonNull IndicatorLineChart2 chartView,
      @NonNull LayoutDiabetesRiskEntryBinding diabetesRiskEntry, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight, @NonNull LinearLayout llDate,
      @NonNull LinearLayoutCompat shareLayout, @NonNull ConstraintLayout singleValueLayout,
      @NonNull TextView tvDate, @NonNull TextView tvTime, @NonNull TextView tvTitleDate,
      @NonNull View valueGapLine, @NonNull LinearLayout valueTypeLayout) {
    this.rootView = rootView;
    this.bsLevel = bsLevel;
    this.bsTimeType = bsTimeType;
    this.bsUnit = bsUnit;
    this.bsValue = bsValue;
    this.cardBgAvg = cardBgAvg;
    this.cardBgRange = cardBgRange;
    this.chartView = chartView;
    this.diabetesRiskEntry = diabetesRiskEntry;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.llDate = llDate;
    this.shareLayout = shareLayout;
    this.singleValueLayout = singleValueLayout;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
    this.tvTitleDate = tvTitleDate;
    this.valueGapLine = valueGapLine;
    this.valueTypeLayout = valueTypeLayout;
  }

  /**
   * Returns the same view that bind received, already typed as LinearLayoutCompat so callers need
   * no cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBloodGlucoseDayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to derive layout params from, and the caller must
    // add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBloodGlucoseDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching through it would make it return
    // the parent instead of the inflated root. Passing the parent still lets it build matching
    // layout params.
    View root = inflater.inflate(R.layout.fragment_blood_glucose_day, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBloodGlucoseDayBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.bs_level;
      TextView bsLevel = ViewBindings.findChildViewById(rootView, id);
      if (bsLevel == null) {
        break missingId;
      }

      id = R.id.bs_time_type;
      TextView bsTimeType = ViewBindings.findChildViewById(rootView, id);
      if (bsTimeType == null) {
        break missingId;
      }

      id = R.id.bs_unit;
      TextView bsUnit = ViewBindings.findChildViewById(rootView, id);
      if (bsUnit == null) {
        break missingId;
      }

      id = R.id.bs_value;
      TextView bsValue = ViewBindings.findChildViewById(rootView, id);
      if (bsValue == null) {
        break missingId;
      }

      id = R.id.card_bg_avg;
      View cardBgAvg = ViewBindings.findChildViewById(rootView, id);
      if (cardBgAvg == null) {
        break missingId;
      }
      ItemHealthPageCardBinding binding_cardBgAvg = ItemHealthPageCardBinding.bind(cardBgAvg);

      id = R.id.card_bg_range;
      View cardBgRange = ViewBindings.findChildViewById(rootView, id);
      if (cardBgRange == null) {
        break missingId;
      }
      ItemHealthPageCardBinding binding_cardBgRange = ItemHealthPageCardBinding.bind(cardBgRange);

      id = R.id.chartView;
      IndicatorLineChart2 chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.diabetes_risk_entry;
      View diabetesRiskEntry = ViewBindings.findChildViewById(rootView, id);
      if (diabetesRiskEntry == null) {
        break missingId;
      }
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

      id = R.id.value_gap_line;
      View valueGapLine = ViewBindings.findChildViewById(rootView, id);
      if (valueGapLine == null) {
        break missingId;
      }

      id = R.id.value_type_layout;
      LinearLayout valueTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (valueTypeLayout == null) {
        break missingId;
      }

      // Every lookup succeeded, so this return leaves the labeled block and the throw below is
      // skipped.
      return new FragmentBloodGlucoseDayBinding((LinearLayoutCompat) rootView, bsLevel, bsTimeType,
          bsUnit, bsValue, binding_cardBgAvg, binding_cardBgRange, chartView,
          binding_diabetesRiskEntry, ivLeft, ivRight, llDate, shareLayout, singleValueLayout,
          tvDate, tvTime, tvTitleDate, valueGapLine, valueTypeLayout);
    }
    // Reached only through a break, while id still holds the ID whose lookup returned null. For
    // example, if tv_date is absent, id equals R.id.tv_date and its resource name is put into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
