/*
 * Binds the views of the family user info screen into FamilyUserInfoActivity's fields and sends
 * clicks on the next button and the edit icon to its onClick method. The constructor looks up each
 * view by id under the given root and assigns it to the activity. unbind later nulls those same
 * fields and detaches both click listeners. Binding must happen before the activity reads any of
 * these fields, and unbind may be called only once.
 */
package com.tormeria.howear.view.home.FamilyHealth;

import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

import leo.work.support.widget.CircleImageView;
import leo.work.support.widget.TopBar;

public class FamilyUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null and checks it to detect a second call.
   */
  private FamilyUserInfoActivity target;

  /**
   * Views that were given click listeners, kept so that unbind can remove those listeners again.
   */
  private View btnNextView;
  private View ivEditView;

  @UiThread
  public FamilyUserInfoActivity_ViewBinding(FamilyUserInfoActivity target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyUserInfoActivity_ViewBinding(final FamilyUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, with the quoted description in the message, if the id is
    // missing or the view has another type. A layout change therefore fails at bind time rather
    // than showing up later as a null field.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
    target.tv9 = Utils.findRequiredViewAsType(source, R.id.tv9, "field 'tv9'", TextView.class);
    target.mSwitch1 = Utils.findRequiredViewAsType(source, R.id.mSwitch1, "field 'mSwitch1'", Switch.class);
    target.mSwitch2 = Utils.findRequiredViewAsType(source, R.id.mSwitch2, "field 'mSwitch2'", Switch.class);
    target.mSwitch3 = Utils.findRequiredViewAsType(source, R.id.mSwitch3, "field 'mSwitch3'", Switch.class);
    target.mSwitch4 = Utils.findRequiredViewAsType(source, R.id.mSwitch4, "field 'mSwitch4'", Switch.class);
    target.mSwitch5 = Utils.findRequiredViewAsType(source, R.id.mSwitch5, "field 'mSwitch5'", Switch.class);
    target.mSwitch6 = Utils.findRequiredViewAsType(source, R.id.mSwitch6, "field 'mSwitch6'", Switch.class);
    target.mSwitch7 = Utils.findRequiredViewAsType(source, R.id.mSwitch7, "field 'mSwitch7'", Switch.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    // btn_next is looked up once and serves both as the btnNext field, cast to Button, and as a
    // click target.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    // The debouncing listener ignores further clicks that arrive right after one has been handled,
    // so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_edit gets no field, only a listener. It shares onClick with btn_next, which is passed the
    // clicked view so the two can be told apart.
    view = Utils.findRequiredView(source, R.id.iv_edit, "method 'onClick'");
    ivEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyUserInfoActivity target = this.target;
    // A second unbind throws here instead of failing later on the listener views that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mNestedScrollView = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.tv8 = null;
    target.tv9 = null;
    target.mSwitch1 = null;
    target.mSwitch2 = null;
    target.mSwitch3 = null;
    target.mSwitch4 = null;
    target.mSwitch5 = null;
    target.mSwitch6 = null;
    target.mSwitch7 = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvMessage = null;
    target.btnNext = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so these views
    // no longer keep it reachable.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    ivEditView.setOnClickListener(null);
    ivEditView = null;
  }
}
