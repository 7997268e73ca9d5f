/*
 * Connects SportSettingDialog's annotated view fields to views in its layout and clears them
 * again. The one-argument constructor searches the dialog window's decor view; the two-argument
 * one searches any given root. Each field is found by id and cast, and a missing id or wrong view
 * type fails with the quoted field name in the error. unbind drops the target reference before
 * nulling each field, so a second call throws instead of running twice.
 */
package com.tormeria.howear.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class SportSettingDialog_ViewBinding implements Unbinder {
  private SportSettingDialog target;

  public SportSettingDialog_ViewBinding(SportSettingDialog target) {
    // The dialog must already have its window and content, which it does once setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public SportSettingDialog_ViewBinding(SportSettingDialog target, View source) {
    this.target = target;

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    target.mSwitchByWechat = Utils.findRequiredViewAsType(source, R.id.mSwitchByWechat, "field 'mSwitchByWechat'", Switch.class);
    target.ivItem1 = Utils.findRequiredViewAsType(source, R.id.iv_item1, "field 'ivItem1'", ImageView.class);
    target.ivItem2 = Utils.findRequiredViewAsType(source, R.id.iv_item2, "field 'ivItem2'", ImageView.class);
    // Layout ids tvRed and tvBlue feed the fields tvCancel and tvSave, so ids and field names
    // differ here.
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvRed, "field 'tvCancel'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvBlue, "field 'tvSave'", TextView.class);
    target.llItem1 = Utils.findRequiredViewAsType(source, R.id.ll_item1, "field 'llItem1'", LinearLayout.class);
    target.llItem2 = Utils.findRequiredViewAsType(source, R.id.ll_item2, "field 'llItem2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SportSettingDialog target = this.target;
    // The null check on the stored target is what makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.mSwitchByWechat = null;
    target.ivItem1 = null;
    target.ivItem2 = null;
    target.tvCancel = null;
    target.tvSave = null;
    target.llItem1 = null;
    target.llItem2 = null;
  }
}
