/*
 * Binds GoToAppStoreDialog's four text views and routes clicks on the tvRed and tv_success views
 * to the dialog's onViewClicked. It keeps those two views so that unbind can detach their
 * listeners. The cancel text lives in the field tvCancel although its id is tvRed.
 */
package com.tormeria.howear.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class GoToAppStoreDialog_ViewBinding implements Unbinder {
  private GoToAppStoreDialog target;

  /**
   * Kept only so unbind can remove the click listener; the dialog's own tvCancel field is nulled
   * separately.
   */
  private View cancelView;
  private View successView;

  public GoToAppStoreDialog_ViewBinding(GoToAppStoreDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoToAppStoreDialog_ViewBinding(final GoToAppStoreDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    // Looked up as a plain View first, so one reference serves the typed field, the listener and
    // cancelView.
    view = Utils.findRequiredView(source, R.id.tvRed, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvRed, "field 'tvCancel'", TextView.class);
    cancelView = view;
    // DebouncingOnClickListener drops any click, on this or another debounced view, that arrives
    // before the re-enable posted by the last accepted click has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_success, "field 'tvSuccess' and method 'onViewClicked'");
    target.tvSuccess = Utils.castView(view, R.id.tv_success, "field 'tvSuccess'", TextView.class);
    successView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GoToAppStoreDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDetail = null;
    target.tvCancel = null;
    target.tvSuccess = null;

    // Detaching the listeners breaks the path from these views back to the dialog through the
    // anonymous listeners.
    cancelView.setOnClickListener(null);
    cancelView = null;
    successView.setOnClickListener(null);
    successView = null;
  }
}
