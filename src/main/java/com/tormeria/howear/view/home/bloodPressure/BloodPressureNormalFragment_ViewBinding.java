/*
 * Connects a BloodPressureNormalFragment's view fields to views found under a given root, sends
 * clicks on the two arrow images to the fragment's onClick, and undoes all of this in unbind. The
 * constructor looks up each view by id and casts it to the field's type. It also keeps the two
 * clickable views in this object so unbind can detach their listeners. After a successful unbind,
 * any further call throws, because target is cleared before the fields.
 */
package com.tormeria.howear.view.home.bloodPressure;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.widget.chart.NormalDotView;

public class BloodPressureNormalFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in; null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  private BloodPressureNormalFragment target;

  /**
   * Held here, not read back from the fragment, so unbind can still reach this view after
   * target.ivLast has been nulled.
   */
  private View viewIvLast;

  private View viewIvRight;

  public BloodPressureNormalFragment_ViewBinding(final BloodPressureNormalFragment target,
      View source) {
    this.target = target;

    View view;
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv_1_1, "field 'tv11'", TextView.class);
    target.tv12 = Utils.findRequiredViewAsType(source, R.id.tv_1_2, "field 'tv12'", TextView.class);
    target.tv13 = Utils.findRequiredViewAsType(source, R.id.tv_1_3, "field 'tv13'", TextView.class);
    target.tv14 = Utils.findRequiredViewAsType(source, R.id.tv_1_4, "field 'tv14'", TextView.class);
    // Looked up as a plain View first so one reference serves both the cast field and the click
    // listener; the description string is what appears in the error if the layout has no view with
    // this id.
    view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onClick'");
    target.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
    viewIvLast = view;
    // The debouncing listener drops clicks that arrive before the current one has been handled, so
    // a quick double tap on the arrow reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    viewIvRight = view;
    // Both arrows call the same onClick, so the fragment must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvValueTip = Utils.findRequiredViewAsType(source, R.id.tv_valueTip, "field 'tvValueTip'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvAvgSystolicPressure = Utils.findRequiredViewAsType(source, R.id.tv_avgSystolicPressure, "field 'tvAvgSystolicPressure'", TextView.class);
    target.tvAvgDiastolicPressure = Utils.findRequiredViewAsType(source, R.id.tv_avgDiastolicPressure, "field 'tvAvgDiastolicPressure'", TextView.class);
    target.mNormalDotView = Utils.findRequiredViewAsType(source, R.id.mNormalDotView, "field 'mNormalDotView'", NormalDotView.class);
  }

  @Override
  public void unbind() {
    BloodPressureNormalFragment target = this.target;
    // A second unbind fails here instead of silently nulling already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv11 = null;
    target.tv12 = null;
    target.tv13 = null;
    target.tv14 = null;
    target.ivLast = null;
    target.tvDay = null;
    target.ivRight = null;
    target.tvTime = null;
    target.tvValue = null;
    target.tvValueTip = null;
    target.tvStatus = null;
    target.tvAvgSystolicPressure = null;
    target.tvAvgDiastolicPressure = null;
    target.mNormalDotView = null;

    // Removing the listeners drops the references that the anonymous listeners hold to the
    // fragment.
    viewIvLast.setOnClickListener(null);
    viewIvLast = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
  }
}
