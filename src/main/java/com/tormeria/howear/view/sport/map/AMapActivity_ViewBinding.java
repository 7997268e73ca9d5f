/*
 * Connects AMapActivity to its layout by finding the map view, the distance, unit and time texts,
 * the three GPS bars and the back icon by id under a root view and storing them in the activity's
 * fields. unbind releases them again.
 */
package com.tormeria.howear.view.sport.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.tormeria.howear.R;

public class AMapActivity_ViewBinding implements Unbinder {
  private AMapActivity target;

  /**
   * Uses the window's decor view as the root, so the content view must already be set.
   */
  public AMapActivity_ViewBinding(AMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a wrong view type makes the matching lookup throw with the field's name.
   */
  public AMapActivity_ViewBinding(AMapActivity target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mMapView, "field 'mMapView'", MapView.class);
    target.tvKm = Utils.findRequiredViewAsType(source, R.id.tv_km, "field 'tvKm'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.gps1 = Utils.findRequiredView(source, R.id.gps1, "field 'gps1'");
    target.gps2 = Utils.findRequiredView(source, R.id.gps2, "field 'gps2'");
    target.gps3 = Utils.findRequiredView(source, R.id.gps3, "field 'gps3'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    AMapActivity target = this.target;
    // Once cleared, a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.tvKm = null;
    target.tvUnit = null;
    target.tvTime = null;
    target.gps1 = null;
    target.gps2 = null;
    target.gps3 = null;
    target.ivBack = null;
  }
}
