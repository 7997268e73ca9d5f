/*
 * Connects a MoveAboutActivity to its top bar, tab strip and ViewPager by id, and unbind releases
 * them. Each lookup fails with the quoted field name if an id is missing or its view has another
 * type; the one-argument constructor searches the window's decor view.
 */
package com.tormeria.howear.view.user.moveAbout;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

public class MoveAboutActivity_ViewBinding implements Unbinder {
  private MoveAboutActivity target;

  public MoveAboutActivity_ViewBinding(MoveAboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoveAboutActivity_ViewBinding(MoveAboutActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", MyTopBar.class);
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.mSlidingTabLayout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MoveAboutActivity target = this.target;
    // Clearing the target first makes any repeated unbind throw here rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mSlidingTabLayout = null;
    target.mViewPager = null;
  }
}
