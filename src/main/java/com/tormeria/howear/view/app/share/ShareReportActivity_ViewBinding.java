/*
 * Looks up each view that ShareReportActivity needs by resource id, assigns it to the matching
 * package-visible field, and nulls those fields on unbind. The single-argument constructor
 * searches the window's decor view, so the activity's layout must be set first. Each lookup goes
 * through Utils.findRequiredViewAsType, which fails on a missing id or a wrong view type.
 * ShareReportActivity.initData creates the binding through ButterKnife.bind before initViews reads
 * any of these fields.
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

public class ShareReportActivity_ViewBinding implements Unbinder {
  private ShareReportActivity target;

  public ShareReportActivity_ViewBinding(ShareReportActivity target) {
    // The decor view is the search root, which only works after setContentView has attached the
    // layout that holds these ids.
    this(target, target.getWindow().getDecorView());
  }

  public ShareReportActivity_ViewBinding(ShareReportActivity target, View source) {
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
    ShareReportActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind throw here instead of silently
    // running again.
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
