/*
 * Connects the five view fields of FriendSingleUserMeanDialog to views in its layout, and clears
 * them on unbind. The one-argument constructor searches the window's decor view, so the content
 * view must be set before it runs.
 */
package com.tormeria.howear.view.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class FriendSingleUserMeanDialog_ViewBinding implements Unbinder {
  private FriendSingleUserMeanDialog target;

  public FriendSingleUserMeanDialog_ViewBinding(FriendSingleUserMeanDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each view is looked up by id and cast to its declared type: RelativeLayout, LinearLayout or
   * TextView. A missing view or a wrong type throws, naming the quoted field.
   */
  public FriendSingleUserMeanDialog_ViewBinding(FriendSingleUserMeanDialog target, View source) {
    this.target = target;

    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.llEdit, "field 'llEdit'", LinearLayout.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.llDelete, "field 'llDelete'", LinearLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
  }

  @Override
  public void unbind() {
    // Only the first unbind succeeds. It nulls target, so any later call throws.
    FriendSingleUserMeanDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMain = null;
    target.llEdit = null;
    target.llDelete = null;
    target.tv1 = null;
    target.tv2 = null;
  }
}
