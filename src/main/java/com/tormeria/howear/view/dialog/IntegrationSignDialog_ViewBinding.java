/*
 * Binds the six views IntegrationSignDialog reads in its constructor and nulls them on unbind; the
 * dialog attaches its own click listeners, so nothing is detached here.
 */
package com.tormeria.howear.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class IntegrationSignDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check in unbind depends on it.
   */
  private IntegrationSignDialog target;

  public IntegrationSignDialog_ViewBinding(IntegrationSignDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntegrationSignDialog_ViewBinding(IntegrationSignDialog target, View source) {
    this.target = target;

    // Throws with the quoted field name if an id is missing under source or has the wrong view
    // class, so no field is left null after binding.
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.iv_success, "field 'ivSuccess'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.imClose = Utils.findRequiredViewAsType(source, R.id.im_close, "field 'imClose'", ImageView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
  }

  @Override
  public void unbind() {
    IntegrationSignDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields lets a repeated unbind fail fast.
    this.target = null;

    target.ivSuccess = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tvIntegral = null;
    target.imClose = null;
    target.tvOk = null;
  }
}
