/*
 * Connects a MoveAboutFragment's RecyclerView by id within the given root view, and unbind clears
 * it; a second unbind throws because the target is already null.
 */
package com.tormeria.howear.view.user.moveAbout;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class MoveAboutFragment_ViewBinding implements Unbinder {
  private MoveAboutFragment target;

  public MoveAboutFragment_ViewBinding(MoveAboutFragment target, View source) {
    this.target = target;

    // Fails with the quoted field name if the layout lacks this id or holds another view type
    // there.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MoveAboutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
