/*
 * Binds fourteen views of HealthWarningBuyDialog's layout into the dialog's fields and nulls them
 * on unbind. The ids pair up: tvFrequency, tvAmount, tvBuyNow and ivSelectPay each have a
 * counterpart ending in 1, alongside tvVipUser with tvGeneralUser and rlVip with rlGeneral, plus
 * tv1 and ivClose on their own. This class attaches no listeners, so any click handling for
 * ivClose or the buy texts is not set up here.
 */
package com.tormeria.howear.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class HealthWarningBuyDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on it.
   */
  private HealthWarningBuyDialog target;

  /**
   * Uses the dialog window's decor view as the search root, so the dialog's content view has to be
   * set before this runs.
   */
  public HealthWarningBuyDialog_ViewBinding(HealthWarningBuyDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public HealthWarningBuyDialog_ViewBinding(HealthWarningBuyDialog target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws here with the quoted field name in the
    // message; for example, turning ivSelectPay into a TextView in the layout fails at bind time.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvVipUser = Utils.findRequiredViewAsType(source, R.id.tvVipUser, "field 'tvVipUser'", TextView.class);
    target.tvFrequency = Utils.findRequiredViewAsType(source, R.id.tvFrequency, "field 'tvFrequency'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvBuyNow = Utils.findRequiredViewAsType(source, R.id.tvBuyNow, "field 'tvBuyNow'", TextView.class);
    target.ivSelectPay = Utils.findRequiredViewAsType(source, R.id.ivSelectPay, "field 'ivSelectPay'", ImageView.class);
    target.tvGeneralUser = Utils.findRequiredViewAsType(source, R.id.tvGeneralUser, "field 'tvGeneralUser'", TextView.class);
    target.tvFrequency1 = Utils.findRequiredViewAsType(source, R.id.tvFrequency1, "field 'tvFrequency1'", TextView.class);
    target.tvAmount1 = Utils.findRequiredViewAsType(source, R.id.tvAmount1, "field 'tvAmount1'", TextView.class);
    target.tvBuyNow1 = Utils.findRequiredViewAsType(source, R.id.tvBuyNow1, "field 'tvBuyNow1'", TextView.class);
    target.ivSelectPay1 = Utils.findRequiredViewAsType(source, R.id.ivSelectPay1, "field 'ivSelectPay1'", ImageView.class);
    target.rlVip = Utils.findRequiredViewAsType(source, R.id.rlVip, "field 'rlVip'", RelativeLayout.class);
    target.rlGeneral = Utils.findRequiredViewAsType(source, R.id.rlGeneral, "field 'rlGeneral'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HealthWarningBuyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw the exception above.
    this.target = null;

    target.tv1 = null;
    target.ivClose = null;
    target.tvVipUser = null;
    target.tvFrequency = null;
    target.tvAmount = null;
    target.tvBuyNow = null;
    target.ivSelectPay = null;
    target.tvGeneralUser = null;
    target.tvFrequency1 = null;
    target.tvAmount1 = null;
    target.tvBuyNow1 = null;
    target.ivSelectPay1 = null;
    target.rlVip = null;
    target.rlGeneral = null;
  }
}
