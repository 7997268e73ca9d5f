/*
 * Binds the thirteen views of the fragment_annual_goals layout to public final fields under a
 * LinearLayoutCompat root: two EditTexts, two LinearLayoutCompat containers and nine text views.
 * inflate builds the tree and delegates to bind. bind checks each id in a fixed order and calls
 * the private constructor only once all are found, so removing or renaming any of these ids in the
 * layout makes bind throw instead of returning a partial binding.
 */
package com.tormeria.feature.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.user.R;

public final class FragmentAnnualGoalsBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final EditText annual1Edt;

  public final LinearLayoutCompat annual1Layout;

  public final EditText annual2Edt;

  public final LinearLayoutCompat annual2Layout;

  public final TextView annualTotalTv;

  public final AppCompatTextView annualYearTv;

  public final AppCompatTextView goalAchievementDesc;

  public final AppCompatTextView goalToLowTv;

  public final TextView tvAnnual1Desc;

  public final TextView tvAnnual1Unit;

  public final TextView tvAnnual2Desc;

  public final TextView tvAnnual2Unit;

  public final TextView tvSaveAnnual;

  private FragmentAnnualGoalsBinding(LinearLayoutCompat rootView, EditText annual1Edt,
      LinearLayoutCompat annual1Layout, EditText annual2Edt, LinearLayoutCompat annual2Layout,
      TextView annualTotalTv, AppCompatTextView annualYearTv,
      AppCompatTextView goalAchievementDesc, AppCompatTextView goalToLowTv, TextView tvAnnual1Desc,
      TextView tvAnnual1Unit, TextView tvAnnual2Desc, TextView tvAnnual2Unit,
      TextView tvSaveAnnual) {
    this.rootView = rootView;
    this.annual1Edt = annual1Edt;
    this.annual1Layout = annual1Layout;
    this.annual2Edt = annual2Edt;
    this.annual2Layout = annual2Layout;
    this.annualTotalTv = annualTotalTv;
    this.annualYearTv = annualYearTv;
    this.goalAchievementDesc = goalAchievementDesc;
    this.goalToLowTv = goalToLowTv;
    this.tvAnnual1Desc = tvAnnual1Desc;
    this.tvAnnual1Unit = tvAnnual1Unit;
    this.tvAnnual2Desc = tvAnnual2Desc;
    this.tvAnnual2Unit = tvAnnual2Unit;
    this.tvSaveAnnual = tvSaveAnnual;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static FragmentAnnualGoalsBinding inflate(LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  public static FragmentAnnualGoalsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params here, because attachToRoot is false. Attaching
    // happens through the addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_annual_goals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view, provided its root is a LinearLayoutCompat and all thirteen
   * ids exist beneath it.
   */
  public static FragmentAnnualGoalsBinding bind(View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.annual1_edt;
      // The lookup is generic, so the type is checked at this assignment. A view with this id that
      // is not an EditText throws ClassCastException here instead of being reported as missing.
      EditText annual1Edt = ViewBindings.findChildViewById(rootView, id);
      if (annual1Edt == null) {
        break missingId;
      }

      id = R.id.annual1_layout;
      LinearLayoutCompat annual1Layout = ViewBindings.findChildViewById(rootView, id);
      if (annual1Layout == null) {
        break missingId;
      }

      id = R.id.annual2_edt;
      EditText annual2Edt = ViewBindings.findChildViewById(rootView, id);
      if (annual2Edt == null) {
        break missingId;
      }

      id = R.id.annual2_layout;
      LinearLayoutCompat annual2Layout = ViewBindings.findChildViewById(rootView, id);
      if (annual2Layout == null) {
        break missingId;
      }

      id = R.id.annual_total_tv;
      // annual_total_tv is declared as a plain TextView, while annual_year_tv below is an
      // AppCompatTextView. Each field's declared type must be the layout view's class or one of
      // its supertypes.
      TextView annualTotalTv = ViewBindings.findChildViewById(rootView, id);
      if (annualTotalTv == null) {
        break missingId;
      }

      id = R.id.annual_year_tv;
      AppCompatTextView annualYearTv = ViewBindings.findChildViewById(rootView, id);
      if (annualYearTv == null) {
        break missingId;
      }

      id = R.id.goal_achievement_desc;
      AppCompatTextView goalAchievementDesc = ViewBindings.findChildViewById(rootView, id);
      if (goalAchievementDesc == null) {
        break missingId;
      }

      id = R.id.goal_to_low_tv;
      AppCompatTextView goalToLowTv = ViewBindings.findChildViewById(rootView, id);
      if (goalToLowTv == null) {
        break missingId;
      }

      id = R.id.tv_annual1_desc;
      TextView tvAnnual1Desc = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnual1Desc == null) {
        break missingId;
      }

      id = R.id.tv_annual1_unit;
      TextView tvAnnual1Unit = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnual1Unit == null) {
        break missingId;
      }

      id = R.id.tv_annual2_desc;
      TextView tvAnnual2Desc = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnual2Desc == null) {
        break missingId;
      }

      id = R.id.tv_annual2_unit;
      TextView tvAnnual2Unit = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnual2Unit == null) {
        break missingId;
      }

      id = R.id.tv_save_annual;
      TextView tvSaveAnnual = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveAnnual == null) {
        break missingId;
      }

      // Reached only after all thirteen checks pass. Casting the root throws ClassCastException if
      // it is not a LinearLayoutCompat.
      return new FragmentAnnualGoalsBinding((LinearLayoutCompat) rootView, annual1Edt,
          annual1Layout, annual2Edt, annual2Layout, annualTotalTv, annualYearTv,
          goalAchievementDesc, goalToLowTv, tvAnnual1Desc, tvAnnual1Unit, tvAnnual2Desc,
          tvAnnual2Unit, tvSaveAnnual);
    }
    // If the first twelve lookups succeed and tv_save_annual is absent, id holds
    // R.id.tv_save_annual and the message names it. With two ids missing, only the one checked
    // earlier in the order above is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
