/*
 * Binds SetQrActivity's views, looked up from a given root view, into the activity's fields, and
 * sends clicks on three of those views to the activity's single onViewClicked handler. The
 * constructor does all lookups and listener setup at once. unbind later clears the fields and
 * listeners and can run only once per binding.
 */
package com.tormeria.howear.view.device;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

public class SetQrActivity_ViewBinding implements Unbinder {
  private SetQrActivity target;

  /**
   * Keeps the views that got listeners so unbind can detach them. rl_image has no activity field,
   * so this is its only reference.
   */
  private View tv4View;

  private View btnNextView;

  private View rlImageView;

  public SetQrActivity_ViewBinding(SetQrActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SetQrActivity_ViewBinding(final SetQrActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", MyTopBar.class);
    target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    // Throws if the id is missing from the root; the description text goes into that error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_4, "field 'tv4' and method 'onViewClicked'");
    target.tv4 = Utils.castView(view, R.id.tv_4, "field 'tv4'", TextView.class);
    tv4View = view;
    // Passes the clicked view through, so the one shared handler can tell tv_4, btn_next and
    // rl_image apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // rl_image is bound only for its click, not to a field.
    view = Utils.findRequiredView(source, R.id.rl_image, "method 'onViewClicked'");
    rlImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SetQrActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call hit the exception above.
    this.target = null;

    target.mTopBar = null;
    target.ivQr = null;
    target.tv1 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.btnNext = null;

    // Detaching the listeners drops their hold on the activity once the views are released.
    tv4View.setOnClickListener(null);
    tv4View = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    rlImageView.setOnClickListener(null);
    rlImageView = null;
  }
}
