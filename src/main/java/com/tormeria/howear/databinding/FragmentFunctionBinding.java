/*
 * Binds the fragment_function layout and exposes thirteen child views under a ConstraintLayout
 * root: four ConstraintLayout blocks, four ImageViews and five TextViews. Both inflate methods
 * inflate that layout and pass it to bind. bind looks up all thirteen ids one after another in the
 * order the fields are declared, and builds the object only when every view is present. Otherwise
 * it throws a NullPointerException carrying the first missing resource name. Every public field is
 * final and non-null once construction succeeds, so callers can use any of them without further
 * checks.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

/**
 * @ClassName FragmentFunctionBinding
 */
public final class FragmentFunctionBinding implements ViewBinding {
  /**
   * bind casts the received view to ConstraintLayout, so the layout's root element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four ConstraintLayout fields are containers; each one groups an image and text views
   * inside the same layout.
   */
  @NonNull
  public final ConstraintLayout clAnnualReport;

  @NonNull
  public final ConstraintLayout clHealth;

  @NonNull
  public final ConstraintLayout clTa;

  @NonNull
  public final ConstraintLayout clYearTarget;

  /**
   * The image views are typed as plain ImageView, not the AppCompat variant used by other bindings
   * here.
   */
  @NonNull
  public final ImageView ivAnnualGoals;

  @NonNull
  public final ImageView ivAnnualReport;

  @NonNull
  public final ImageView ivHealth;

  @NonNull
  public final ImageView ivTa;

  /**
   * The text fields are plain TextView; they hold only what the layout or later callers put into
   * them, since this class sets no text.
   */
  @NonNull
  public final TextView tvAnnualGoals;

  @NonNull
  public final TextView tvAnnualGoalsDesc;

  @NonNull
  public final TextView tvAnnualReport;

  @NonNull
  public final TextView tvMineHealth;

  @NonNull
  public final TextView tvMineTa;

  /**
   * Private, and takes fourteen views in a fixed order; bind is the only caller, and each argument
   * has been null-checked before it is passed.
   */
  private FragmentFunctionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAnnualReport, @NonNull ConstraintLayout clHealth,
      @NonNull ConstraintLayout clTa, @NonNull ConstraintLayout clYearTarget,
      @NonNull ImageView ivAnnualGoals, @NonNull ImageView ivAnnualReport,
      @NonNull ImageView ivHealth, @NonNull ImageView ivTa, @NonNull TextView tvAnnualGoals,
      @NonNull TextView tvAnnualGoalsDesc, @NonNull TextView tvAnnualReport,
      @NonNull TextView tvMineHealth, @NonNull TextView tvMineTa) {
    this.rootView = rootView;
    this.clAnnualReport = clAnnualReport;
    this.clHealth = clHealth;
    this.clTa = clTa;
    this.clYearTarget = clYearTarget;
    this.ivAnnualGoals = ivAnnualGoals;
    this.ivAnnualReport = ivAnnualReport;
    this.ivHealth = ivHealth;
    this.ivTa = ivTa;
    this.tvAnnualGoals = tvAnnualGoals;
    this.tvAnnualGoalsDesc = tvAnnualGoalsDesc;
    this.tvAnnualReport = tvAnnualReport;
    this.tvMineHealth = tvMineHealth;
    this.tvMineTa = tvMineTa;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind received, not a copy or a new inflation.
    return rootView;
  }

  @NonNull
  public static FragmentFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes attach false; the root is added by hand only when attachToParent is
    // true, in which case parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFunctionBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so that after a break the throw names that view's
    // resource.
    int id;
    // Thirteen lookups run top to bottom, and any null result breaks out at once, so later ids are
    // not checked; with iv_ta and tv_mine_ta both absent, only iv_ta is reported.
    missingId: {
      id = R.id.cl_annual_report;
      ConstraintLayout clAnnualReport = ViewBindings.findChildViewById(rootView, id);
      if (clAnnualReport == null) {
        break missingId;
      }

      id = R.id.cl_health;
      ConstraintLayout clHealth = ViewBindings.findChildViewById(rootView, id);
      if (clHealth == null) {
        break missingId;
      }

      id = R.id.cl_ta;
      ConstraintLayout clTa = ViewBindings.findChildViewById(rootView, id);
      if (clTa == null) {
        break missingId;
      }

      id = R.id.cl_year_target;
      ConstraintLayout clYearTarget = ViewBindings.findChildViewById(rootView, id);
      if (clYearTarget == null) {
        break missingId;
      }

      // The image lookups start only after all four container lookups have succeeded.
      id = R.id.iv_annual_goals;
      ImageView ivAnnualGoals = ViewBindings.findChildViewById(rootView, id);
      if (ivAnnualGoals == null) {
        break missingId;
      }

      id = R.id.iv_annual_report;
      ImageView ivAnnualReport = ViewBindings.findChildViewById(rootView, id);
      if (ivAnnualReport == null) {
        break missingId;
      }

      id = R.id.iv_health;
      ImageView ivHealth = ViewBindings.findChildViewById(rootView, id);
      if (ivHealth == null) {
        break missingId;
      }

      id = R.id.iv_ta;
      ImageView ivTa = ViewBindings.findChildViewById(rootView, id);
      if (ivTa == null) {
        break missingId;
      }

      // The five text lookups come last; one failing here still discards the views already found.
      id = R.id.tv_annual_goals;
      TextView tvAnnualGoals = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnualGoals == null) {
        break missingId;
      }

      id = R.id.tv_annual_goals_desc;
      TextView tvAnnualGoalsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnualGoalsDesc == null) {
        break missingId;
      }

      id = R.id.tv_annual_report;
      TextView tvAnnualReport = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnualReport == null) {
        break missingId;
      }

      id = R.id.tv_mine_health;
      TextView tvMineHealth = ViewBindings.findChildViewById(rootView, id);
      if (tvMineHealth == null) {
        break missingId;
      }

      id = R.id.tv_mine_ta;
      TextView tvMineTa = ViewBindings.findChildViewById(rootView, id);
      if (tvMineTa == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the cast relies on the root being a
      // ConstraintLayout.
      return new FragmentFunctionBinding((ConstraintLayout) rootView, clAnnualReport, clHealth,
          clTa, clYearTarget, ivAnnualGoals, ivAnnualReport, ivHealth, ivTa, tvAnnualGoals,
          tvAnnualGoalsDesc, tvAnnualReport, tvMineHealth, tvMineTa);
    }
    // getResourceName converts the numeric id into its resource name, so the message names the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
