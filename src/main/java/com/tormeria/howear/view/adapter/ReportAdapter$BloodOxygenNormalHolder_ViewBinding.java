/*
 * Fills the view fields of a BloodOxygenNormalHolder from its card layout and clears them on
 * unbind. Each lookup uses a resource id from the blood oxygen normal layout, so that layout must
 * contain every id used here. The binding keeps the holder as its only state until unbind runs.
 */
package com.tormeria.howear.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.widget.chart.NormalBarView;

public class ReportAdapter$BloodOxygenNormalHolder_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor; null after unbind.
   */
  private ReportAdapter.BloodOxygenNormalHolder target;

  public ReportAdapter$BloodOxygenNormalHolder_ViewBinding(
      ReportAdapter.BloodOxygenNormalHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view has another type. Every view here is required, so any absent id fails the whole bind.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The bar view must exist before the holder's constructor calls
    // BloodOxygenNormalFragment.initChart on it.
    target.mNormalBarView = Utils.findRequiredViewAsType(source, R.id.mNormalBarView, "field 'mNormalBarView'", NormalBarView.class);
    target.tvHighestBloodOxygen = Utils.findRequiredViewAsType(source, R.id.tv_highestBloodOxygen, "field 'tvHighestBloodOxygen'", TextView.class);
    target.tvAvgBloodOxygen = Utils.findRequiredViewAsType(source, R.id.tv_avgBloodOxygen, "field 'tvAvgBloodOxygen'", TextView.class);
    target.tvLowestBloodOxygen = Utils.findRequiredViewAsType(source, R.id.tv_lowestBloodOxygen, "field 'tvLowestBloodOxygen'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportAdapter.BloodOxygenNormalHolder target = this.target;
    // The target is read and cleared before its fields are nulled, so an unbind call after this
    // one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.llMain = null;
    target.tvTime = null;
    target.mNormalBarView = null;
    target.tvHighestBloodOxygen = null;
    target.tvAvgBloodOxygen = null;
    target.tvLowestBloodOxygen = null;
  }
}
