/*
 * Binds the top bar and the four text views of the service-description screen into the activity's
 * fields, and nulls them in unbind. No listeners are attached here, so unbind only has to clear
 * the fields.
 */
package com.tormeria.howear.view.home.healthWarning;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

public class HealthWarningServiceAboutActivity_ViewBinding implements Unbinder {
  private HealthWarningServiceAboutActivity target;

  public HealthWarningServiceAboutActivity_ViewBinding(HealthWarningServiceAboutActivity target) {
    // Looks views up from the window's decor view, which needs the activity's layout to have been
    // set first.
    this(target, target.getWindow().getDecorView());
  }

  public HealthWarningServiceAboutActivity_ViewBinding(HealthWarningServiceAboutActivity target,
      View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", MyTopBar.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
  }

  @Override
  public void unbind() {
    HealthWarningServiceAboutActivity target = this.target;
    // The target is nulled before the fields, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
  }
}
