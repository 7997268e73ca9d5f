package com.tormeria.howear.view.sport;

import android.view.View;
import com.tormeria.howear.widget.CircleProgressButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

/**
 * Wires StartSportActivity's view fields from its layout, as ButterKnife generates it; unbind clears them.
 */
public class StartSportActivity_ViewBinding implements Unbinder {
  private StartSportActivity target;

  public StartSportActivity_ViewBinding(StartSportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StartSportActivity_ViewBinding(final StartSportActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", View.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivMap = Utils.findRequiredViewAsType(source, R.id.iv_map, "field 'ivMap'", ImageView.class);
    target.ivRolling1 = Utils.findRequiredViewAsType(source, R.id.iv_rolling1, "field 'ivRolling1'", ImageView.class);
    target.ivRolling2 = Utils.findRequiredViewAsType(source, R.id.iv_rolling2, "field 'ivRolling2'", ImageView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvKcal = Utils.findRequiredViewAsType(source, R.id.tv_kcal, "field 'tvKcal'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.gps1 = Utils.findRequiredViewAsType(source, R.id.gps1, "field 'gps1'", View.class);
    target.gps2 = Utils.findRequiredViewAsType(source, R.id.gps2, "field 'gps2'", View.class);
    target.gps3 = Utils.findRequiredViewAsType(source, R.id.gps3, "field 'gps3'", View.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.btnEnd = Utils.findRequiredViewAsType(source, R.id.btn_end, "field 'btnEnd'", CircleProgressButton.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'ivStart'", ImageView.class);
    target.ivPause = Utils.findRequiredViewAsType(source, R.id.iv_pause, "field 'ivPause'", ImageView.class);
  }

  @Override
  public void unbind() {
    StartSportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.ivType = null;
    target.tvTitle = null;
    target.ivMap = null;
    target.ivRolling1 = null;
    target.ivRolling2 = null;
    target.llContent = null;
    target.tvUnit = null;
    target.tvDistance = null;
    target.tvKcal = null;
    target.tvTime = null;
    target.tvSpeed = null;
    target.gps1 = null;
    target.gps2 = null;
    target.gps3 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.btnEnd = null;
    target.llBottom = null;
    target.ivSetting = null;
    target.ivStart = null;
    target.ivPause = null;
  }
}
