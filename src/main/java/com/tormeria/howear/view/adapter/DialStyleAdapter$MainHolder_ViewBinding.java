/*
 * Wires the six views of a dial style row into the fields of DialStyleAdapter.MainHolder and
 * clears them again; the holder's ButterKnife.bind call creates it, and unbind returns the holder
 * to its empty state.
 */
package com.tormeria.howear.view.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class DialStyleAdapter$MainHolder_ViewBinding implements Unbinder {
  private DialStyleAdapter.MainHolder target;

  public DialStyleAdapter$MainHolder_ViewBinding(DialStyleAdapter.MainHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent from the row layout;
    // the typed lookups also check that the view is an ImageView.
    target.rlMain = Utils.findRequiredView(source, R.id.rl_main, "field 'rlMain'");
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.ivStyleTop = Utils.findRequiredViewAsType(source, R.id.iv_style_top, "field 'ivStyleTop'", ImageView.class);
    target.ivStyleCenter = Utils.findRequiredViewAsType(source, R.id.iv_style_center, "field 'ivStyleCenter'", ImageView.class);
    target.ivStyleBottom = Utils.findRequiredViewAsType(source, R.id.iv_style_bottom, "field 'ivStyleBottom'", ImageView.class);
  }

  @Override
  public void unbind() {
    DialStyleAdapter.MainHolder target = this.target;
    // A second unbind is rejected, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMain = null;
    target.ivSelect = null;
    target.ivImage = null;
    target.ivStyleTop = null;
    target.ivStyleCenter = null;
    target.ivStyleBottom = null;
  }
}
