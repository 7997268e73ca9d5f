/*
 * Wraps the blood pressure layout and exposes its blood pressure and pulse text views, chart, date
 * controls, cards and dividers as typed final fields. Creation flows one way: either inflate
 * overload inflates the layout and delegates to bind, and bind resolves each child by ID in a
 * fixed order before calling the private constructor. The two card views are converted into
 * ItemHealthPageCardBinding instances during that pass, so card contents are reached through
 * nested bindings. A lookup that finds nothing ends bind with an exception naming the missing ID,
 * so a returned binding never holds a null field.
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

public final class FragmentBloodPressureBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind casts the incoming view to LinearLayoutCompat,
   * which fixes the type the layout's outermost element must have.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Holds the nested binding made by ItemHealthPageCardBinding.bind from the card_bg_avg view, not
   * the view itself.
   */
  @NonNull
  public final ItemHealthPageCardBinding cardBgAvg;

  @NonNull
  public final ItemHealthPageCardBinding cardBgRange;

  @NonNull
  public final IndicatorLineChart2 chartView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  /**
   * Groups the pulse views; it is found only as a ConstraintLayout, and the pulse text fields are
   * looked up directly from the root rather than through it.
   */
  @NonNull
  public final ConstraintLayout layoutPulse;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayoutCompat shareLayout;

  @NonNull
  public final ConstraintLayout singleValueLayout;

  @NonNull
  public final TextView tvBpType;

  @NonNull
  public final TextView tvBpUnit;

  @NonNull
  public final TextView tvBpValue;

  @NonNull
  public final TextView tvBpValueType;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvPulseType;

  @NonNull
  public final TextView tvPulseUnit;

  @NonNull
  public final TextView tvPulseValue;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitleDate;

  /**
   * Declared as a plain View because the binding exposes it only at that type.
   */
  @NonNull
  public final View viewValueDivider;

  /**
   * Private, so the only way to build this object is bind, after each argument has been found.
   */
  private FragmentBloodPressureBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ItemHealthPageCardBinding cardBgAvg, @NonNull ItemHealthPageCardBinding cardBgRange,
      @NonNull IndicatorLineChart2 chartView, @NonNull ImageView ivLeft, @NonNull ImageView ivRight,
      @NonNull ConstraintLayout layoutPulse, @NonNull LinearLayout llDate,
      @NonNull LinearLayoutCompat shareLayout, @NonNull ConstraintLayout singleValueLayout,
      @NonNull TextView tvBpType, @NonNull TextView tvBpUnit, @NonNull TextView tvBpValue,
      @NonNull TextView tvBpValueType, @NonNull TextView tvDate, @NonNull TextView tvPulseType,
      @NonNull TextView tvPulseUnit, @NonNull TextView tvPulseValue, @NonNull TextView tvTime,
      @NonNull TextView tvTitleDate, @NonNull View viewValueDivider) {
    this.rootView = rootView;
    this.cardBgAvg = cardBgAvg;
    this.cardBgRange = cardBgRange;
    this.chartView = chartView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.layoutPulse = layoutPulse;
    this.llDate = llDate;
    this.shareLayout = shareLayout;
    this.singleValueLayout = singleValueLayout;
    this.tvBpType = tvBpType;
    this.tvBpUnit = tvBpUnit;
    this.tvBpValue = tvBpValue;
    this.tvBpValueType = tvBpValueType;
    this.tvDate = tvDate;
    this.tvPulseType = tvPulseType;
    this.tvPulseUnit = tvPulseUnit;
    this.tvPulseValue = tvPulseValue;
    this.tvTime = tvTime;
    this.tvTitleDate = tvTitleDate;
    this.viewValueDivider = viewValueDivider;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBloodPressureBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned unattached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBloodPressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below rather than by the inflater, so the value handed to bind is
    // always the inflated root, never the parent.
    View root = inflater.inflate(R.layout.fragment_blood_pressure, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that attach must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves children one at a time and stops at the first absent one. Each failed check breaks
   * out of the labeled block to the shared error path, while full success returns from inside it.
   */
  @NonNull
  public static FragmentBloodPressureBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.card_bg_avg;
      View cardBgAvg = ViewBindings.findChildViewById(rootView, id);
      if (cardBgAvg == null) {
        break missingId;
      }
      // The included card is first found as a plain View and then bound with its own class, whose
      // bind checks the card's inner views itself.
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

      id = R.id.layout_pulse;
      ConstraintLayout layoutPulse = ViewBindings.findChildViewById(rootView, id);
      if (layoutPulse == null) {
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

      id = R.id.tv_bp_unit;
      TextView tvBpUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvBpUnit == null) {
        break missingId;
      }

      id = R.id.tv_bp_value;
      TextView tvBpValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBpValue == null) {
        break missingId;
      }

      id = R.id.tv_bp_value_type;
      TextView tvBpValueType = ViewBindings.findChildViewById(rootView, id);
      if (tvBpValueType == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_pulse_type;
      TextView tvPulseType = ViewBindings.findChildViewById(rootView, id);
      if (tvPulseType == null) {
        break missingId;
      }

      id = R.id.tv_pulse_unit;
      TextView tvPulseUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPulseUnit == null) {
        break missingId;
      }

      id = R.id.tv_pulse_value;
      TextView tvPulseValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPulseValue == null) {
        break missingId;
      }

      // Uses the camelCase ID tvTime, unlike the snake_case IDs around it, so this line must match
      // the layout's ID exactly if either is renamed.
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

      id = R.id.view_value_divider;
      View viewValueDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewValueDivider == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayoutCompat; any other root type fails here with a
      // ClassCastException even after every child has been found.
      return new FragmentBloodPressureBinding((LinearLayoutCompat) rootView, binding_cardBgAvg,
          binding_cardBgRange, chartView, ivLeft, ivRight, layoutPulse, llDate, shareLayout,
          singleValueLayout, tvBpType, tvBpUnit, tvBpValue, tvBpValueType, tvDate, tvPulseType,
          tvPulseUnit, tvPulseValue, tvTime, tvTitleDate, viewValueDivider);
    }
    // Only a break reaches here, with id still set to the lookup that failed. For instance, a
    // missing tv_pulse_value leaves id at R.id.tv_pulse_value, whose full resource name is added
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
