/*
 * Binds GuideActivity's annotated fields to views found in a source view and sends clicks on the
 * skip text and the login button to its onClick. unbind clears all of this again. The one-argument
 * constructor uses the window's decor view as the source. The two clicked views are kept so unbind
 * can remove their listeners.
 */
package com.tormeria.howear.view.app.guide;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View tvJumpView;
  private View btnLoginView;

  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.indicator1 = Utils.findRequiredView(source, R.id.indicator1, "field 'indicator1'");
    target.indicator2 = Utils.findRequiredView(source, R.id.indicator2, "field 'indicator2'");
    target.indicator3 = Utils.findRequiredView(source, R.id.indicator3, "field 'indicator3'");
    // One lookup serves both the field and the click listener. castView then checks that the view
    // is a TextView before it is assigned.
    view = Utils.findRequiredView(source, R.id.tv_jump, "field 'tvJump' and method 'onClick'");
    target.tvJump = Utils.castView(view, R.id.tv_jump, "field 'tvJump'", TextView.class);
    tvJumpView = view;
    // doClick passes on the clicked view, so onClick can switch on its id. The debouncing base
    // class drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // unbind may run only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.indicator1 = null;
    target.indicator2 = null;
    target.indicator3 = null;
    target.tvJump = null;
    target.btnLogin = null;

    // Removing the listeners drops the anonymous instances that hold the captured target activity.
    tvJumpView.setOnClickListener(null);
    tvJumpView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
