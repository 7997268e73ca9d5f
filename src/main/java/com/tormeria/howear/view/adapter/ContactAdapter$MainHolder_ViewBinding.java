/*
 * Connects a contact row holder to its item view: the constructor finds the row layout, the delete
 * icon, the name and phone texts, and the SOS icon by id, casts each one to its widget type, and
 * assigns them to the holder. unbind may run once, after which it nulls the target and all five
 * fields.
 */
package com.tormeria.howear.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class ContactAdapter$MainHolder_ViewBinding implements Unbinder {
  private ContactAdapter.MainHolder target;

  public ContactAdapter$MainHolder_ViewBinding(ContactAdapter.MainHolder target, View source) {
    this.target = target;

    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.ivSos = Utils.findRequiredViewAsType(source, R.id.iv_sos, "field 'ivSos'", ImageView.class);
  }

  @Override
  public void unbind() {
    ContactAdapter.MainHolder target = this.target;
    // Calling unbind twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.ivDel = null;
    target.tvName = null;
    target.tvPhone = null;
    target.ivSos = null;
  }
}
