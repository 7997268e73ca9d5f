/*
 * Binds the three text views of an IntegrationAdapter row holder by id when constructed and clears
 * them on unbind. A missing or wrongly typed view fails at construction, and unbinding twice
 * throws because the holder reference is dropped on the first call.
 */
package com.tormeria.howear.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class IntegrationAdapter$MainHolder_ViewBinding implements Unbinder {
  private IntegrationAdapter.MainHolder target;

  public IntegrationAdapter$MainHolder_ViewBinding(IntegrationAdapter.MainHolder target,
      View source) {
    this.target = target;

    target.tvTask = Utils.findRequiredViewAsType(source, R.id.tv_task, "field 'tvTask'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    IntegrationAdapter.MainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTask = null;
    target.tvStatus = null;
    target.tvCount = null;
  }
}
