/*
 * Connects StatisticalRecordsActivity's view fields and tile clicks to the views of a layout. The
 * one-argument constructor uses the activity window's decor view as the root. The two-argument one
 * looks up each view by id, assigns it to the matching field and sends clicks on the four menu
 * tiles to onViewClicked. unbind undoes all of this once: it nulls the fields and listeners, and a
 * second call throws.
 */
package com.tormeria.howear.view.sport.statisticalRecords;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

public class StatisticalRecordsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null on unbind, which is how a repeated unbind is detected.
   */
  private StatisticalRecordsActivity target;

  /**
   * The four menu views are kept only so that unbind can detach their click listeners.
   */
  private View llMenu1View;

  private View llMenu2View;

  private View llMenu3View;

  private View llMenu4View;

  /**
   * Binds against the whole window, so every id must exist somewhere in the activity's current
   * content.
   */
  public StatisticalRecordsActivity_ViewBinding(StatisticalRecordsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StatisticalRecordsActivity_ViewBinding(final StatisticalRecordsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required: if the layout lacks an id or the view has a different type, binding
    // fails here rather than leaving a null field. The quoted string names the field in that
    // error.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", MyTopBar.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvTotalValueTip = Utils.findRequiredViewAsType(source, R.id.tv_totalValueTip, "field 'tvTotalValueTip'", TextView.class);
    target.tvTotalValue = Utils.findRequiredViewAsType(source, R.id.tv_totalValue, "field 'tvTotalValue'", TextView.class);
    target.tvTotalKcal = Utils.findRequiredViewAsType(source, R.id.tv_totalKcal, "field 'tvTotalKcal'", TextView.class);
    target.tvTotalTip = Utils.findRequiredViewAsType(source, R.id.tv_totalTip, "field 'tvTotalTip'", TextView.class);
    target.tvTotalKM = Utils.findRequiredViewAsType(source, R.id.tv_totalKM, "field 'tvTotalKM'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.ivTabValue1 = Utils.findRequiredViewAsType(source, R.id.iv_tabValue1, "field 'ivTabValue1'", ImageView.class);
    target.tvTabTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_tabTitle1, "field 'tvTabTitle1'", TextView.class);
    target.tvTabValue1 = Utils.findRequiredViewAsType(source, R.id.tv_tabValue1, "field 'tvTabValue1'", TextView.class);
    target.tvTabTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_tabTitle2, "field 'tvTabTitle2'", TextView.class);
    target.tvTabValue2 = Utils.findRequiredViewAsType(source, R.id.tv_tabValue2, "field 'tvTabValue2'", TextView.class);
    target.tvTabTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_tabTitle3, "field 'tvTabTitle3'", TextView.class);
    target.tvTabValue3 = Utils.findRequiredViewAsType(source, R.id.tv_tabValue3, "field 'tvTabValue3'", TextView.class);
    target.tvTabTitle4 = Utils.findRequiredViewAsType(source, R.id.tv_tabTitle4, "field 'tvTabTitle4'", TextView.class);
    target.tvTabValue4 = Utils.findRequiredViewAsType(source, R.id.tv_tabValue4, "field 'tvTabValue4'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The quoted text names the handler for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_menu1, "method 'onViewClicked'");
    llMenu1View = view;
    // The debouncing listener ignores a click that comes right after another one, so a quick
    // double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four tiles share one handler, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_menu2, "method 'onViewClicked'");
    llMenu2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_menu3, "method 'onViewClicked'");
    llMenu3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_menu4, "method 'onViewClicked'");
    llMenu4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared first, so the check above throws on
    // any later call.
    StatisticalRecordsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.mTopBar = null;
    target.rlTop = null;
    target.tvTotalValueTip = null;
    target.tvTotalValue = null;
    target.tvTotalKcal = null;
    target.tvTotalTip = null;
    target.tvTotalKM = null;
    target.tvCount = null;
    target.ivTabValue1 = null;
    target.tvTabTitle1 = null;
    target.tvTabValue1 = null;
    target.tvTabTitle2 = null;
    target.tvTabValue2 = null;
    target.tvTabTitle3 = null;
    target.tvTabValue3 = null;
    target.tvTabTitle4 = null;
    target.tvTabValue4 = null;
    target.mRecyclerView = null;

    // Each listener is removed before its view reference is dropped; the anonymous listeners hold
    // the activity, so leaving them would keep it reachable from the views.
    llMenu1View.setOnClickListener(null);
    llMenu1View = null;
    llMenu2View.setOnClickListener(null);
    llMenu2View = null;
    llMenu3View.setOnClickListener(null);
    llMenu3View = null;
    llMenu4View.setOnClickListener(null);
    llMenu4View = null;
  }
}
