/*
 * Binds the views of the step notification layout to typed fields so callers can reach them
 * without repeated lookups. Callers either use one of the inflate methods, which hands the new
 * root to bind, or pass an already inflated root to bind directly. bind looks up each required
 * child by ID and builds the binding only when all of them are found; otherwise it throws, naming
 * the first missing ID. The root must be a RelativeLayout, because it is cast and stored both as
 * the root and as rlStepNotifyRoot.
 */
package com.tormeria.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.R;

public final class StepNotifyHwLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ProgressBar progress;

  /**
   * This is the same object as rootView; bind takes it from the root itself rather than through a
   * child lookup.
   */
  @NonNull
  public final RelativeLayout rlStepNotifyRoot;

  @NonNull
  public final TextView tvKcalUnit;

  @NonNull
  public final TextView tvKcalValue;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvStepUnit;

  @NonNull
  public final TextView tvStepValue;

  private StepNotifyHwLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLogo,
      @NonNull ProgressBar progress, @NonNull RelativeLayout rlStepNotifyRoot,
      @NonNull TextView tvKcalUnit, @NonNull TextView tvKcalValue, @NonNull TextView tvProgress,
      @NonNull TextView tvStepUnit, @NonNull TextView tvStepValue) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.progress = progress;
    this.rlStepNotifyRoot = rlStepNotifyRoot;
    this.tvKcalUnit = tvKcalUnit;
    this.tvKcalValue = tvKcalValue;
    this.tvProgress = tvProgress;
    this.tvStepUnit = tvStepUnit;
    this.tvStepValue = tvStepValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepNotifyHwLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's XML layout parameters have no
    // container to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepNotifyHwLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching happens below so the root is added only once. If
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.step_notify_hw_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepNotifyHwLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // The labeled block lets every failed lookup jump to the error path with id still holding the
    // failing ID. A full success returns from inside the block, so the code after it runs only on
    // failure.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a RelativeLayout fails here
      // with a ClassCastException instead of the missing-view error.
      RelativeLayout rlStepNotifyRoot = (RelativeLayout) rootView;

      id = R.id.tv_kcal_unit;
      TextView tvKcalUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvKcalUnit == null) {
        break missingId;
      }

      id = R.id.tv_kcal_value;
      TextView tvKcalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvKcalValue == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_step_unit;
      TextView tvStepUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvStepUnit == null) {
        break missingId;
      }

      id = R.id.tv_step_value;
      TextView tvStepValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStepValue == null) {
        break missingId;
      }

      return new StepNotifyHwLayoutBinding((RelativeLayout) rootView, ivLogo, progress,
          rlStepNotifyRoot, tvKcalUnit, tvKcalValue, tvProgress, tvStepUnit, tvStepValue);
    }
    // For example, if tv_progress is absent, id still holds R.id.tv_progress and the message ends
    // with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
