/*
 * Binds the value and tip TextViews of a DistributionSpeedAdapter row and clears them on unbind.
 */
package com.tormeria.howear.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class DistributionSpeedAdapter$MainHolder_ViewBinding implements Unbinder {
  private DistributionSpeedAdapter.MainHolder target;

  public DistributionSpeedAdapter$MainHolder_ViewBinding(DistributionSpeedAdapter.MainHolder target,
      View source) {
    this.target = target;

    // A missing id or a view that is not a TextView raises an exception naming the field.
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    DistributionSpeedAdapter.MainHolder target = this.target;
    // Unbinding twice is an error because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvValue = null;
    target.tvTip = null;
  }
}
