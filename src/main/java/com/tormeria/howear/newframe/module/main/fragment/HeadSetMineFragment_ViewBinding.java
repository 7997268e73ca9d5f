/*
 * Connects HeadSetMineFragment's @BindView fields to the views in its inflated layout and sends
 * clicks on six of them to onViewClicked. Each required lookup throws IllegalStateException if the
 * id is missing or if the view has another type. Views with listeners are also kept in private
 * fields so unbind can detach the listeners after nulling the fragment's fields. tv_id and the
 * four text labels get no listener.
 */
package com.tormeria.howear.newframe.module.main.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

import leo.work.support.widget.CircleImageView;

public class HeadSetMineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it as the flag that the bindings are still live.
   */
  private HeadSetMineFragment target;

  /**
   * Private copies of the six clickable views; some share the fragment's field names but are
   * separate fields of this class.
   */
  private View llUserView;
  private View ll_setting;
  private View ll_issue;
  private View ll_about;
  private View tvName;
  private View ivAvatar;

  public HeadSetMineFragment_ViewBinding(final HeadSetMineFragment target, View source) {
    this.target = target;

    View view;
    // The four labels only receive text in initViews, so each is looked up and cast in one step
    // with no listener.
    target.tv9 = Utils.findRequiredViewAsType(source, R.id.tv_9, "field 'tv9'", TextView.class);
    target.tv10 = Utils.findRequiredViewAsType(source, R.id.tv_10, "field 'tv10'", TextView.class);
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv_11, "field 'tv11'", TextView.class);
    target.tv13 = Utils.findRequiredViewAsType(source, R.id.tv_13, "field 'tv13'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_user, "field 'll_user' and method 'onViewClicked'");
    target.ll_user = Utils.castView(view, R.id.ll_user, "field 'll_user'", LinearLayout.class);
    llUserView = view;
    // Every listener calls the same onViewClicked, which switches on the clicked view's id; the
    // debouncing base drops a tap that follows another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'll_setting' and method 'onViewClicked'");
    target.ll_setting = Utils.castView(view, R.id.ll_setting, "field 'll_setting'", LinearLayout.class);
    ll_setting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_issue, "field 'll_issue' and method 'onViewClicked'");
    target.ll_issue = Utils.castView(view, R.id.ll_issue, "field 'll_issue'", LinearLayout.class);
    ll_issue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "field 'll_about' and method 'onViewClicked'");
    target.ll_about = Utils.castView(view, R.id.ll_about, "field 'll_about'", LinearLayout.class);
    ll_about = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvName, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tvName, "field 'tvName'", TextView.class);
    tvName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_id is not in the fragment's @OnClick list, so it is bound without a listener.
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.ivAvatar, "field 'ivAvatar'", CircleImageView.class);
    ivAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HeadSetMineFragment target = this.target;
    // Guards against a second unbind; after the first call, target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv9 = null;
    target.tv10 = null;
    target.tv11 = null;
    target.tv13 = null;
    target.ll_user = null;
    target.ll_setting = null;
    target.ll_issue = null;
    target.ll_about = null;
    target.tvName = null;
    target.tv_id = null;
    target.ivAvatar = null;

    // Removing the listeners drops the anonymous classes' hold on the fragment, so the views no
    // longer reach it after unbinding.
    llUserView.setOnClickListener(null);
    llUserView = null;
    ll_setting.setOnClickListener(null);
    ll_setting = null;
    ll_issue.setOnClickListener(null);
    ll_issue = null;
    ll_about.setOnClickListener(null);
    ll_about = null;
    tvName.setOnClickListener(null);
    tvName = null;
    ivAvatar.setOnClickListener(null);
    ivAvatar = null;
  }
}
