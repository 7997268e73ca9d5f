/*
 * Looks up the help row's message text view in the item view, stores it in the holder, and clears
 * it again on unbind.
 */
package com.tormeria.howear.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class HelpAdapter$MainHolder_ViewBinding implements Unbinder {
  private HelpAdapter.MainHolder target;

  public HelpAdapter$MainHolder_ViewBinding(HelpAdapter.MainHolder target, View source) {
    this.target = target;

    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_Msg, "field 'tvMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    HelpAdapter.MainHolder target = this.target;
    // Since target is nulled next, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsg = null;
  }
}
