/*
 * Collects fourteen child views of the fragment_overseas_wei_life layout into public final fields:
 * a SmartRefreshLayout, a Banner, five RecyclerViews, six AppCompatTextViews and an inner
 * LinearLayoutCompat, under a LinearLayoutCompat root. Both inflate overloads inflate the layout
 * unattached, optionally add it to a parent and call bind. bind resolves the fourteen ids in a
 * fixed order, alphabetical by id name and matching the field order. It then either returns a
 * fully populated binding or throws NullPointerException naming the first id it could not find, so
 * a partly filled binding never exists.
 */
package com.tormeria.feature.weilife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tormeria.feature.weilife.R;
import com.youth.banner.Banner;

public final class FragmentOverseasWeiLifeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView tabBottomName;

  @NonNull
  public final AppCompatTextView tabMiddleInfoName;

  @NonNull
  public final AppCompatTextView tabTopName;

  @NonNull
  public final Banner weiLifeBanner;

  @NonNull
  public final LinearLayoutCompat weiLifeLabelLayout;

  @NonNull
  public final AppCompatTextView weiLifeLabelMoreBottom;

  @NonNull
  public final AppCompatTextView weiLifeLabelMoreMiddleInfo;

  @NonNull
  public final AppCompatTextView weiLifeLabelMoreTop;

  @NonNull
  public final RecyclerView weiLifeTabBottom;

  @NonNull
  public final RecyclerView weiLifeTabGrid;

  @NonNull
  public final RecyclerView weiLifeTabLink;

  @NonNull
  public final RecyclerView weiLifeTabMiddleInfo;

  @NonNull
  public final RecyclerView weiLifeTabTop;

  /**
   * Parameters follow the field order and the order of bind's lookups. Many share a type, six text
   * views and five RecyclerViews, so swapping two arguments still compiles but binds the wrong
   * view; keep this list and the call in bind aligned.
   */
  private FragmentOverseasWeiLifeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull AppCompatTextView tabBottomName,
      @NonNull AppCompatTextView tabMiddleInfoName, @NonNull AppCompatTextView tabTopName,
      @NonNull Banner weiLifeBanner, @NonNull LinearLayoutCompat weiLifeLabelLayout,
      @NonNull AppCompatTextView weiLifeLabelMoreBottom,
      @NonNull AppCompatTextView weiLifeLabelMoreMiddleInfo,
      @NonNull AppCompatTextView weiLifeLabelMoreTop, @NonNull RecyclerView weiLifeTabBottom,
      @NonNull RecyclerView weiLifeTabGrid, @NonNull RecyclerView weiLifeTabLink,
      @NonNull RecyclerView weiLifeTabMiddleInfo, @NonNull RecyclerView weiLifeTabTop) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.tabBottomName = tabBottomName;
    this.tabMiddleInfoName = tabMiddleInfoName;
    this.tabTopName = tabTopName;
    this.weiLifeBanner = weiLifeBanner;
    this.weiLifeLabelLayout = weiLifeLabelLayout;
    this.weiLifeLabelMoreBottom = weiLifeLabelMoreBottom;
    this.weiLifeLabelMoreMiddleInfo = weiLifeLabelMoreMiddleInfo;
    this.weiLifeLabelMoreTop = weiLifeLabelMoreTop;
    this.weiLifeTabBottom = weiLifeTabBottom;
    this.weiLifeTabGrid = weiLifeTabGrid;
    this.weiLifeTabLink = weiLifeTabLink;
    this.weiLifeTabMiddleInfo = weiLifeTabMiddleInfo;
    this.weiLifeTabTop = weiLifeTabTop;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOverseasWeiLifeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOverseasWeiLifeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching returns the layout root itself, which bind
    // expects to be a LinearLayoutCompat. Passing true here would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_overseas_wei_life, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true; parent must then be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOverseasWeiLifeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.refresh_layout;
      // The search covers the descendants of rootView, so the refresh layout may be nested at any
      // depth; the same holds for every lookup below.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_bottom_name;
      AppCompatTextView tabBottomName = ViewBindings.findChildViewById(rootView, id);
      if (tabBottomName == null) {
        break missingId;
      }

      id = R.id.tab_middleInfo_name;
      AppCompatTextView tabMiddleInfoName = ViewBindings.findChildViewById(rootView, id);
      if (tabMiddleInfoName == null) {
        break missingId;
      }

      id = R.id.tab_top_name;
      AppCompatTextView tabTopName = ViewBindings.findChildViewById(rootView, id);
      if (tabTopName == null) {
        break missingId;
      }

      id = R.id.wei_life_banner;
      // The result is cast to Banner, so an element with this id of another class throws
      // ClassCastException here rather than being treated as missing.
      Banner weiLifeBanner = ViewBindings.findChildViewById(rootView, id);
      if (weiLifeBanner == null) {
        break missingId;
      }

      id = R.id.wei_life_label_layout;
      LinearLayoutCompat weiLifeLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (weiLifeLabelLayout == null) {
        break missingId;
      }

      id = R.id.wei_life_label_more_bottom;
      AppCompatTextView weiLifeLabelMoreBottom = ViewBindings.findChildViewById(rootView, id);
      if (weiLifeLabelMoreBottom == null) {
        break missingId;
      }

      id = R.id.wei_life_label_more_middleInfo;
      AppCompatTextView weiLifeLabelMoreMiddleInfo = ViewBindings.findChildViewById(rootView, id);
      if (weiLifeLabelMoreMiddleInfo == null) {
        break missingId;
      }

      id = R.id.wei_life_label_more_top;
      AppCompatTextView weiLifeLabelMoreTop = ViewBindings.findChildViewById(rootView, id);
      if (weiLifeLabelMoreTop == null) {
        break missingId;
      }

      // The five RecyclerViews are checked last. If, say, wei_life_tab_grid and wei_life_tab_top
      // were both absent, the break after wei_life_tab_grid fires first and only that id is
      // reported.
      id = R.id.wei_life_tab_bottom;
      RecyclerView weiLifeTabBottom = ViewBindings.findChildViewById(rootView, id);
      if (weiLifeTabBottom == null) {
        break missingId;
      }

      id = R.id.wei_life_tab_grid;
      RecyclerView weiLifeTabGrid = ViewBindings.findChildViewById(rootView, id);
      if (weiLifeTabGrid == null) {
        break missingId;
      }

      id = R.id.wei_life_tab_link;
      RecyclerView weiLifeTabLink = ViewBindings.findChildViewById(rootView, id);
      if (weiLifeTabLink == null) {
        break missingId;
      }

      id = R.id.wei_life_tab_middleInfo;
      RecyclerView weiLifeTabMiddleInfo = ViewBindings.findChildViewById(rootView, id);
      if (weiLifeTabMiddleInfo == null) {
        break missingId;
      }

      id = R.id.wei_life_tab_top;
      RecyclerView weiLifeTabTop = ViewBindings.findChildViewById(rootView, id);
      if (weiLifeTabTop == null) {
        break missingId;
      }

      // Throws ClassCastException if every lookup passes but rootView is not a LinearLayoutCompat.
      return new FragmentOverseasWeiLifeBinding((LinearLayoutCompat) rootView, refreshLayout,
          tabBottomName, tabMiddleInfoName, tabTopName, weiLifeBanner, weiLifeLabelLayout,
          weiLifeLabelMoreBottom, weiLifeLabelMoreMiddleInfo, weiLifeLabelMoreTop,
          weiLifeTabBottom, weiLifeTabGrid, weiLifeTabLink, weiLifeTabMiddleInfo,
          weiLifeTabTop);
    }
    // Converts the saved id to its full resource name, for example package:id/wei_life_tab_top, so
    // the message names the element the layout must contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
