/*
 * Binds the six views of an application-market row into ApplicationMarketAdapter.MainHolder, and
 * releases them. The constructor resolves each id in the row and stores the view in the holder.
 * unbind nulls all six fields and drops its own target, so calling it twice throws an
 * IllegalStateException.
 */
package com.tormeria.howear.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class ApplicationMarketAdapter$MainHolder_ViewBinding implements Unbinder {
  private ApplicationMarketAdapter.MainHolder target;

  public ApplicationMarketAdapter$MainHolder_ViewBinding(ApplicationMarketAdapter.MainHolder target,
      View source) {
    this.target = target;

    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.ivApplicationImage = Utils.findRequiredViewAsType(source, R.id.ivApplicationImage, "field 'ivApplicationImage'", ImageView.class);
    target.tvApplicationName = Utils.findRequiredViewAsType(source, R.id.tvApplicationName, "field 'tvApplicationName'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.tvInstall = Utils.findRequiredViewAsType(source, R.id.tvInstall, "field 'tvInstall'", TextView.class);
    // The divider is looked up as a plain View, using an id from the zxing library's R class, so
    // no type check is made. The row layout must still contain a view with that id, or the lookup
    // throws.
    target.line = Utils.findRequiredView(source, com.king.zxing.R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    ApplicationMarketAdapter.MainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.ivApplicationImage = null;
    target.tvApplicationName = null;
    target.tvTip = null;
    target.tvInstall = null;
    target.line = null;
  }
}
