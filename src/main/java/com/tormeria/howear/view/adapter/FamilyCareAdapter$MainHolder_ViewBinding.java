/*
 * Looks up the clickable row, icon and name views of a FamilyCareAdapter row into its holder and
 * sets them back to null on unbind.
 */
package com.tormeria.howear.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class FamilyCareAdapter$MainHolder_ViewBinding implements Unbinder {
  private FamilyCareAdapter.MainHolder target;

  public FamilyCareAdapter$MainHolder_ViewBinding(FamilyCareAdapter.MainHolder target,
      View source) {
    this.target = target;

    // llMain stays a plain View since it only takes clicks; the icon and name are type-checked,
    // and a missing id throws.
    target.llMain = Utils.findRequiredView(source, R.id.ll_main, "field 'llMain'");
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    FamilyCareAdapter.MainHolder target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.ivIcon = null;
    target.tvName = null;
  }
}
