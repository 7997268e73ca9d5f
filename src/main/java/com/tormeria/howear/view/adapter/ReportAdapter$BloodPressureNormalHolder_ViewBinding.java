/*
 * Binds the views of a BloodPressureNormalHolder by resource id and releases them on unbind. The
 * dot chart found here is set up by the holder constructor right after binding, so the lookups
 * must succeed first. State is just the target holder.
 */
package com.tormeria.howear.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.widget.chart.NormalDotView;

public class ReportAdapter$BloodPressureNormalHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind.
   */
  private ReportAdapter.BloodPressureNormalHolder target;

  public ReportAdapter$BloodPressureNormalHolder_ViewBinding(
      ReportAdapter.BloodPressureNormalHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the blood pressure normal layout or points at a
    // view of another class.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // NormalDotView is the only chart on this card; the holder passes it to
    // BloodPressureNormalFragment for setup and data.
    target.mNormalDotView = Utils.findRequiredViewAsType(source, R.id.mNormalDotView, "field 'mNormalDotView'", NormalDotView.class);
    target.tvAvgSystolicEntry = Utils.findRequiredViewAsType(source, R.id.tv_avgSystolicEntry, "field 'tvAvgSystolicEntry'", TextView.class);
    target.tvAvgDiastoliEntry = Utils.findRequiredViewAsType(source, R.id.tv_avgDiastoliEntry, "field 'tvAvgDiastoliEntry'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportAdapter.BloodPressureNormalHolder target = this.target;
    // Throws on repeated unbind, since target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.llMain = null;
    target.tvTime = null;
    target.mNormalDotView = null;
    target.tvAvgSystolicEntry = null;
    target.tvAvgDiastoliEntry = null;
  }
}
