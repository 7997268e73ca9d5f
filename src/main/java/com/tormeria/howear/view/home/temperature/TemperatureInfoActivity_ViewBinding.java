/*
 * Binds and releases the TemperatureInfoActivity view fields for ButterKnife: the constructor
 * looks up each field's view by ID under the given root and assigns it, and unbind sets them all
 * back to null.
 */
package com.tormeria.howear.view.home.temperature;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

public class TemperatureInfoActivity_ViewBinding implements Unbinder {

    private TemperatureInfoActivity target;

    /**
     * Uses the window's decor view as the root, so any view in the activity's layout can be found.
     */
    public TemperatureInfoActivity_ViewBinding(TemperatureInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TemperatureInfoActivity_ViewBinding(TemperatureInfoActivity target,View view) {
        this.target = target;

        // Each lookup throws, naming the quoted field, when the ID is missing or the view has
        // another type, so the layout must contain all twelve views.
        target.mTopBar = Utils.findRequiredViewAsType(view, R.id.topBar_temperatureInfo, "field 'mTopBar'", MyTopBar.class);
        target.tv4 = Utils.findRequiredViewAsType(view, R.id.tv4_temperatureInfo, "field 'tv4'", TextView.class);
        target.tv5 = Utils.findRequiredViewAsType(view, R.id.tv5_temperatureInfo, "field 'tv5'", TextView.class);
        target.tv6 = Utils.findRequiredViewAsType(view, R.id.tv6_temperatureInfo, "field 'tv6'", TextView.class);
        target.tv7 = Utils.findRequiredViewAsType(view, R.id.tv7_temperatureInfo, "field 'tv7'", TextView.class);
        target.tv8 = Utils.findRequiredViewAsType(view, R.id.tv8_temperatureInfo, "field 'tv8'", TextView.class);
        target.tv9 = Utils.findRequiredViewAsType(view, R.id.tv9_temperatureInfo, "field 'tv9'", TextView.class);
        target.tv10 = Utils.findRequiredViewAsType(view, R.id.tv10_temperatureInfo, "field 'tv10'", TextView.class);
        target.tv11 = Utils.findRequiredViewAsType(view, R.id.tv11_temperatureInfo, "field 'tv11'", TextView.class);
        target.tv12 = Utils.findRequiredViewAsType(view, R.id.tv12_temperatureInfo, "field 'tv12'", TextView.class);
        target.tv13 = Utils.findRequiredViewAsType(view, R.id.tv13_temperatureInfo, "field 'tv13'", TextView.class);
        target.tv14 = Utils.findRequiredViewAsType(view, R.id.tv14_temperatureInfo, "field 'tv14'", TextView.class);
    }

    @Override
    public void unbind() {
        TemperatureInfoActivity target = this.target;
        // A second unbind throws, because target was cleared on the first one.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Clearing target first makes the check above fail on any later call; the fields are then
        // nulled so the activity no longer holds its views.
        this.target = null;

        target.mTopBar = null;
        target.tv4 = null;
        target.tv5 = null;
        target.tv6 = null;
        target.tv7 = null;
        target.tv8 = null;
        target.tv9 = null;
        target.tv10 = null;
        target.tv11 = null;
        target.tv12 = null;
        target.tv13 = null;
        target.tv14 = null;
    }

}
