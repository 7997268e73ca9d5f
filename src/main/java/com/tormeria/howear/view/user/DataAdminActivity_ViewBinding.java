/*
 * Assigns each annotated view field of DataAdminActivity by looking it up by id under a source
 * view, and clears those fields again on unbind. The one-argument constructor uses the activity's
 * window decor view as that source, so the content view must already be set. Every lookup goes
 * through findRequiredViewAsType, which throws if the id is absent or the view has the wrong type;
 * the quoted field name appears in that error. unbind may run once: it drops its own reference
 * first, then nulls each field.
 */
package com.tormeria.howear.view.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

public class DataAdminActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads null here as a sign that it has already
   * run.
   */
  private DataAdminActivity target;

  public DataAdminActivity_ViewBinding(DataAdminActivity target) {
    // The decor view is the root of the window, so its subtree includes the layout set through
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public DataAdminActivity_ViewBinding(DataAdminActivity target, View source) {
    this.target = target;

    // Lookups are independent, so their order does not matter; the quoted string is only used to
    // build the failure message.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", MyTopBar.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.mSwitch, "field 'mSwitch'", Switch.class);
    target.tvSync = Utils.findRequiredViewAsType(source, R.id.tv_sync, "field 'tvSync'", TextView.class);
    target.llWechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    target.llQq = Utils.findRequiredViewAsType(source, R.id.ll_qq, "field 'llQq'", LinearLayout.class);
    target.llAlipay = Utils.findRequiredViewAsType(source, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
    target.llFacebook = Utils.findRequiredViewAsType(source, R.id.ll_facebook, "field 'llFacebook'", LinearLayout.class);
    target.llWhatsApp = Utils.findRequiredViewAsType(source, R.id.ll_whatsApp, "field 'llWhatsApp'", LinearLayout.class);
    target.llTwitter = Utils.findRequiredViewAsType(source, R.id.ll_twitter, "field 'llTwitter'", LinearLayout.class);
    target.llLine = Utils.findRequiredViewAsType(source, R.id.ll_line, "field 'llLine'", LinearLayout.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
    target.tvAlipay = Utils.findRequiredViewAsType(source, R.id.tv_alipay, "field 'tvAlipay'", TextView.class);
    target.tvFacebook = Utils.findRequiredViewAsType(source, R.id.tv_facebook, "field 'tvFacebook'", TextView.class);
    target.tvWhatsApp = Utils.findRequiredViewAsType(source, R.id.tv_whatsApp, "field 'tvWhatsApp'", TextView.class);
    target.tvTwitter = Utils.findRequiredViewAsType(source, R.id.tv_twitter, "field 'tvTwitter'", TextView.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
  }

  /**
   * No listeners were attached by this binding, so clearing the fields is all unbind has to do.
   */
  @Override
  public void unbind() {
    DataAdminActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so after this call the binding no
    // longer holds the activity.
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.mTopBar = null;
    target.mSwitch = null;
    target.tvSync = null;
    target.llWechat = null;
    target.llQq = null;
    target.llAlipay = null;
    target.llFacebook = null;
    target.llWhatsApp = null;
    target.llTwitter = null;
    target.llLine = null;
    target.tvWechat = null;
    target.tvQq = null;
    target.tvAlipay = null;
    target.tvFacebook = null;
    target.tvWhatsApp = null;
    target.tvTwitter = null;
    target.tvLine = null;
  }
}
