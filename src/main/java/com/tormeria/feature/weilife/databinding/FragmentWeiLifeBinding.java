/*
 * Holds typed references to the views of the fragment_wei_life layout, so callers can reach them
 * without repeated lookups. The inflate overloads build the view tree from that layout and add it
 * to a parent only on request. They then pass the root to bind, which looks up all fourteen
 * required children by id in a fixed order. Only when every lookup succeeds does bind call the
 * private constructor, so every instance has every field set; otherwise the first id not found
 * ends in an exception naming it. All fields are final, so a binding stays tied to one view tree.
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

public final class FragmentWeiLifeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView tabExchangeName;

  @NonNull
  public final AppCompatTextView tabReturnName;

  @NonNull
  public final AppCompatTextView tabSelectName;

  @NonNull
  public final Banner weiLifeBanner;

  @NonNull
  public final LinearLayoutCompat weiLifeLabelLayout;

  @NonNull
  public final AppCompatTextView weiLifeLabelMoreExchange;

  @NonNull
  public final AppCompatTextView weiLifeLabelMoreReturn;

  @NonNull
  public final AppCompatTextView weiLifeLabelMoreSelect;

  @NonNull
  public final RecyclerView weiLifeTabExchange;

  @NonNull
  public final RecyclerView weiLifeTabGrid;

  @NonNull
  public final RecyclerView weiLifeTabReturn;

  @NonNull
  public final RecyclerView weiLifeTabSelect;

  @NonNull
  public final RecyclerView weiLifeTabSubBanner;

  /**
   * Private so that instances come only from bind, after each view has been found; it stores its
   * arguments unchanged.
   */
  private FragmentWeiLifeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull AppCompatTextView tabExchangeName,
      @NonNull AppCompatTextView tabReturnName, @NonNull AppCompatTextView tabSelectName,
      @NonNull Banner weiLifeBanner, @NonNull LinearLayoutCompat weiLifeLabelLayout,
      @NonNull AppCompatTextView weiLifeLabelMoreExchange,
      @NonNull AppCompatTextView weiLifeLabelMoreReturn,
      @NonNull AppCompatTextView weiLifeLabelMoreSelect,
      @NonNull RecyclerView weiLifeTabExchange, @NonNull RecyclerView weiLifeTabGrid,
      @NonNull RecyclerView weiLifeTabReturn, @NonNull RecyclerView weiLifeTabSelect,
      @NonNull RecyclerView weiLifeTabSubBanner) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.tabExchangeName = tabExchangeName;
    this.tabReturnName = tabReturnName;
    this.tabSelectName = tabSelectName;
    this.weiLifeBanner = weiLifeBanner;
    this.weiLifeLabelLayout = weiLifeLabelLayout;
    this.weiLifeLabelMoreExchange = weiLifeLabelMoreExchange;
    this.weiLifeLabelMoreReturn = weiLifeLabelMoreReturn;
    this.weiLifeLabelMoreSelect = weiLifeLabelMoreSelect;
    this.weiLifeTabExchange = weiLifeTabExchange;
    this.weiLifeTabGrid = weiLifeTabGrid;
    this.weiLifeTabReturn = weiLifeTabReturn;
    this.weiLifeTabSelect = weiLifeTabSelect;
    this.weiLifeTabSubBanner = weiLifeTabSubBanner;
  }

  /**
   * Returns the root stored at construction, typed as LinearLayoutCompat rather than plain View,
   * so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no layout params for the root from a container, and
   * nothing is attached.
   */
  @NonNull
  public static FragmentWeiLifeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attachToRoot false, so parent only supplies the root's
   * layout params and the call returns the new root rather than the parent. The addView below then
   * does the attaching, which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static FragmentWeiLifeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wei_life, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so if a required view is absent the exception is
    // thrown with the root already attached.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the expected ids, not only one inflated here. The root
   * itself must be a LinearLayoutCompat, or the cast in the final return throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentWeiLifeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // Checks run in the order listed and stop at the first failure. For example, with both
    // tab_return_name and wei_life_banner absent, the message names tab_return_name.
    missingId: {
      id = R.id.refresh_layout;
      // findChildViewById searches below rootView and returns null when nothing matches. The typed
      // local casts the generic result, so a view with this id but another class fails here with
      // ClassCastException, not through the null path.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_exchange_name;
      AppCompatTextView tabExchangeName = ViewBindings.findChildViewById(rootView, id);
      if (tabExchangeName == null) {
        break missingId;
      }

      id = R.id.tab_return_name;
      AppCompatTextView tabReturnName = ViewBindings.findChildViewById(rootView, id);
      if (tabReturnName == null) {
        break missingId;
      }

      id = R.id.tab_select_name;
      AppCompatTextView tabSelectName = ViewBindings.findChildViewById(rootView, id);
      if (tabSelectName == null) {
        break missingId;
      }

      id = R.id.wei_life_banner;
      Banner weiLifeBanner = ViewBindings.findChildViewById(rootView, id);
      if (weiLifeBanner == null) {
        break missingId;
      }

      id = R.id.wei_life_label_layout;
      LinearLayoutCompat weiLifeLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (weiLifeLabelLayout == null) {
        break missingId;
      }

      id = R.id.wei_life_label_more_exchange;
      AppCompatTextView weiLifeLabelMoreExchange = ViewBindings.findChildViewById(rootView, id);
      if (weiLifeLabelMoreExchange == null) {
        break missingId;
      }

      id = R.id.wei_life_label_more_return;
      AppCompatTextView weiLifeLabelMoreReturn = ViewBindings.findChildViewById(rootView, id);
      if (weiLifeLabelMoreReturn == null) {
        break missingId;
      }

      id = R.id.wei_life_label_more_select;
      AppCompatTextView weiLifeLabelMoreSelect = ViewBindings.findChildViewById(rootView, id);
      if (weiLifeLabelMoreSelect == null) {
        break missingId;
      }

      id = R.id.wei_life_tab_exchange;
      RecyclerView weiLifeTabExchange = ViewBindings.findChildViewById(rootView, id);
      if (weiLifeTabExchange == null) {
        break missingId;
      }

      id = R.id.wei_life_tab_grid;
      RecyclerView weiLifeTabGrid = ViewBindings.findChildViewById(rootView, id);
      if (weiLifeTabGrid == null) {
        break missingId;
      }

      id = R.id.wei_life_tab_return;
      RecyclerView weiLifeTabReturn = ViewBindings.findChildViewById(rootView, id);
      if (weiLifeTabReturn == null) {
        break missingId;
      }

      id = R.id.wei_life_tab_select;
      RecyclerView weiLifeTabSelect = ViewBindings.findChildViewById(rootView, id);
      if (weiLifeTabSelect == null) {
        break missingId;
      }

      id = R.id.wei_life_tab_sub_banner;
      RecyclerView weiLifeTabSubBanner = ViewBindings.findChildViewById(rootView, id);
      if (weiLifeTabSubBanner == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; this cast is the one place the root's
      // type is checked.
      return new FragmentWeiLifeBinding((LinearLayoutCompat) rootView, refreshLayout,
          tabExchangeName, tabReturnName, tabSelectName, weiLifeBanner, weiLifeLabelLayout,
          weiLifeLabelMoreExchange, weiLifeLabelMoreReturn, weiLifeLabelMoreSelect,
          weiLifeTabExchange, weiLifeTabGrid, weiLifeTabReturn, weiLifeTabSelect,
          weiLifeTabSubBanner);
    }
    // getResourceName turns the numeric id into its package:id/entry form, for example ending in
    // id/refresh_layout, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
