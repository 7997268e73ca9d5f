/*
 * Looks up each view that MainHolder needs in a row's view tree by resource id and stores it in
 * the holder's fields, then clears those fields again on unbind. The constructor does all lookups
 * at once, so a holder is fully populated after construction or construction fails. unbind may run
 * once per binding object, and after it the holder's view fields are all null.
 */
package com.tormeria.howear.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

import leo.work.support.widget.CircleImageView;

public class FamilyHealthAdapter$MainHolder_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the holder; it is set to null on unbind, and that null marks the
   * binding as spent.
   */
  private FamilyHealthAdapter.MainHolder target;

  /**
   * The source view must contain every id listed below; a single missing one stops construction,
   * so any layout used with MainHolder has to declare all of them.
   */
  public FamilyHealthAdapter$MainHolder_ViewBinding(FamilyHealthAdapter.MainHolder target,
      View source) {
    this.target = target;

    // The typed lookup also checks the found view's class; the quoted field text only names the
    // field in the exception raised when the id is absent or the view has another type.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tvStep'", TextView.class);
    target.tvKcal = Utils.findRequiredViewAsType(source, R.id.tv_kcal, "field 'tvKcal'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvHeart = Utils.findRequiredViewAsType(source, R.id.tv_heart, "field 'tvHeart'", TextView.class);
    target.tvBloodPressure = Utils.findRequiredViewAsType(source, R.id.tv_bloodPressure, "field 'tvBloodPressure'", TextView.class);
    target.tvBloodOxygen = Utils.findRequiredViewAsType(source, R.id.tv_bloodOxygen, "field 'tvBloodOxygen'", TextView.class);
    target.tvSleep = Utils.findRequiredViewAsType(source, R.id.tv_sleep, "field 'tvSleep'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    // These rows and their divider lines are looked up as plain View because the adapter only
    // toggles their visibility.
    target.llHr = Utils.findRequiredView(source, R.id.ll_hr, "field 'llHr'");
    target.lineHr = Utils.findRequiredView(source, R.id.line_hr, "field 'lineHr'");
    target.llBloodPressure = Utils.findRequiredView(source, R.id.ll_bloodPressure, "field 'llBloodPressure'");
    target.lineBloodPressure = Utils.findRequiredView(source, R.id.line_bloodPressure, "field 'lineBloodPressure'");
    target.llBloodOxygen = Utils.findRequiredView(source, R.id.ll_bloodOxygen, "field 'llBloodOxygen'");
    target.lineBloodOxygen = Utils.findRequiredView(source, R.id.line_bloodOxygen, "field 'lineBloodOxygen'");
    target.llSleep = Utils.findRequiredView(source, R.id.ll_sleep, "field 'llSleep'");
    target.lineSleep = Utils.findRequiredView(source, R.id.line_sleep, "field 'lineSleep'");
    target.llWeight = Utils.findRequiredView(source, R.id.ll_weight, "field 'llWeight'");
    target.lineWeight = Utils.findRequiredView(source, R.id.line_weight, "field 'lineWeight'");
    // The numbered text views hold the static labels that the adapter fills from localized strings
    // on every bind.
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
    target.tv10 = Utils.findRequiredViewAsType(source, R.id.tv10, "field 'tv10'", TextView.class);
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
    target.tv14 = Utils.findRequiredViewAsType(source, R.id.tv14, "field 'tv14'", TextView.class);
  }

  @Override
  public void unbind() {
    FamilyHealthAdapter.MainHolder target = this.target;
    // A second unbind on the same object throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so later unbind calls hit the check above; the holder's
    // fields are then nulled so it no longer keeps the views reachable.
    this.target = null;

    target.tvDate = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvStep = null;
    target.tvKcal = null;
    target.tvDistance = null;
    target.tvHeart = null;
    target.tvBloodPressure = null;
    target.tvBloodOxygen = null;
    target.tvSleep = null;
    target.tvWeight = null;
    target.llHr = null;
    target.lineHr = null;
    target.llBloodPressure = null;
    target.lineBloodPressure = null;
    target.llBloodOxygen = null;
    target.lineBloodOxygen = null;
    target.llSleep = null;
    target.lineSleep = null;
    target.llWeight = null;
    target.lineWeight = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.tv8 = null;
    target.tv10 = null;
    target.tv11 = null;
    target.tv14 = null;
  }
}
