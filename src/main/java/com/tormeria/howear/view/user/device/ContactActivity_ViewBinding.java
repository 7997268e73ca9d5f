/*
 * Binds the four view fields of ContactActivity to views found under a root view, by default the
 * window's decor view, and sets them back to null on unbind.
 */
package com.tormeria.howear.view.user.device;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

public class ContactActivity_ViewBinding implements Unbinder {
  private ContactActivity target;

  public ContactActivity_ViewBinding(ContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup uses findRequiredViewAsType, which throws if the id is missing or the view has
   * another type; the quoted string names the field in that error.
   */
  public ContactActivity_ViewBinding(ContactActivity target, View source) {
    this.target = target;

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", MyTopBar.class);
    target.llNoContact = Utils.findRequiredViewAsType(source, R.id.ll_noContact, "field 'llNoContact'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ContactActivity target = this.target;
    // The target is dropped before the fields are cleared, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.mTopBar = null;
    target.llNoContact = null;
    target.mRecyclerView = null;
  }
}
