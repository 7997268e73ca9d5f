/*
 * Looks up the seven views HealthWarningServiceMenuDialog uses, assigns them to its fields and
 * nulls them on unbind. The dialog's constructor reads these fields right after ButterKnife.bind,
 * so every lookup must succeed before any text or listener is set. Listeners are attached by the
 * dialog, not here.
 */
package com.tormeria.howear.view.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class HealthWarningServiceMenuDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are gone.
   */
  private HealthWarningServiceMenuDialog target;

  public HealthWarningServiceMenuDialog_ViewBinding(HealthWarningServiceMenuDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public HealthWarningServiceMenuDialog_ViewBinding(HealthWarningServiceMenuDialog target, View source) {
    this.target = target;

    // Throws with the quoted field name if the id is missing under source or the view is not of
    // the requested class.
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    target.llModifyContact = Utils.findRequiredViewAsType(source, R.id.ll_modifyContact, "field 'llModifyContact'", LinearLayout.class);
    target.llAboutService = Utils.findRequiredViewAsType(source, R.id.ll_aboutService, "field 'llAboutService'", LinearLayout.class);
    target.llCloseService = Utils.findRequiredViewAsType(source, R.id.ll_closeService, "field 'llCloseService'", LinearLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
  }

  @Override
  public void unbind() {
    HealthWarningServiceMenuDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns a second unbind into the exception above.
    this.target = null;

    target.rlMain = null;
    target.llModifyContact = null;
    target.llAboutService = null;
    target.llCloseService = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
  }
}
