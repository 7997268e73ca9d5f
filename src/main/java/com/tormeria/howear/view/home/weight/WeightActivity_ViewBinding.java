/*
 * Connects WeightActivity's view fields to the views in its layout and later clears them. The
 * one-argument constructor uses the activity window's decor view as the root. The two-argument
 * constructor looks up each id under that root and assigns the cast view to the matching field.
 * unbind nulls the same fields, so the activity stops holding the views.
 */
package com.tormeria.howear.view.home.weight;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.howear.widget.CircleProgressBar;

public class WeightActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run, and that null is what marks the bindings as cleared.
   */
  private WeightActivity target;

  public WeightActivity_ViewBinding(WeightActivity target) {
    // The decor view is the window's top view, so every view set through setContentView can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  public WeightActivity_ViewBinding(WeightActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // from the layout, and it also fails when the view is not of the given class. The layout's ids
    // and view types must therefore match these fields.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", MyTopBar.class);
    target.mCircleProgressBar = Utils.findRequiredViewAsType(source, R.id.mCircleProgressBar, "field 'mCircleProgressBar'", CircleProgressBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvValueUnit = Utils.findRequiredViewAsType(source, R.id.tv_valueUnit, "field 'tvValueUnit'", TextView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.tvBmi = Utils.findRequiredViewAsType(source, R.id.tv_bmi, "field 'tvBmi'", TextView.class);
    target.tvLastValue = Utils.findRequiredViewAsType(source, R.id.tv_lastValue, "field 'tvLastValue'", TextView.class);
    target.tvLastValueUnit = Utils.findRequiredViewAsType(source, R.id.tv_lastValueUnit, "field 'tvLastValueUnit'", TextView.class);
    target.tvChangeValue = Utils.findRequiredViewAsType(source, R.id.tv_changeValue, "field 'tvChangeValue'", TextView.class);
    target.tvChangeValueUnit = Utils.findRequiredViewAsType(source, R.id.tv_changeValueUnit, "field 'tvChangeValueUnit'", TextView.class);
    target.llValue = Utils.findRequiredViewAsType(source, R.id.ll_value, "field 'llValue'", LinearLayout.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.ivInfo = Utils.findRequiredViewAsType(source, R.id.iv_info, "field 'ivInfo'", ImageView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WeightActivity target = this.target;
    // A second call to unbind throws instead of doing nothing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so the guard above trips on any later
    // call.
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.mTopBar = null;
    target.mCircleProgressBar = null;
    target.tvTitle = null;
    target.tvValue = null;
    target.tvValueUnit = null;
    target.btnSave = null;
    target.tvEdit = null;
    target.tvBmi = null;
    target.tvLastValue = null;
    target.tvLastValueUnit = null;
    target.tvChangeValue = null;
    target.tvChangeValueUnit = null;
    target.llValue = null;
    target.tvDay = null;
    target.tvWeek = null;
    target.tvMonth = null;
    target.tvYear = null;
    target.ivInfo = null;
    target.tv6 = null;
    target.mRecyclerView = null;
  }
}
