/*
 * Fills ReportActivity's top bar, tab strip, pager and care icon with views found by ID under the
 * source view, or under the window's decor view when no source is given. unbind nulls those fields
 * and drops the target, and a second call throws because the target is already gone.
 */
package com.tormeria.howear.view.user.report;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivity_ViewBinding(ReportActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", MyTopBar.class);
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.mSlidingTabLayout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.ivCare = Utils.findRequiredViewAsType(source, R.id.iv_care, "field 'ivCare'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mSlidingTabLayout = null;
    target.mViewPager = null;
    target.ivCare = null;
  }
}
