/*
 * Fills the four view fields of an AddFamilyAdapter.MainHolder with the views found by id under a
 * source view, and sets them back to null on unbind, after which this binder refuses a second
 * unbind.
 */
package com.tormeria.howear.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

import leo.work.support.widget.CircleImageView;

public class AddFamilyAdapter$MainHolder_ViewBinding implements Unbinder {
  private AddFamilyAdapter.MainHolder target;

  public AddFamilyAdapter$MainHolder_ViewBinding(AddFamilyAdapter.MainHolder target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field if the id is absent from
    // source or the view is not of the given class, so the row layout must contain all four ids.
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
  }

  @Override
  public void unbind() {
    AddFamilyAdapter.MainHolder target = this.target;
    // The first unbind sets target to null before clearing the fields, so any repeat call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvId = null;
  }
}
