/*
 * Connects ContactDetailActivity's fields and click handler to the views in its layout, looking
 * each one up by id under a root view. Six rows get a debounced click listener that forwards to
 * onViewClicked, which picks the action from the view id; one of them, ll_permission, has no
 * field. The clickable views are also held here, so that unbind can detach their listeners after
 * nulling the activity's fields.
 */
package com.tormeria.howear.view.discover.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

import leo.work.support.widget.CircleImageView;

public class ContactDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private ContactDetailActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners. ll_permission has no activity
   * field, so viewPermission is its only reference here.
   */
  private View viewRemarks;
  private View viewStar;
  private View viewHealthData;
  private View viewLocation;
  private View viewSend;
  private View viewPermission;

  public ContactDetailActivity_ViewBinding(ContactDetailActivity target) {
    // Searches the whole window through the decor view, so the layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public ContactDetailActivity_ViewBinding(final ContactDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, naming the
    // field in the message. A layout change therefore surfaces at bind time rather than as a later
    // NullPointerException.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", MyTopBar.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tvId, "field 'tvId'", TextView.class);
    // Each clickable row is found once and cast for its field before getting the listener. The
    // description names both the field and the method so that error messages identify them.
    view = Utils.findRequiredView(source, R.id.ll_remarks, "field 'llRemarks' and method 'onViewClicked'");
    target.llRemarks = Utils.castView(view, R.id.ll_remarks, "field 'llRemarks'", LinearLayout.class);
    viewRemarks = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a double tap
    // opens one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.mSwitch, "field 'mSwitch'", Switch.class);
    view = Utils.findRequiredView(source, R.id.ll_star, "field 'llStar' and method 'onViewClicked'");
    target.llStar = Utils.castView(view, R.id.ll_star, "field 'llStar'", LinearLayout.class);
    viewStar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_healthData, "field 'llHealthData' and method 'onViewClicked'");
    target.llHealthData = Utils.castView(view, R.id.ll_healthData, "field 'llHealthData'", LinearLayout.class);
    viewHealthData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'onViewClicked'");
    target.llLocation = Utils.castView(view, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_send, "field 'llSend' and method 'onViewClicked'");
    target.llSend = Utils.castView(view, R.id.ll_send, "field 'llSend'", LinearLayout.class);
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMessage1 = Utils.findRequiredViewAsType(source, R.id.ll_message1, "field 'llMessage1'", LinearLayout.class);
    target.llMessage2 = Utils.findRequiredViewAsType(source, R.id.ll_message2, "field 'llMessage2'", LinearLayout.class);
    target.ivSend = Utils.findRequiredViewAsType(source, R.id.iv_send, "field 'ivSend'", ImageView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    // Only a listener is attached here; no field receives this view.
    view = Utils.findRequiredView(source, R.id.ll_permission, "method 'onViewClicked'");
    viewPermission = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContactDetailActivity target = this.target;
    // A second unbind throws because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvNickName = null;
    target.tvId = null;
    target.llRemarks = null;
    target.mSwitch = null;
    target.llStar = null;
    target.llHealthData = null;
    target.llLocation = null;
    target.llSend = null;
    target.llMessage1 = null;
    target.llMessage2 = null;
    target.ivSend = null;
    target.tvSend = null;

    // Removing the listeners stops the views from holding references to this binding and, through
    // it, to the activity.
    viewRemarks.setOnClickListener(null);
    viewRemarks = null;
    viewStar.setOnClickListener(null);
    viewStar = null;
    viewHealthData.setOnClickListener(null);
    viewHealthData = null;
    viewLocation.setOnClickListener(null);
    viewLocation = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
    viewPermission.setOnClickListener(null);
    viewPermission = null;
  }
}
