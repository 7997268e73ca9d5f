/*
 * Connects SettingActivity's annotated view fields to views in its layout and disconnects them
 * again. The constructor looks up each id under a source view and stores the cast result directly
 * in the activity's package-visible fields. unbind sets the same fields back to null, so the
 * activity no longer holds its views. The constructor must run before any field is used, and
 * unbind can succeed only once per binding.
 */
package com.tormeria.howear.view.app.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * unbind clears this field; a null value afterwards marks the binding as already released.
     */
    private SettingActivity target;

    /**
     * Uses the window's decor view as the root, so any view in the activity's content can be
     * found.
     */
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the layout, or for typed lookups if the
        // view has the wrong type, and the message names the field. A missing view therefore fails
        // here instead of later as a null field.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", MyTopBar.class);
        target.tvUserMsg = Utils.findRequiredViewAsType(source, R.id.tv_userMsg, "field 'tvUserMsg'", TextView.class);
        target.tvSafe = Utils.findRequiredViewAsType(source, R.id.tv_safe, "field 'tvSafe'", TextView.class);
        target.tvDataAdmin = Utils.findRequiredViewAsType(source, R.id.tv_dataAdmin, "field 'tvDataAdmin'", TextView.class);
        target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
        target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tvAbout'", TextView.class);
        target.tvClean = Utils.findRequiredViewAsType(source, R.id.tv_clean, "field 'tvClean'", TextView.class);
        target.llSafe = Utils.findRequiredViewAsType(source, R.id.ll_safe, "field 'llSafe'", LinearLayout.class);
        target.llUnit = Utils.findRequiredViewAsType(source, R.id.ll_unit, "field 'llUnit'", LinearLayout.class);
        target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
        target.llTemperature = Utils.findRequiredViewAsType(source, R.id.ll_temperature, "field 'llTemperature'", LinearLayout.class);
        // Fetched without a type check because the field is declared as a plain View.
        target.lineTemperature = Utils.findRequiredView(source, R.id.linetemperature, "field 'lineTemperature'");
        target.llPrivacy = Utils.findRequiredViewAsType(source, R.id.ll_privacy, "field 'llPrivacy'", LinearLayout.class);
        target.llProtocol = Utils.findRequiredViewAsType(source, R.id.ll_protocol, "field 'llProtocol'", LinearLayout.class);
        target.llClean = Utils.findRequiredViewAsType(source, R.id.ll_clean, "field 'llClean'", LinearLayout.class);
        target.tvSetUnit = Utils.findRequiredViewAsType(source, R.id.tv_setUnit, "field 'tvSetUnit'", TextView.class);
        target.tvSetTemperature = Utils.findRequiredViewAsType(source, R.id.tv_setTemperature, "field 'tvSetTemperature'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A second call finds target null and throws, so unbind can succeed at most once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first; the local copy above keeps the activity reachable for the field resets
        // below.
        this.target = null;

        target.mTopBar = null;
        target.tvUserMsg = null;
        target.tvSafe = null;
        target.tvDataAdmin = null;
        target.tvPrivacy = null;
        target.tvUnit = null;
        target.tvProtocol = null;
        target.tvAbout = null;
        target.tvClean = null;
        target.llSafe = null;
        target.llUnit = null;
        target.tvTemperature = null;
        target.llTemperature = null;
        target.lineTemperature = null;
        target.llPrivacy = null;
        target.llProtocol = null;
        target.llClean = null;
        target.tvSetUnit = null;
        target.tvSetTemperature = null;
        target.tvEmail = null;
    }
}
