/*
 * Connects AMapPathRecordFragment to its layout by finding its map view by id under the given root
 * view. unbind clears that field again, and a second call throws.
 */
package com.tormeria.howear.view.sport.map;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.tormeria.howear.R;

public class AMapPathRecordFragment_ViewBinding implements Unbinder {
  private AMapPathRecordFragment target;

  public AMapPathRecordFragment_ViewBinding(AMapPathRecordFragment target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mMapView, "field 'mMapView'", MapView.class);
  }

  @Override
  public void unbind() {
    AMapPathRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
  }
}
