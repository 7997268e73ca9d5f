/*
 * Sets BaseDeviceFragment's mRecyclerView field to the view with id mRecyclerView found in the
 * given root view, and clears it again on unbind.
 */
package com.tormeria.howear.view.device;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class BaseDeviceFragment_ViewBinding implements Unbinder {
  private BaseDeviceFragment target;

  public BaseDeviceFragment_ViewBinding(BaseDeviceFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseDeviceFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
