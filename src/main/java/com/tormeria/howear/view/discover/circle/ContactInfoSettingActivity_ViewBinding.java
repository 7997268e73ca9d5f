/*
 * Connects ContactInfoSettingActivity's annotated fields to views in its layout. Clicks on the
 * remarks row, the permission row and the delete text all go to one handler, onViewClicked.
 * Binding happens once, in the constructor; unbind reverses it by clearing the fields and
 * detaching the listeners.
 */
package com.tormeria.howear.view.discover.circle;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

public class ContactInfoSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ContactInfoSettingActivity target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners after the target's
   * fields have been cleared.
   */
  private View view7f0a0695;

  private View view7f0a068c;

  private View view7f0a0ab5;

  public ContactInfoSettingActivity_ViewBinding(ContactInfoSettingActivity target) {
    // Without an explicit root view, lookups search the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ContactInfoSettingActivity_ViewBinding(final ContactInfoSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has a different type.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", MyTopBar.class);
    view = Utils.findRequiredView(source, R.id.ll_remarks, "field 'llRemarks' and method 'onViewClicked'");
    target.llRemarks = Utils.castView(view, R.id.ll_remarks, "field 'llRemarks'", LinearLayout.class);
    view7f0a0695 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, which keeps fast taps from opening a
    // screen twice or sending a second delete.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_permission, "field 'llPermission' and method 'onViewClicked'");
    target.llPermission = Utils.castView(view, R.id.ll_permission, "field 'llPermission'", LinearLayout.class);
    view7f0a068c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The switch and the star row get no click listener here; the activity sets the switch's
    // change listener itself.
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.mSwitch, "field 'mSwitch'", Switch.class);
    target.llStar = Utils.findRequiredViewAsType(source, R.id.ll_star, "field 'llStar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onViewClicked'");
    target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);
    view7f0a0ab5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContactInfoSettingActivity target = this.target;
    // A second call to unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.llRemarks = null;
    target.llPermission = null;
    target.mSwitch = null;
    target.llStar = null;
    target.tvDel = null;

    view7f0a0695.setOnClickListener(null);
    view7f0a0695 = null;
    view7f0a068c.setOnClickListener(null);
    view7f0a068c = null;
    view7f0a0ab5.setOnClickListener(null);
    view7f0a0ab5 = null;
  }
}
