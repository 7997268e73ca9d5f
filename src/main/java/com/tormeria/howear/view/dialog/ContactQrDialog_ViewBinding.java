/*
 * Connects the four view fields of ContactQrDialog to views in its layout, and clears them on
 * unbind. The one-argument constructor looks them up in the dialog window's decor view, so the
 * content view must already be set.
 */
package com.tormeria.howear.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

import leo.work.support.widget.CircleImageView;

public class ContactQrDialog_ViewBinding implements Unbinder {
  private ContactQrDialog target;

  public ContactQrDialog_ViewBinding(ContactQrDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * ivAvatar must be a CircleImageView and the other three must be TextViews. A missing view or a
   * wrong type throws, naming the quoted field.
   */
  public ContactQrDialog_ViewBinding(ContactQrDialog target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    // Throws on a second call, because the first call has already nulled target.
    ContactQrDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvId = null;
    target.tvTip = null;
  }
}
