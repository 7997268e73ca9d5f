/*
 * Binds DialHotActivity's top bar, tab strip and pager to their layout views with ButterKnife, and
 * clears them again in unbind.
 */
package com.tormeria.howear.view.device;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

public class DialHotActivity_ViewBinding implements Unbinder {
  private DialHotActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content must already be set
   * when this runs.
   */
  public DialHotActivity_ViewBinding(DialHotActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialHotActivity_ViewBinding(DialHotActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", MyTopBar.class);
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.mSlidingTabLayout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  /**
   * Throws if called a second time, because target is null after the first call.
   */
  @Override
  public void unbind() {
    DialHotActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mSlidingTabLayout = null;
    target.mViewPager = null;
  }
}
