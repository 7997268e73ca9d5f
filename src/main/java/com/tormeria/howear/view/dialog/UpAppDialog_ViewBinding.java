/*
 * Assigns UpAppDialog's four bound view fields from a root view, by default the dialog window's
 * decor view. It fails with the named field if an id is missing or has the wrong type. unbind
 * clears the target first and then the fields, and it throws if called a second time.
 */
package com.tormeria.howear.view.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class UpAppDialog_ViewBinding implements Unbinder {
  private UpAppDialog target;

  public UpAppDialog_ViewBinding(UpAppDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpAppDialog_ViewBinding(UpAppDialog target, View source) {
    this.target = target;

    target.tv_Detail = Utils.findRequiredViewAsType(source, R.id.tv_Detail, "field 'tv_Detail'", TextView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.mProgressbar, "field 'mProgressbar'", ProgressBar.class);
    target.tv_Cancel = Utils.findRequiredViewAsType(source, R.id.tv_Cancel, "field 'tv_Cancel'", TextView.class);
    target.tv_Success = Utils.findRequiredViewAsType(source, R.id.tv_Success, "field 'tv_Success'", TextView.class);
  }

  @Override
  public void unbind() {
    UpAppDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Detail = null;
    target.mProgressbar = null;
    target.tv_Cancel = null;
    target.tv_Success = null;
  }
}
