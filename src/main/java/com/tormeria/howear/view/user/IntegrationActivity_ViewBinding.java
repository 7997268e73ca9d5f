/*
 * Connects IntegrationActivity to its layout by finding each annotated view by id under a source
 * view and assigning the activity's fields. It attaches click listeners that all call the
 * activity's single onViewClicked(View). The four clicked views are remembered in private fields
 * so unbind can detach their listeners after nulling the activity's fields. Two of them, the
 * record and exchange rows, have no activity field and are looked up only to be clicked. unbind
 * may run once; a second call throws.
 */
package com.tormeria.howear.view.user;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

public class IntegrationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a repeated call.
   */
  private IntegrationActivity target;

  /**
   * Kept so unbind can remove the listener; each listener captures the activity, so leaving it
   * attached would keep the activity reachable through the view.
   */
  private View tvIntegralSginView;

  private View imLotteryView;

  private View llIntegrationRecordView;

  private View llIntegrationExchangeView;

  public IntegrationActivity_ViewBinding(IntegrationActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners below capture it.
   */
  public IntegrationActivity_ViewBinding(final IntegrationActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so one lookup serves the cast
    // field, the stored reference and the listener.
    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", MyTopBar.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvSignCount = Utils.findRequiredViewAsType(source, R.id.tv_signCount, "field 'tvSignCount'", TextView.class);
    target.tvIntegral1 = Utils.findRequiredViewAsType(source, R.id.tv_integral1, "field 'tvIntegral1'", TextView.class);
    target.tvIntegral2 = Utils.findRequiredViewAsType(source, R.id.tv_integral2, "field 'tvIntegral2'", TextView.class);
    target.tvIntegral3 = Utils.findRequiredViewAsType(source, R.id.tv_integral3, "field 'tvIntegral3'", TextView.class);
    target.tvIntegral4 = Utils.findRequiredViewAsType(source, R.id.tv_integral4, "field 'tvIntegral4'", TextView.class);
    target.tvIntegral5 = Utils.findRequiredViewAsType(source, R.id.tv_integral5, "field 'tvIntegral5'", TextView.class);
    target.tvIntegral6 = Utils.findRequiredViewAsType(source, R.id.tv_integral6, "field 'tvIntegral6'", TextView.class);
    target.tvIntegral7 = Utils.findRequiredViewAsType(source, R.id.tv_integral7, "field 'tvIntegral7'", TextView.class);
    // Found untyped first, then castView checks it is a TextView. A missing id or wrong type
    // throws, and the message names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.tv_integralSgin, "field 'tvIntegralSgin' and method 'onViewClicked'");
    target.tvIntegralSgin = Utils.castView(view, R.id.tv_integralSgin, "field 'tvIntegralSgin'", TextView.class);
    tvIntegralSginView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before forwarding. onViewClicked
    // receives the clicked view and must tell the four sources apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.adBanner = Utils.findRequiredViewAsType(source, R.id.adBanner, "field 'adBanner'", FrameLayout.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
    target.tv10 = Utils.findRequiredViewAsType(source, R.id.tv10, "field 'tv10'", TextView.class);
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
    target.tv13 = Utils.findRequiredViewAsType(source, R.id.tv13, "field 'tv13'", TextView.class);
    target.tv14 = Utils.findRequiredViewAsType(source, R.id.tv14, "field 'tv14'", TextView.class);
    target.tv15 = Utils.findRequiredViewAsType(source, R.id.tv15, "field 'tv15'", TextView.class);
    target.tv16 = Utils.findRequiredViewAsType(source, R.id.tv16, "field 'tv16'", TextView.class);
    view = Utils.findRequiredView(source, R.id.im_lottery, "field 'im_lottery' and method 'onViewClicked'");
    target.im_lottery = Utils.castView(view, R.id.im_lottery, "field 'im_lottery'", ImageView.class);
    imLotteryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no type check, so any view class with this id satisfies the
    // lookup.
    target.llNewUserTask = Utils.findRequiredView(source, R.id.ll_newUserTask, "field 'llNewUserTask'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.mRecyclerView2, "field 'mRecyclerView2'", RecyclerView.class);
    target.mRecyclerView3 = Utils.findRequiredViewAsType(source, R.id.mRecyclerView3, "field 'mRecyclerView3'", RecyclerView.class);
    // No activity field is assigned here; the view is found only to attach the click handler, and
    // onViewClicked can identify it by its id alone.
    view = Utils.findRequiredView(source, R.id.ll_integrationRecord, "method 'onViewClicked'");
    llIntegrationRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_integrationExchange, "method 'onViewClicked'");
    llIntegrationExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntegrationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first; the stored views below are separate references, so their listeners
    // are still attached at this point.
    target.mTopBar = null;
    target.tvIntegral = null;
    target.tvSignCount = null;
    target.tvIntegral1 = null;
    target.tvIntegral2 = null;
    target.tvIntegral3 = null;
    target.tvIntegral4 = null;
    target.tvIntegral5 = null;
    target.tvIntegral6 = null;
    target.tvIntegral7 = null;
    target.tvIntegralSgin = null;
    target.adBanner = null;
    target.tv8 = null;
    target.tv10 = null;
    target.tv11 = null;
    target.tv13 = null;
    target.tv14 = null;
    target.tv15 = null;
    target.tv16 = null;
    target.im_lottery = null;
    target.llNewUserTask = null;
    target.mRecyclerView = null;
    target.mRecyclerView2 = null;
    target.mRecyclerView3 = null;

    // Each stored view is non-null here, because the constructor throws if any required lookup
    // fails. Removing the listener releases the captured activity.
    tvIntegralSginView.setOnClickListener(null);
    tvIntegralSginView = null;
    imLotteryView.setOnClickListener(null);
    imLotteryView = null;
    llIntegrationRecordView.setOnClickListener(null);
    llIntegrationRecordView = null;
    llIntegrationExchangeView.setOnClickListener(null);
    llIntegrationExchangeView = null;
  }
}
