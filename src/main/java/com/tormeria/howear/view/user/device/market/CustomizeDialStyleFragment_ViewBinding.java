/*
 * Assigns the RecyclerView found by id mRecyclerView under the given root view to the style
 * fragment's field and nulls that field on unbind.
 */
package com.tormeria.howear.view.user.device.market;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class CustomizeDialStyleFragment_ViewBinding implements Unbinder {
  private CustomizeDialStyleFragment target;

  @UiThread
  public CustomizeDialStyleFragment_ViewBinding(CustomizeDialStyleFragment target, View source) {
    this.target = target;

    // This throws if the id is missing or the view has another type; the quoted field name appears
    // in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CustomizeDialStyleFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
