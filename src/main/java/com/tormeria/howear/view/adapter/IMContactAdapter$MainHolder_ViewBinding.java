/*
 * Looks up the contact row's container, letter header, avatar, name and divider in the item view
 * and assigns them to IMContactAdapter.MainHolder; unbind nulls them again. A missing id or a
 * wrong view class makes the lookup throw.
 */
package com.tormeria.howear.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

import leo.work.support.widget.CircularHornImageView;

public class IMContactAdapter$MainHolder_ViewBinding implements Unbinder {
  private IMContactAdapter.MainHolder target;

  public IMContactAdapter$MainHolder_ViewBinding(IMContactAdapter.MainHolder target, View source) {
    this.target = target;

    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircularHornImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // The divider is fetched as a plain View because only its visibility is changed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    IMContactAdapter.MainHolder target = this.target;
    // Clearing target right after this check makes any repeat unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.tvHeaderTitle = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.line = null;
  }
}
