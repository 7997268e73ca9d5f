/*
 * Binds ContactFragment's list, index bar and hint text to views under the fragment's root view,
 * and nulls them on unbind.
 */
package com.tormeria.howear.view.discover.circle;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.widget.indexbar.IndexBar;

public class ContactFragment_ViewBinding implements Unbinder {
  private ContactFragment target;

  /**
   * Takes the root view explicitly because a fragment has no window of its own. Each lookup throws
   * if its id is missing or the view has the wrong type.
   */
  public ContactFragment_ViewBinding(ContactFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
    target.tvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
  }

  @Override
  public void unbind() {
    ContactFragment target = this.target;
    // Guards against a second unbind, which would find the target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mIndexBar = null;
    target.tvSideBarHint = null;
  }
}
