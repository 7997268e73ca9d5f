/*
 * Connects the white-list dialog's views to its fields by id, searching the dialog window's decor
 * view. It routes clicks on five rows or buttons and on the close icon to the dialog's single
 * click handler, which switches on the view id. The clicked views are kept in fields so unbind can
 * detach their listeners and clear every reference. Unbind can run only once.
 */
package com.tormeria.howear.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class WhiteListTipDialog_ViewBinding implements Unbinder {
  private WhiteListTipDialog target;

  /**
   * Each of these fields holds a view whose click listener must be removed on unbind. The close
   * icon has a listener here but no field on the dialog.
   */
  private View boundSuccessView;

  private View boundTip1View;

  private View boundTip2View;

  private View boundTip3View;

  private View boundTip4View;

  private View boundCloseView;

  /**
   * Uses the decor view so lookups cover the whole dialog window.
   */
  public WhiteListTipDialog_ViewBinding(WhiteListTipDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public WhiteListTipDialog_ViewBinding(final WhiteListTipDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip1'", TextView.class);
    target.mCheckBox1 = Utils.findRequiredViewAsType(source, R.id.mCheckBox1, "field 'mCheckBox1'", CheckBox.class);
    target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tvTip2'", TextView.class);
    target.mCheckBox2 = Utils.findRequiredViewAsType(source, R.id.mCheckBox2, "field 'mCheckBox2'", CheckBox.class);
    target.tvTip3 = Utils.findRequiredViewAsType(source, R.id.tv_tip3, "field 'tvTip3'", TextView.class);
    target.mCheckBox3 = Utils.findRequiredViewAsType(source, R.id.mCheckBox3, "field 'mCheckBox3'", CheckBox.class);
    target.tvTip4 = Utils.findRequiredViewAsType(source, R.id.tv_tip4, "field 'tvTip4'", TextView.class);
    target.mCheckBox4 = Utils.findRequiredViewAsType(source, R.id.mCheckBox4, "field 'mCheckBox4'", CheckBox.class);
    View view;
    // findRequiredView throws with this description if the id is missing, and castView throws if
    // the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.btn_success, "field 'btnSuccess' and method 'onViewClicked'");
    target.btnSuccess = Utils.castView(view, R.id.btn_success, "field 'btnSuccess'", Button.class);
    boundSuccessView = view;
    // ButterKnife's debouncing listener drops a click that comes before the reset posted by the
    // previous click has run, so a quick double tap cannot open two activities. The dialog's
    // callOnClick on a row also goes through this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tip1, "field 'llTip1' and method 'onViewClicked'");
    target.llTip1 = Utils.castView(view, R.id.ll_tip1, "field 'llTip1'", LinearLayout.class);
    boundTip1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tip2, "field 'llTip2' and method 'onViewClicked'");
    target.llTip2 = Utils.castView(view, R.id.ll_tip2, "field 'llTip2'", LinearLayout.class);
    boundTip2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tip3, "field 'llTip3' and method 'onViewClicked'");
    target.llTip3 = Utils.castView(view, R.id.ll_tip3, "field 'llTip3'", LinearLayout.class);
    boundTip3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tip4, "field 'llTip4' and method 'onViewClicked'");
    target.llTip4 = Utils.castView(view, R.id.ll_tip4, "field 'llTip4'", LinearLayout.class);
    boundTip4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Only the handler is bound for the close icon; no field on the dialog receives this view.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    boundCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    WhiteListTipDialog target = this.target;
    // A second unbind throws instead of failing silently on the cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTip = null;
    target.tvTip1 = null;
    target.mCheckBox1 = null;
    target.tvTip2 = null;
    target.mCheckBox2 = null;
    target.tvTip3 = null;
    target.mCheckBox3 = null;
    target.tvTip4 = null;
    target.mCheckBox4 = null;
    target.btnSuccess = null;
    target.llTip1 = null;
    target.llTip2 = null;
    target.llTip3 = null;
    target.llTip4 = null;

    // Detaching the listeners keeps these views from calling into a dialog whose fields are
    // already null.
    boundSuccessView.setOnClickListener(null);
    boundSuccessView = null;
    boundTip1View.setOnClickListener(null);
    boundTip1View = null;
    boundTip2View.setOnClickListener(null);
    boundTip2View = null;
    boundTip3View.setOnClickListener(null);
    boundTip3View = null;
    boundTip4View.setOnClickListener(null);
    boundTip4View = null;
    boundCloseView.setOnClickListener(null);
    boundCloseView = null;
  }
}
