/*
 * Connects AddDeviceUIDialog's annotated view fields and its click handler to views in the
 * dialog's layout. The one-argument constructor searches the window's decor view, and each
 * required view is looked up and cast, failing if it is missing or of the wrong type. tv_refresh
 * and tv_next both route clicks into onViewClicked through debounced listeners. unbind clears
 * every field and both listeners and may run only once.
 */
package com.tormeria.howear.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.widget.anim.LoadingView;

public class AddDeviceUIDialog_ViewBinding implements Unbinder {
  private AddDeviceUIDialog target;

  /**
   * Kept only so unbind can detach the click listeners.
   */
  private View tvRefreshView;
  private View tvNextView;

  /**
   * Searches the decor view, so setContentView must already have run; the dialog binds right after
   * setting its layout.
   */
  public AddDeviceUIDialog_ViewBinding(AddDeviceUIDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddDeviceUIDialog_ViewBinding(final AddDeviceUIDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // Looked up as a plain View first because this view is both a field and a click source; the
    // cast and the listener follow.
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onViewClicked'");
    target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    tvRefreshView = view;
    // DebouncingOnClickListener drops a second click that arrives almost at once, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.mLoadingView, "field 'mLoadingView'", LoadingView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.llPair = Utils.findRequiredViewAsType(source, R.id.ll_pair, "field 'llPair'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.ivProgress1 = Utils.findRequiredViewAsType(source, R.id.iv_progress1, "field 'ivProgress1'", ImageView.class);
    target.ivProgress2 = Utils.findRequiredViewAsType(source, R.id.iv_progress2, "field 'ivProgress2'", ImageView.class);
    target.ivProgress3 = Utils.findRequiredViewAsType(source, R.id.iv_progress3, "field 'ivProgress3'", ImageView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.ivProgress4 = Utils.findRequiredViewAsType(source, R.id.iv_progress4, "field 'ivProgress4'", ImageView.class);
    target.ivProgress5 = Utils.findRequiredViewAsType(source, R.id.iv_progress5, "field 'ivProgress5'", ImageView.class);
    target.ivProgress6 = Utils.findRequiredViewAsType(source, R.id.iv_progress6, "field 'ivProgress6'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddDeviceUIDialog target = this.target;
    // A second call throws because target is already null; clearing target right away is what
    // makes that check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRefresh = null;
    target.mLoadingView = null;
    target.ivImage = null;
    target.llPair = null;
    target.mRecyclerView = null;
    target.ivProgress1 = null;
    target.ivProgress2 = null;
    target.ivProgress3 = null;
    target.ivStatus = null;
    target.ivProgress4 = null;
    target.ivProgress5 = null;
    target.ivProgress6 = null;
    target.tvTip = null;
    target.line = null;
    target.tvNext = null;

    // Detaching the listeners stops these views from calling back into the dialog after unbinding.
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
