/*
 * Wires HeadSetHomeFragment's views from an inflated layout into its fields and routes clicks on
 * three of them to the fragment's onViewClicked. The constructor looks up each view by id in
 * source and casts it to the field's type. For each clickable view it also keeps a private
 * reference so unbind can later detach the listener. unbind may run only once, and afterwards the
 * fragment's view fields are null.
 */
package com.tormeria.howear.newframe.module.main.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class HeadSetHomeFragment_ViewBinding implements Unbinder {
  private HeadSetHomeFragment target;

  /**
   * Kept only so unbind can clear the click listener; the target's fields hold the same views cast
   * to their types.
   */
  private View ivHomeMoreView;
  private View cl_add_device;
  private View tv_add_headphone_device;

  public HeadSetHomeFragment_ViewBinding(final HeadSetHomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field when the id is absent from
    // source, so a layout missing any of these views fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.ivHomeMore, "field 'ivHomeMore' and method 'onViewClicked'");
    target.ivHomeMore = Utils.castView(view, R.id.ivHomeMore, "field 'ivHomeMore'", ImageButton.class);
    ivHomeMoreView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, then hands the
    // view to onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_add_device, "field 'cl_add_device' and method 'onViewClicked'");
    target.cl_add_device = Utils.castView(view, R.id.cl_add_device, "field 'cl_add_device'", ConstraintLayout.class);
    cl_add_device = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are bound without listeners, so no private copy is kept for unbind.
    target.rc_headset = Utils.findRequiredViewAsType(source, R.id.rc_headset, "field 'rc_headset'", RecyclerView.class);
    target.ll_have_data = Utils.findRequiredViewAsType(source, R.id.ll_have_data, "field 'll_have_data'", LinearLayout.class);
    target.ll_not_data = Utils.findRequiredViewAsType(source, R.id.ll_not_data, "field 'll_not_data'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_headphone_device, "field 'tv_add_headphone_device' and method 'onViewClicked'");
    target.tv_add_headphone_device = Utils.castView(view, R.id.tv_add_headphone_device, "field 'tv_add_headphone_device'", TextView.class);
    tv_add_headphone_device = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HeadSetHomeFragment target = this.target;
    // A second call throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHomeMore = null;
    target.cl_add_device = null;
    target.rc_headset = null;
    target.ll_have_data = null;
    target.ll_not_data = null;
    target.tv_add_headphone_device = null;

    ivHomeMoreView.setOnClickListener(null);
    ivHomeMoreView = null;
    cl_add_device.setOnClickListener(null);
    cl_add_device = null;
    tv_add_headphone_device.setOnClickListener(null);
    tv_add_headphone_device = null;
  }
}
