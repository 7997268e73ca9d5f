/*
 * Binds MedalAdapter.MainHolder's title, grid and divider views by id when constructed and clears
 * them again on unbind. A second unbind throws IllegalStateException because the stored target is
 * already null. line is kept as a plain View with no type check.
 */
package com.tormeria.howear.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

import leo.work.support.widget.NGridView;

public class MedalAdapter$MainHolder_ViewBinding implements Unbinder {
  private MedalAdapter.MainHolder target;

  public MedalAdapter$MainHolder_ViewBinding(MedalAdapter.MainHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.mGridView, "field 'mGridView'", NGridView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    MedalAdapter.MainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mGridView = null;
    target.line = null;
  }
}
