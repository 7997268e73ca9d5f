/*
 * Looks up each view that ShareHomeActivity needs by resource id, stores it in the matching
 * activity field, and clears those fields again on unbind. The one-argument constructor uses the
 * window's decor view as the search root and passes it to the two-argument constructor.
 * Utils.findRequiredViewAsType fails when an id is missing or the view has a different type, so
 * the layout must contain all eight views. Holding the activity in target lets unbind run once
 * only.
 */
package com.tormeria.howear.view.app.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

import leo.work.support.widget.CircleImageView;

public class ShareHomeActivity_ViewBinding implements Unbinder {
  private ShareHomeActivity target;

  public ShareHomeActivity_ViewBinding(ShareHomeActivity target) {
    // The decor view is searched, so the activity's content view must already be set when this
    // constructor runs; otherwise none of the ids are found and the first lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public ShareHomeActivity_ViewBinding(ShareHomeActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", MyTopBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.ivChart = Utils.findRequiredViewAsType(source, R.id.iv_chart, "field 'ivChart'", ImageView.class);
    target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
    target.tvBottomTip = Utils.findRequiredViewAsType(source, R.id.tv_bottomTip, "field 'tvBottomTip'", TextView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    ShareHomeActivity target = this.target;
    // Because target is cleared before the fields, a second unbind call finds null here and throws
    // rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.tvName = null;
    target.tvTime = null;
    target.ivAvatar = null;
    target.ivChart = null;
    target.ivQr = null;
    target.tvBottomTip = null;
    target.mNestedScrollView = null;
  }
}
