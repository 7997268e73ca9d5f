/*
 * Fills the fragment's mMapView field from the inflated layout and clears it on unbind. The lookup
 * is required, so a layout without the mapView id fails at bind time.
 */
package com.tormeria.howear.module.friend.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.tormeria.howear.R;

public class CommonAMapFragment_ViewBinding implements Unbinder {
    private CommonAMapFragment target;

    public CommonAMapFragment_ViewBinding(CommonAMapFragment target, View source) {
        this.target = target;

        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    }

    @Override
    public void unbind() {
        CommonAMapFragment target = this.target;
        // A second unbind throws, since target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMapView = null;
    }
}
