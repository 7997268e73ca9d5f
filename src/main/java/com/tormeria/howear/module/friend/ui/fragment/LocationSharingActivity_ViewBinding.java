/*
 * Binds LocationSharingActivity's view fields. The constructor looks up each view by id under a
 * root view and stores it in the matching field, and unbind sets every field back to null. The
 * binding is one-shot: unbind drops the target, so calling it a second time throws.
 */
package com.tormeria.howear.module.friend.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

import leo.work.support.widget.CircularHornImageView;

public class LocationSharingActivity_ViewBinding implements Unbinder {
  private LocationSharingActivity target;

  public LocationSharingActivity_ViewBinding(LocationSharingActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be in the
    // window or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public LocationSharingActivity_ViewBinding(LocationSharingActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is not under source or the view is
    // not of the given type.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", MyTopBar.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.ivQr = Utils.findRequiredViewAsType(source, R.id.ivQr, "field 'ivQr'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.ivMap = Utils.findRequiredViewAsType(source, R.id.ivMap, "field 'ivMap'", CircularHornImageView.class);
  }

  @Override
  public void unbind() {
    LocationSharingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a repeat call hits the check above.
    this.target = null;

    target.mTopBar = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvLocation = null;
    target.ivQr = null;
    target.mRecyclerView = null;
    target.llMain = null;
    target.ivMap = null;
  }
}
