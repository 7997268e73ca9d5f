/*
 * Fills the five view fields of a DialBgAdapter.MainHolder from a row view and nulls them again on
 * unbind. rlMain is looked up as a plain View without a cast, while the other four must be
 * ImageViews. A second unbind throws because the target is already cleared.
 */
package com.tormeria.howear.view.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class DialBgAdapter$MainHolder_ViewBinding implements Unbinder {
  private DialBgAdapter.MainHolder target;

  @UiThread
  public DialBgAdapter$MainHolder_ViewBinding(DialBgAdapter.MainHolder target, View source) {
    this.target = target;

    // No type check is needed here, because the field only needs View methods such as sizing and
    // click handling.
    target.rlMain = Utils.findRequiredView(source, R.id.rl_main, "field 'rlMain'");
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialBgAdapter.MainHolder target = this.target;
    // Guards against a double unbind. The target reference is dropped before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMain = null;
    target.ivSelect = null;
    target.ivAdd = null;
    target.ivImage = null;
    target.ivDel = null;
  }
}
