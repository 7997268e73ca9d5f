/*
 * Wires the two views of a calendar cell holder: the constructor looks up the day text and the
 * type icon in the item view by id, casts them and stores them in the holder's fields, and unbind
 * clears them again.
 */
package com.tormeria.howear.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class CalendarAdapter$MainHolder_ViewBinding implements Unbinder {
  private CalendarAdapter.MainHolder target;

  public CalendarAdapter$MainHolder_ViewBinding(CalendarAdapter.MainHolder target, View source) {
    this.target = target;

    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
  }

  @Override
  public void unbind() {
    CalendarAdapter.MainHolder target = this.target;
    // A second unbind call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDay = null;
    target.ivType = null;
  }
}
