/*
 * Fills DeviceOtherSettingActivity's ten view fields from the layout by id through ButterKnife's
 * Utils, and clears them again on unbind. The one-argument constructor searches the activity
 * window's decor view; the two-argument form searches the given view.
 */
package com.tormeria.howear.view.device;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

public class DeviceOtherSettingActivity_ViewBinding implements Unbinder {
  private DeviceOtherSettingActivity target;

  @UiThread
  public DeviceOtherSettingActivity_ViewBinding(DeviceOtherSettingActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceOtherSettingActivity_ViewBinding(DeviceOtherSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // field description names the field in that error.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv25 = Utils.findRequiredViewAsType(source, R.id.tv25, "field 'tv25'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", MyTopBar.class);
    target.mSwitchMeasur = Utils.findRequiredViewAsType(source, R.id.mSwitchMeasur, "field 'mSwitchMeasur'", Switch.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.mSwitch, "field 'mSwitch'", Switch.class);
    target.mSwitch12H = Utils.findRequiredViewAsType(source, R.id.mSwitch12H, "field 'mSwitch12H'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read before the field is nulled so its views can still be cleared. A null
    // target means unbind already ran, so a second call throws IllegalStateException.
    DeviceOtherSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv25 = null;
    target.tv5 = null;
    target.mTopBar = null;
    target.mSwitchMeasur = null;
    target.mSwitch = null;
    target.mSwitch12H = null;
  }
}
