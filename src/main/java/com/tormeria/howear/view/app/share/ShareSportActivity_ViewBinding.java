/*
 * Looks up each view ShareSportActivity needs by resource id, assigns it to the matching field,
 * and clears all eight fields on unbind. The one-argument constructor uses the window's decor view
 * as the root and delegates to the two-argument constructor. Utils.findRequiredViewAsType fails
 * when an id is absent or the view is not of the requested type. This means the layout must
 * provide the three CircularHornImageView views that ShareSportActivity.initData immediately
 * rounds.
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

import leo.work.support.widget.CircularHornImageView;

public class ShareSportActivity_ViewBinding implements Unbinder {
  private ShareSportActivity target;

  public ShareSportActivity_ViewBinding(ShareSportActivity target) {
    // The decor view only contains these ids after the activity's layout has been set, so this
    // constructor must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ShareSportActivity_ViewBinding(ShareSportActivity target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", MyTopBar.class);
    target.ivMap = Utils.findRequiredViewAsType(source, R.id.iv_map, "field 'ivMap'", CircularHornImageView.class);
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", CircularHornImageView.class);
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", CircularHornImageView.class);
    target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
    target.tvBottomTip = Utils.findRequiredViewAsType(source, R.id.tv_bottomTip, "field 'tvBottomTip'", TextView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    ShareSportActivity target = this.target;
    // Setting target to null before clearing the fields turns a second unbind call into an
    // IllegalStateException here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.mTopBar = null;
    target.ivMap = null;
    target.bg = null;
    target.ivContent = null;
    target.ivQr = null;
    target.tvBottomTip = null;
    target.mNestedScrollView = null;
  }
}
