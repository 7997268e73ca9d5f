/*
 * Connects BecomeVIPActivity's view fields and click handlers to the views of its layout, which is
 * what ButterKnife.bind(activity) sets up, and undoes this in unbind. The constructor looks up
 * each view by ID and fails if one is missing or has the wrong type. It sends clicks on
 * tv_protocol, tv_pay and ll_protocol to onViewClicked. unbind clears the fields and removes those
 * three listeners.
 */
package com.tormeria.howear.view.user.user;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

public class BecomeVIPActivity_ViewBinding implements Unbinder {
  private BecomeVIPActivity target;

  /**
   * Kept only so unbind can remove the tv_protocol click listener; view7f080236 and view7f080224
   * do the same for tv_pay and ll_protocol.
   */
  private View view7f080231;

  private View view7f080224;

  private View view7f080236;

  public BecomeVIPActivity_ViewBinding(BecomeVIPActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this is built.
    this(target, target.getWindow().getDecorView());
  }

  public BecomeVIPActivity_ViewBinding(BecomeVIPActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException naming the field when the ID is absent, and
    // the cast throws when the view has another class.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", MyTopBar.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip1'", TextView.class);
    target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tvTip2'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
    // The view is looked up once and serves both the field and the click listener, hence the
    // combined description.
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onViewClicked'");
    target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    view7f080231 = view;
    // ButterKnife's debouncing listener drops clicks that arrive before the previous click's
    // dispatch has finished, so a fast double tap yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.mGridView, "field 'mGridView'", GridView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    view7f080236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_protocol has no field; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.ll_protocol, "method 'onViewClicked'");
    view7f080224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BecomeVIPActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.ivAvatar = null;
    target.ivVip = null;
    target.tvName = null;
    target.tvTip1 = null;
    target.tvTip2 = null;
    target.mRecyclerView = null;
    target.ivSelected = null;
    target.tvProtocol = null;
    target.mGridView = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tvPay = null;

    // Removing the listeners drops the views' references back to the activity.
    view7f080231.setOnClickListener(null);
    view7f080231 = null;
    view7f080236.setOnClickListener(null);
    view7f080236 = null;
    view7f080224.setOnClickListener(null);
    view7f080224 = null;
  }
}
