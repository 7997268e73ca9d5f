/*
 * Looks up the task, date and number text views of an IntegrationRecordAdapter row holder by id
 * when constructed, failing if any is missing or has another type, and nulls them on unbind. A
 * second unbind throws because the holder reference is cleared on the first.
 */
package com.tormeria.howear.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class IntegrationRecordAdapter$MainHolder_ViewBinding implements Unbinder {
  private IntegrationRecordAdapter.MainHolder target;

  public IntegrationRecordAdapter$MainHolder_ViewBinding(IntegrationRecordAdapter.MainHolder target,
      View source) {
    this.target = target;

    target.tvTask = Utils.findRequiredViewAsType(source, R.id.tv_task, "field 'tvTask'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  public void unbind() {
    IntegrationRecordAdapter.MainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTask = null;
    target.tvDate = null;
    target.tvNum = null;
  }
}
