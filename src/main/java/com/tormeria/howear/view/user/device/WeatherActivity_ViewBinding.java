/*
 * Connects WeatherActivity's eight view fields to views in its layout by resource ID and clears
 * them on unbind. Construction looks up every ID under the root view and casts it to the field's
 * widget type; unbind can run only once, and it drops the activity and every view reference that
 * construction set.
 */
package com.tormeria.howear.view.user.device;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

public class WeatherActivity_ViewBinding implements Unbinder {
  private WeatherActivity target;

  public WeatherActivity_ViewBinding(WeatherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The field names in the messages let a failed lookup report which field could not be bound;
   * tvTip, tvText, tvTemperature and itemTemperature map to underscored IDs.
   */
  public WeatherActivity_ViewBinding(WeatherActivity target, View source) {
    this.target = target;

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", MyTopBar.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.mSwitch, "field 'mSwitch'", Switch.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.llMenu, "field 'llMenu'", LinearLayout.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    target.itemTemperature = Utils.findRequiredViewAsType(source, R.id.item_temperature, "field 'itemTemperature'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WeatherActivity target = this.target;
    // Calling unbind twice throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.mTopBar = null;
    target.mSwitch = null;
    target.tvTip = null;
    target.llMenu = null;
    target.tvText = null;
    target.tvTemperature = null;
    target.itemTemperature = null;
  }
}
