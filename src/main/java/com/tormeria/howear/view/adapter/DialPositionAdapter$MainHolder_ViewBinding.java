/*
 * Fills the six view fields of a DialPositionAdapter.MainHolder from a row view and clears them
 * again on unbind. rlMain is taken as a plain View, and the selection frame, the picture and the
 * top, center and bottom style overlays must be ImageViews. Each id must exist in the row layout.
 * unbind can succeed only once, because the target is nulled first and a second call finds it gone
 * and throws.
 */
package com.tormeria.howear.view.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class DialPositionAdapter$MainHolder_ViewBinding implements Unbinder {
  private DialPositionAdapter.MainHolder target;

  @UiThread
  public DialPositionAdapter$MainHolder_ViewBinding(DialPositionAdapter.MainHolder target,
      View source) {
    this.target = target;

    target.rlMain = Utils.findRequiredView(source, R.id.rl_main, "field 'rlMain'");
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.ivStyleTop = Utils.findRequiredViewAsType(source, R.id.iv_style_top, "field 'ivStyleTop'", ImageView.class);
    target.ivStyleCenter = Utils.findRequiredViewAsType(source, R.id.iv_style_center, "field 'ivStyleCenter'", ImageView.class);
    target.ivStyleBottom = Utils.findRequiredViewAsType(source, R.id.iv_style_bottom, "field 'ivStyleBottom'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialPositionAdapter.MainHolder target = this.target;
    // Fails loudly on a repeated unbind instead of nulling fields on a holder that is already
    // cleared.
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
