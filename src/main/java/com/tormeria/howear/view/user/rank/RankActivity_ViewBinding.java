/*
 * Fills RankActivity's view fields with views found by ID under a source view and routes taps on
 * the like row to the activity's onClick through a debounced listener. The constructor must run
 * after the activity's layout is in place, because each required lookup throws when its view is
 * missing. unbind reverses the work: it nulls every field, removes the like row's listener and
 * drops the target, so a second call throws.
 */
package com.tormeria.howear.view.user.rank;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

import leo.work.support.widget.CircleImageView;

public class RankActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private RankActivity target;

  /**
   * The like row is kept separately so unbind can remove the click listener attached to it.
   */
  private View llLikeView;

  /**
   * The single-argument form searches the whole window through its decor view.
   */
  public RankActivity_ViewBinding(RankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RankActivity_ViewBinding(final RankActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", MyTopBar.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivCoverAvatar = Utils.findRequiredViewAsType(source, R.id.iv_coverAvatar, "field 'ivCoverAvatar'", CircleImageView.class);
    target.tvCoverName = Utils.findRequiredViewAsType(source, R.id.tv_coverName, "field 'tvCoverName'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivCountry = Utils.findRequiredViewAsType(source, R.id.iv_country, "field 'ivCountry'", CircleImageView.class);
    target.tvStepCount = Utils.findRequiredViewAsType(source, R.id.tv_stepCount, "field 'tvStepCount'", TextView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    // The like row is both a field and a click source, so it is found once, then cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.ll_like, "field 'llLike' and method 'onClick'");
    target.llLike = Utils.castView(view, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    llLikeView = view;
    // The debouncing listener drops rapid repeat taps, so onClick is not run twice for one quick
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshLayout, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RankActivity target = this.target;
    // Guards against a second unbind after the fields have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.tv2 = null;
    target.mNestedScrollView = null;
    target.rlTop = null;
    target.ivBg = null;
    target.ivCoverAvatar = null;
    target.tvCoverName = null;
    target.tvRank = null;
    target.ivAvatar = null;
    target.ivVip = null;
    target.tvName = null;
    target.ivCountry = null;
    target.tvStepCount = null;
    target.tvLike = null;
    target.ivLike = null;
    target.llLike = null;
    target.mPullToRefreshLayout = null;
    target.mRecyclerView = null;

    // The listener captures the activity, so detaching it stops the view from keeping the activity
    // reachable after unbind.
    llLikeView.setOnClickListener(null);
    llLikeView = null;
  }
}
