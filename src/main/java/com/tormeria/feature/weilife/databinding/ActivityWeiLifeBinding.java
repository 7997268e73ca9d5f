/*
 * Binds the activity_wei_life layout: fifteen required views under a LinearLayoutCompat root,
 * among them a SmartRefreshLayout, a Banner, the title bar and five RecyclerViews. inflate creates
 * the tree and passes it to bind, which resolves every view by id in a fixed order. bind calls the
 * private constructor only when no view is missing. The exchange, return and select groups each
 * have a name text view, a more text view and a RecyclerView, held as separate fields with no link
 * between them in this class.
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
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.weilife.R;
import com.youth.banner.Banner;

public final class ActivityWeiLifeBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayoutCompat. weiLifeLabelLayout shares that type but is a
   * separate view found by id, not the root.
   */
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
  public final MyTitleBar titleBar;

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
   * Private so each instance comes from bind with all fifteen views present; the arguments follow
   * the lookup order in bind.
   */
  private ActivityWeiLifeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull AppCompatTextView tabExchangeName,
      @NonNull AppCompatTextView tabReturnName, @NonNull AppCompatTextView tabSelectName,
      @NonNull MyTitleBar titleBar, @NonNull Banner weiLifeBanner,
      @NonNull LinearLayoutCompat weiLifeLabelLayout,
      @NonNull AppCompatTextView weiLifeLabelMoreExchange,
      @NonNull AppCompatTextView weiLifeLabelMoreReturn,
      @NonNull AppCompatTextView weiLifeLabelMoreSelect, @NonNull RecyclerView weiLifeTabExchange,
      @NonNull RecyclerView weiLifeTabGrid, @NonNull RecyclerView weiLifeTabReturn,
      @NonNull RecyclerView weiLifeTabSelect, @NonNull RecyclerView weiLifeTabSubBanner) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.tabExchangeName = tabExchangeName;
    this.tabReturnName = tabReturnName;
    this.tabSelectName = tabSelectName;
    this.titleBar = titleBar;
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

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false); without a parent the inflater ignores layout params on
   * the root element.
   */
  @NonNull
  public static ActivityWeiLifeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeiLifeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching happens after inflation and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wei_life, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeiLifeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // When a check breaks out, id still holds the id just searched, so only that one view is
    // reported and the remaining views are not looked up.
    missingId: {
      id = R.id.refresh_layout;
      // Searched first, so a layout missing both the refresh layout and the banner reports only
      // refresh_layout.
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

      // This id is named titleBar in mixed case, so a missing title bar gives a message ending in
      // id/titleBar.
      id = R.id.titleBar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The Banner and SmartRefreshLayout types come from libraries outside AndroidX; ViewBindings
      // finds them by id like any other view.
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

      // wei_life_tab_grid and wei_life_tab_sub_banner are RecyclerViews with no name or more text
      // view of their own in this class.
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

      // Last lookup; reaching the return below means all fifteen ids were found.
      id = R.id.wei_life_tab_sub_banner;
      RecyclerView weiLifeTabSubBanner = ViewBindings.findChildViewById(rootView, id);
      if (weiLifeTabSubBanner == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayoutCompat, even though
      // every child lookup succeeded.
      return new ActivityWeiLifeBinding((LinearLayoutCompat) rootView, refreshLayout,
          tabExchangeName, tabReturnName, tabSelectName, titleBar, weiLifeBanner,
          weiLifeLabelLayout, weiLifeLabelMoreExchange, weiLifeLabelMoreReturn,
          weiLifeLabelMoreSelect, weiLifeTabExchange, weiLifeTabGrid, weiLifeTabReturn,
          weiLifeTabSelect, weiLifeTabSubBanner);
    }
    // For example, with only wei_life_label_more_return absent, the message is Missing required
    // view with ID: <package>:id/wei_life_label_more_return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
