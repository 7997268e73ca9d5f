/*
 * Connects the tvTitle and iv_status fields of ConnectHeadSetDeviceDialog to the views with
 * matching ids, and nulls them on unbind. By default the views are looked up in the dialog
 * window's decor view. The lookup throws when a view is missing or of a different type, so the
 * layout must hold both ids.
 */
package com.tormeria.howear.newframe.module.main.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class ConnectHeadSetDeviceDialog_ViewBinding implements Unbinder {
  private ConnectHeadSetDeviceDialog target;

  @UiThread
  public ConnectHeadSetDeviceDialog_ViewBinding(ConnectHeadSetDeviceDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConnectHeadSetDeviceDialog_ViewBinding(ConnectHeadSetDeviceDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectHeadSetDeviceDialog target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iv_status = null;
  }
}
