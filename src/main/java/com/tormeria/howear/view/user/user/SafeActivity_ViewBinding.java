/*
 * Binds SafeActivity's annotated fields to views found under a root view, and clears them again on
 * unbind. ButterKnife.bind(activity) locates this class by the "_ViewBinding" name suffix, and the
 * one-argument constructor uses the window's decor view as the root. Every lookup is required, so
 * a layout that lacks one of these ids, or holds a view of a different type, fails at bind time
 * rather than later. Each instance can be unbound once.
 */
package com.tormeria.howear.view.user.user;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

public class SafeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private SafeActivity target;

  public SafeActivity_ViewBinding(SafeActivity target) {
    // Searching from the decor view covers the whole window's view tree.
    this(target, target.getWindow().getDecorView());
  }

  public SafeActivity_ViewBinding(SafeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view is not
    // the requested class; the description string only names the field in that message.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tvLogout, "field 'tvLogout'", TextView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", MyTopBar.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.llWechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    target.llQq = Utils.findRequiredViewAsType(source, R.id.ll_qq, "field 'llQq'", LinearLayout.class);
    target.llAlipay = Utils.findRequiredViewAsType(source, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
    target.llFacebook = Utils.findRequiredViewAsType(source, R.id.ll_facebook, "field 'llFacebook'", LinearLayout.class);
    target.llWhatsApp = Utils.findRequiredViewAsType(source, R.id.ll_whatsApp, "field 'llWhatsApp'", LinearLayout.class);
    target.llTwitter = Utils.findRequiredViewAsType(source, R.id.ll_twitter, "field 'llTwitter'", LinearLayout.class);
    target.llLine = Utils.findRequiredViewAsType(source, R.id.ll_line, "field 'llLine'", LinearLayout.class);
    target.mSwitchByWechat = Utils.findRequiredViewAsType(source, R.id.mSwitchByWechat, "field 'mSwitchByWechat'", Switch.class);
    target.mSwitchByqq = Utils.findRequiredViewAsType(source, R.id.mSwitchByqq, "field 'mSwitchByqq'", Switch.class);
    target.mSwitchByAlipay = Utils.findRequiredViewAsType(source, R.id.mSwitchByAlipay, "field 'mSwitchByAlipay'", Switch.class);
    target.mSwitchByFacebook = Utils.findRequiredViewAsType(source, R.id.mSwitchByFacebook, "field 'mSwitchByFacebook'", Switch.class);
    target.mSwitchByWhatsApp = Utils.findRequiredViewAsType(source, R.id.mSwitchByWhatsApp, "field 'mSwitchByWhatsApp'", Switch.class);
    target.mSwitchByTwitter = Utils.findRequiredViewAsType(source, R.id.mSwitchByTwitter, "field 'mSwitchByTwitter'", Switch.class);
    target.mSwitchByLine = Utils.findRequiredViewAsType(source, R.id.mSwitchByLine, "field 'mSwitchByLine'", Switch.class);
    // Only views are assigned here; click listeners are attached by SafeActivity itself in
    // initListener.
    target.btnLogout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'btnLogout'", Button.class);
  }

  @Override
  public void unbind() {
    SafeActivity target = this.target;
    // A second call finds target already null and throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the old view tree.
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tvLogout = null;
    target.mTopBar = null;
    target.tvAccount = null;
    target.tvEdit = null;
    target.llWechat = null;
    target.llQq = null;
    target.llAlipay = null;
    target.llFacebook = null;
    target.llWhatsApp = null;
    target.llTwitter = null;
    target.llLine = null;
    target.mSwitchByWechat = null;
    target.mSwitchByqq = null;
    target.mSwitchByAlipay = null;
    target.mSwitchByFacebook = null;
    target.mSwitchByWhatsApp = null;
    target.mSwitchByTwitter = null;
    target.mSwitchByLine = null;
    target.btnLogout = null;
  }
}
