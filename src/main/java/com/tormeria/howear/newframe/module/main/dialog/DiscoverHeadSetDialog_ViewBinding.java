/*
 * Binds the title, re-search button and headset list of DiscoverHeadSetDialog by id, and routes
 * clicks on the re-search button to target.onViewClicked. The button view is also kept in
 * ib_reSearchView so that unbind can detach its listener; otherwise the listener would keep a
 * reference to the dialog. A lookup throws on a missing view or one of the wrong type.
 */
package com.tormeria.howear.newframe.module.main.dialog;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class DiscoverHeadSetDialog_ViewBinding implements Unbinder {
  private DiscoverHeadSetDialog target;

  private View ib_reSearchView;

  @UiThread
  public DiscoverHeadSetDialog_ViewBinding(DiscoverHeadSetDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscoverHeadSetDialog_ViewBinding(final DiscoverHeadSetDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The button is looked up once as a plain View and then cast, so the same instance serves both
    // the field and the click listener.
    view = Utils.findRequiredView(source, R.id.ib_reSearch, "field 'ib_reSearch' and method 'onViewClicked'");
    target.ib_reSearch = Utils.castView(view, R.id.ib_reSearch, "field 'ib_reSearch'", ImageButton.class);
    ib_reSearchView = view;
    // DebouncingOnClickListener drops clicks that arrive in the same main-thread cycle as an
    // accepted one, so a fast double tap triggers a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rc_headset = Utils.findRequiredViewAsType(source, R.id.rc_headset, "field 'rc_headset'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverHeadSetDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ib_reSearch = null;
    target.rc_headset = null;

    // Removing the listener drops its reference to target; the field is then cleared as well.
    ib_reSearchView.setOnClickListener(null);
    ib_reSearchView = null;
  }
}
