/*
 * Connects the views of HeadSetUserSettingActivity's layout to that activity's fields, and later
 * disconnects them. A constructor looks up each view by resource id under a root view and assigns
 * it, cast to its expected class, to the matching activity field. unbind later sets those same
 * fields to null. The binder holds the activity in target between the two calls, and unbind can
 * succeed only once.
 */
package com.tormeria.howear.newframe.module.main.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

public class HeadSetUserSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It stays set until unbind, which uses null here to mean the
   * bindings are already cleared.
   */
  private HeadSetUserSettingActivity target;

  /**
   * Searches from the window's decor view, so each id may sit anywhere in the activity's window.
   */
  public HeadSetUserSettingActivity_ViewBinding(HeadSetUserSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup requires the view to exist and to be of the given class. If one is missing, the
   * library throws an exception whose message uses the description string, such as "field
   * 'tvSafe'". The layout ids and these fields must therefore change together.
   */
  public HeadSetUserSettingActivity_ViewBinding(HeadSetUserSettingActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", MyTopBar.class);
    target.tvSafe = Utils.findRequiredViewAsType(source, R.id.tv_safe, "field 'tvSafe'", TextView.class);
    target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    target.tvClean = Utils.findRequiredViewAsType(source, R.id.tv_clean, "field 'tvClean'", TextView.class);
    target.llSafe = Utils.findRequiredViewAsType(source, R.id.ll_safe, "field 'llSafe'", LinearLayout.class);
    target.llPrivacy = Utils.findRequiredViewAsType(source, R.id.ll_privacy, "field 'llPrivacy'", LinearLayout.class);
    target.llProtocol = Utils.findRequiredViewAsType(source, R.id.ll_protocol, "field 'llProtocol'", LinearLayout.class);
    target.llClean = Utils.findRequiredViewAsType(source, R.id.ll_clean, "field 'llClean'", LinearLayout.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.ll_email = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'll_email'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read, checked and then cleared, so a second call finds null and throws instead
    // of clearing the fields again.
    HeadSetUserSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.tvSafe = null;
    target.tvPrivacy = null;
    target.tvProtocol = null;
    target.tvClean = null;
    target.llSafe = null;
    target.llPrivacy = null;
    target.llProtocol = null;
    target.llClean = null;
    target.tvEmail = null;
    target.ll_email = null;
  }
}
