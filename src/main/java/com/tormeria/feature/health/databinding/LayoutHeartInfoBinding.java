package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormeria.feature.health.R;

/** Binds layout_heart_info: its root and the views its callers read. */
public final class LayoutHeartInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvIdealHeartRateLow;

  @NonNull
  public final TextView tvIdealHeartRateUp;

  @NonNull
  public final TextView tvNormalHrLow;

  @NonNull
  public final TextView tvNormalHrUp;

  @NonNull
  public final TextView tvHrFastLow;

  @NonNull
  public final TextView tvHrFastUp;

  @NonNull
  public final TextView tvHrSlowLow;

  @NonNull
  public final TextView tvHrSlowUp;

  @NonNull
  public final TextView tvHrHintOne;

  @NonNull
  public final TextView tvHrHintTwo;

  private LayoutHeartInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvIdealHeartRateLow, @NonNull TextView tvIdealHeartRateUp, @NonNull TextView tvNormalHrLow, @NonNull TextView tvNormalHrUp, @NonNull TextView tvHrFastLow, @NonNull TextView tvHrFastUp, @NonNull TextView tvHrSlowLow, @NonNull TextView tvHrSlowUp, @NonNull TextView tvHrHintOne, @NonNull TextView tvHrHintTwo) {
    this.rootView = rootView;
    this.tvIdealHeartRateLow = tvIdealHeartRateLow;
    this.tvIdealHeartRateUp = tvIdealHeartRateUp;
    this.tvNormalHrLow = tvNormalHrLow;
    this.tvNormalHrUp = tvNormalHrUp;
    this.tvHrFastLow = tvHrFastLow;
    this.tvHrFastUp = tvHrFastUp;
    this.tvHrSlowLow = tvHrSlowLow;
    this.tvHrSlowUp = tvHrSlowUp;
    this.tvHrHintOne = tvHrHintOne;
    this.tvHrHintTwo = tvHrHintTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeartInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeartInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_heart_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeartInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_ideal_heart_rate_low;
      TextView tvIdealHeartRateLow = ViewBindings.findChildViewById(rootView, id);
      if (tvIdealHeartRateLow == null) {
        break missingId;
      }

      id = R.id.tv_ideal_heart_rate_up;
      TextView tvIdealHeartRateUp = ViewBindings.findChildViewById(rootView, id);
      if (tvIdealHeartRateUp == null) {
        break missingId;
      }

      id = R.id.tv_normal_hr_low;
      TextView tvNormalHrLow = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalHrLow == null) {
        break missingId;
      }

      id = R.id.tv_normal_hr_up;
      TextView tvNormalHrUp = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalHrUp == null) {
        break missingId;
      }

      id = R.id.tv_hr_fast_low;
      TextView tvHrFastLow = ViewBindings.findChildViewById(rootView, id);
      if (tvHrFastLow == null) {
        break missingId;
      }

      id = R.id.tv_hr_fast_up;
      TextView tvHrFastUp = ViewBindings.findChildViewById(rootView, id);
      if (tvHrFastUp == null) {
        break missingId;
      }

      id = R.id.tv_hr_slow_low;
      TextView tvHrSlowLow = ViewBindings.findChildViewById(rootView, id);
      if (tvHrSlowLow == null) {
        break missingId;
      }

      id = R.id.tv_hr_slow_up;
      TextView tvHrSlowUp = ViewBindings.findChildViewById(rootView, id);
      if (tvHrSlowUp == null) {
        break missingId;
      }

      id = R.id.tv_hr_hint_one;
      TextView tvHrHintOne = ViewBindings.findChildViewById(rootView, id);
      if (tvHrHintOne == null) {
        break missingId;
      }

      id = R.id.tv_hr_hint_two;
      TextView tvHrHintTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvHrHintTwo == null) {
        break missingId;
      }

      return new LayoutHeartInfoBinding((LinearLayout) rootView, tvIdealHeartRateLow, tvIdealHeartRateUp, tvNormalHrLow, tvNormalHrUp, tvHrFastLow, tvHrFastUp, tvHrSlowLow, tvHrSlowUp, tvHrHintOne, tvHrHintTwo);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
