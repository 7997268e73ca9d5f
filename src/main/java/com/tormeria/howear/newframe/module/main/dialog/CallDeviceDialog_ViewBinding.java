/*
 * Binds the btn_call and tv_text1 fields of CallDeviceDialog to their views by id, and clears them
 * again on unbind. The single-argument constructor searches the dialog window's decor view, so the
 * content view must already be set. A missing view, or one of the wrong type, makes
 * findRequiredViewAsType throw.
 */
package com.tormeria.howear.newframe.module.main.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class CallDeviceDialog_ViewBinding implements Unbinder {
  private CallDeviceDialog target;

  @UiThread
  public CallDeviceDialog_ViewBinding(CallDeviceDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallDeviceDialog_ViewBinding(CallDeviceDialog target, View source) {
    this.target = target;

    target.btn_call = Utils.findRequiredViewAsType(source, R.id.btn_call, "field 'btn_call'", Button.class);
    target.tv_text1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tv_text1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallDeviceDialog target = this.target;
    // A second unbind is rejected here; target is nulled first so that the guard holds for any
    // later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_call = null;
    target.tv_text1 = null;
  }
}
