/*
 * Binds UpBleDeviceDialog's four text views and routes clicks on the cancel and confirm views to
 * onViewClicked. Each clickable view is kept in its own field so that unbind can detach its
 * listener, and the listener type debounces rapid repeated clicks. unbind clears the target, nulls
 * the fields, removes both listeners and drops the kept views, throwing if called twice.
 */
package com.tormeria.howear.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class UpBleDeviceDialog_ViewBinding implements Unbinder {
  private UpBleDeviceDialog target;

  private View tvCancelView;
  private View tvSuccessView;

  public UpBleDeviceDialog_ViewBinding(UpBleDeviceDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpBleDeviceDialog_ViewBinding(final UpBleDeviceDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    // The description names both the field and the method, so an error from a missing view reports
    // everything that depends on it.
    view = Utils.findRequiredView(source, R.id.tvRed, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvRed, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The listener captures the final target, so it keeps calling the dialog after unbind
        // clears this.target, until unbind removes the listener itself.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_success, "field 'tvSuccess' and method 'onViewClicked'");
    target.tvSuccess = Utils.castView(view, R.id.tv_success, "field 'tvSuccess'", TextView.class);
    tvSuccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UpBleDeviceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDetail = null;
    target.tvCancel = null;
    target.tvSuccess = null;

    // Removing the listeners drops their hold on the target dialog.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSuccessView.setOnClickListener(null);
    tvSuccessView = null;
  }
}
