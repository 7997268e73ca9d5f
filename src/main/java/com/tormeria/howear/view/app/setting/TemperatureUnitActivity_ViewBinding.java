/*
 * Binds TemperatureUnitActivity's four view fields to views under a root view and releases them in
 * unbind. Each lookup throws if its id is missing, and unbind throws if it is called a second
 * time.
 */
package com.tormeria.howear.view.app.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

public class TemperatureUnitActivity_ViewBinding implements Unbinder {
    private TemperatureUnitActivity target;

    public TemperatureUnitActivity_ViewBinding(TemperatureUnitActivity target) {
        // Uses the window's decor view as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    public TemperatureUnitActivity_ViewBinding(TemperatureUnitActivity target, View source) {
        this.target = target;

        target.tvCelsius = Utils.findRequiredViewAsType(source, R.id.tv_celsius, "field 'tvCelsius'", TextView.class);
        target.tvFahrenheit = Utils.findRequiredViewAsType(source, R.id.tv_fahrenheit, "field 'tvFahrenheit'", TextView.class);
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", MyTopBar.class);
        target.llTemperature = Utils.findRequiredViewAsType(source, R.id.ll_temperature, "field 'llTemperature'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TemperatureUnitActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Marks the binding as released before clearing the four fields.
        this.target = null;

        target.tvCelsius = null;
        target.tvFahrenheit = null;
        target.mTopBar = null;
        target.llTemperature = null;
    }
}
