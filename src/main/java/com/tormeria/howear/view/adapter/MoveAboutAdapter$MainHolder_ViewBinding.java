/*
 * Binds and releases the five view fields of MoveAboutAdapter.MainHolder. The constructor looks up
 * each id in the row's root view, including the CircularHornImageView background, and assigns it
 * to the holder. unbind clears all five and fails if it is called a second time.
 */
package com.tormeria.howear.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

import leo.work.support.widget.CircularHornImageView;

public class MoveAboutAdapter$MainHolder_ViewBinding implements Unbinder {
  private MoveAboutAdapter.MainHolder target;

  public MoveAboutAdapter$MainHolder_ViewBinding(MoveAboutAdapter.MainHolder target, View source) {
    this.target = target;

    // The required lookup throws if item_moveabout lacks this id or holds another view type there.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", CircularHornImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    MoveAboutAdapter.MainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvCount = null;
    target.tvStatus = null;
  }
}
