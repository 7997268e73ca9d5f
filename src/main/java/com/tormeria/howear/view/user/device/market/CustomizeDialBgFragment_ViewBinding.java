/*
 * Binds the `RecyclerView` field of `CustomizeDialBgFragment` to the view with id `mRecyclerView`,
 * and clears that field on `unbind`. A second `unbind` throws `IllegalStateException`.
 */
package com.tormeria.howear.view.user.device.market;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class CustomizeDialBgFragment_ViewBinding implements Unbinder {
  private CustomizeDialBgFragment target;

  @UiThread
  public CustomizeDialBgFragment_ViewBinding(CustomizeDialBgFragment target, View source) {
    this.target = target;

    // Throws if the layout has no such view, or if it is not a `RecyclerView`.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomizeDialBgFragment target = this.target;
    // `target` is set to null before the field is cleared, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
