/*
 * Connects SportFragment's annotated view fields to the views in a given root by id, and clears
 * them again on unbind. The constructor looks up each id with ButterKnife's required-view helpers,
 * which throw when an id is missing or, for typed lookups, when the view has the wrong class; the
 * field name goes into the message. unbind drops the fragment reference first and then nulls every
 * field, so a second call throws.
 */
package com.tormeria.howear.view.sport;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.google.android.material.tabs.TabLayout;
import com.tormeria.howear.R;

public class SportFragment_ViewBinding implements Unbinder {
  private SportFragment target;

  @UiThread
  public SportFragment_ViewBinding(SportFragment target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.gps1 = Utils.findRequiredView(source, R.id.gps1, "field 'gps1'");
    target.gps2 = Utils.findRequiredView(source, R.id.gps2, "field 'gps2'");
    target.gps3 = Utils.findRequiredView(source, R.id.gps3, "field 'gps3'");
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mMapView, "field 'mMapView'", TextureMapView.class);
    target.mViewPager2 = Utils.findRequiredViewAsType(source, R.id.mViewPager2, "field 'mViewPager2'", ViewPager2.class);
    target.llTitle = Utils.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    target.llAll = Utils.findRequiredView(source, R.id.ll_all, "field 'llAll'");
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.tvTitle = null;
    target.mTabLayout = null;
    target.gps1 = null;
    target.gps2 = null;
    target.gps3 = null;
    target.mMapView = null;
    target.mViewPager2 = null;
    target.llTitle = null;
    target.llAll = null;
    target.tv1 = null;
    target.tv2 = null;
    target.mRecyclerView = null;
  }
}
