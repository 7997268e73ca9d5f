/*
 * Fills GoogleMapActivity's seven view fields with views found by id, and clears them again in
 * unbind. The one-argument constructor searches the activity's whole window through its decor
 * view. Each lookup fails with an exception naming the field if the id is missing, and the typed
 * lookups also fail if the view is of another class.
 */
package com.tormeria.howear.view.sport.Map;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class GoogleMapActivity_ViewBinding implements Unbinder {
    private GoogleMapActivity target;

    public GoogleMapActivity_ViewBinding(GoogleMapActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GoogleMapActivity_ViewBinding(GoogleMapActivity target, View source) {
        this.target = target;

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
        GoogleMapActivity target = this.target;
        // unbind works only once: the first call clears target, so a second call throws instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvKm = null;
        target.tvUnit = null;
        target.tvTime = null;
        target.gps1 = null;
        target.gps2 = null;
        target.gps3 = null;
        target.ivBack = null;
    }
}
