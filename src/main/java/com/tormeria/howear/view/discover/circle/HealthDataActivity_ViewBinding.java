/*
 * Connects HealthDataActivity to its layout in ButterKnife's generated form. The constructor looks
 * up each annotated view in the source view and assigns it straight into the activity's
 * package-visible fields. It also gives the six row containers a debouncing click listener that
 * forwards to onViewClicked. unbind reverses this: it nulls the activity's view fields and
 * detaches the listeners, and it can succeed only once per binding.
 */
package com.tormeria.howear.view.discover.circle;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

public class HealthDataActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private HealthDataActivity target;

  /**
   * The row containers are kept only so unbind can remove their click listeners.
   */
  private View llLabel1;

  private View llLabel2;

  private View llLabel3;

  private View llLabel4;

  private View llLabel5;

  private View llLabel6;

  public HealthDataActivity_ViewBinding(HealthDataActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public HealthDataActivity_ViewBinding(final HealthDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given type. The quoted string names the field in that error.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", MyTopBar.class);
    target.tvLabel11 = Utils.findRequiredViewAsType(source, R.id.tv_label1_1, "field 'tvLabel11'", TextView.class);
    target.tvLabel12 = Utils.findRequiredViewAsType(source, R.id.tv_label1_2, "field 'tvLabel12'", TextView.class);
    target.tvLabel13 = Utils.findRequiredViewAsType(source, R.id.tv_label1_3, "field 'tvLabel13'", TextView.class);
    target.tvLabel21 = Utils.findRequiredViewAsType(source, R.id.tv_label2_1, "field 'tvLabel21'", TextView.class);
    target.tvLabel22 = Utils.findRequiredViewAsType(source, R.id.tv_label2_2, "field 'tvLabel22'", TextView.class);
    target.tvLabel23 = Utils.findRequiredViewAsType(source, R.id.tv_label2_3, "field 'tvLabel23'", TextView.class);
    target.tvLabel31 = Utils.findRequiredViewAsType(source, R.id.tv_label3_1, "field 'tvLabel31'", TextView.class);
    target.tvLabel32 = Utils.findRequiredViewAsType(source, R.id.tv_label3_2, "field 'tvLabel32'", TextView.class);
    target.tvLabel33 = Utils.findRequiredViewAsType(source, R.id.tv_label3_3, "field 'tvLabel33'", TextView.class);
    target.tvLabel41 = Utils.findRequiredViewAsType(source, R.id.tv_label4_1, "field 'tvLabel41'", TextView.class);
    target.tvLabel42 = Utils.findRequiredViewAsType(source, R.id.tv_label4_2, "field 'tvLabel42'", TextView.class);
    target.tvLabel43 = Utils.findRequiredViewAsType(source, R.id.tv_label4_3, "field 'tvLabel43'", TextView.class);
    target.tvLabel51 = Utils.findRequiredViewAsType(source, R.id.tv_label5_1, "field 'tvLabel51'", TextView.class);
    target.tvLabel52 = Utils.findRequiredViewAsType(source, R.id.tv_label5_2, "field 'tvLabel52'", TextView.class);
    target.tvLabel53 = Utils.findRequiredViewAsType(source, R.id.tv_label5_3, "field 'tvLabel53'", TextView.class);
    target.tvLabel61 = Utils.findRequiredViewAsType(source, R.id.tv_label6_1, "field 'tvLabel61'", TextView.class);
    target.tvLabel62 = Utils.findRequiredViewAsType(source, R.id.tv_label6_2, "field 'tvLabel62'", TextView.class);
    target.tvLabel63 = Utils.findRequiredViewAsType(source, R.id.tv_label6_3, "field 'tvLabel63'", TextView.class);
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tv_lastTime, "field 'tvLastTime'", TextView.class);
    // The local view is reused for each container, so each lookup is stored in its own field
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.ll_label1, "method 'onViewClicked'");
    llLabel1 = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables after the previous
    // one. This guards against a fast double tap starting the detail screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_label2, "method 'onViewClicked'");
    llLabel2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_label3, "method 'onViewClicked'");
    llLabel3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_label4, "method 'onViewClicked'");
    llLabel4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_label5, "method 'onViewClicked'");
    llLabel5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_label6, "method 'onViewClicked'");
    llLabel6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HealthDataActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the views.
    target.mTopBar = null;
    target.tvLabel11 = null;
    target.tvLabel12 = null;
    target.tvLabel13 = null;
    target.tvLabel21 = null;
    target.tvLabel22 = null;
    target.tvLabel23 = null;
    target.tvLabel31 = null;
    target.tvLabel32 = null;
    target.tvLabel33 = null;
    target.tvLabel41 = null;
    target.tvLabel42 = null;
    target.tvLabel43 = null;
    target.tvLabel51 = null;
    target.tvLabel52 = null;
    target.tvLabel53 = null;
    target.tvLabel61 = null;
    target.tvLabel62 = null;
    target.tvLabel63 = null;
    target.tvLastTime = null;

    // Each listener is removed before its reference is dropped. This relies on the constructor
    // having set all six containers.
    llLabel1.setOnClickListener(null);
    llLabel1 = null;
    llLabel2.setOnClickListener(null);
    llLabel2 = null;
    llLabel3.setOnClickListener(null);
    llLabel3 = null;
    llLabel4.setOnClickListener(null);
    llLabel4 = null;
    llLabel5.setOnClickListener(null);
    llLabel5 = null;
    llLabel6.setOnClickListener(null);
    llLabel6 = null;
  }
}
