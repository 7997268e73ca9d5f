/*
 * Connects HealthWarningServiceUnOpenActivity's layout views to its five fields and clears them
 * again. The one-argument constructor searches from the window's decor view. A missing or wrongly
 * typed view fails in the constructor. unbind works only once and throws if the bindings are
 * already cleared.
 */
package com.tormeria.howear.view.home.healthWarning;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

public class HealthWarningServiceUnOpenActivity_ViewBinding implements Unbinder {
  private HealthWarningServiceUnOpenActivity target;

  public HealthWarningServiceUnOpenActivity_ViewBinding(HealthWarningServiceUnOpenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HealthWarningServiceUnOpenActivity_ViewBinding(HealthWarningServiceUnOpenActivity target,
      View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", MyTopBar.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tvExperience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'tvExperience'", TextView.class);
    target.tvOpenCount = Utils.findRequiredViewAsType(source, R.id.tv_openCount, "field 'tvOpenCount'", TextView.class);
  }

  @Override
  public void unbind() {
    HealthWarningServiceUnOpenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means any later unbind call hits the guard above instead of
    // touching the activity.
    this.target = null;

    target.mTopBar = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tvExperience = null;
    target.tvOpenCount = null;
  }
}
