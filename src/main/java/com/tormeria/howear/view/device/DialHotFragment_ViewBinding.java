/*
 * Connects a fragment to the views of its layout: every view the fragment needs is looked up by
 * resource id under one root view and stored in a field of the fragment, and fifteen views get a
 * click listener that forwards to the fragment's single onViewClicked method. The constructor does
 * all lookups and listener wiring at once. The clicked views are also kept in this object's own
 * fields, because unbind must later detach their listeners. The required order is construction,
 * then exactly one call to unbind; a second call throws.
 */
package com.tormeria.howear.view.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.youth.banner.Banner;

public class DialHotFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private DialHotFragment target;

  /**
   * Holds the view that received a listener so unbind can remove it; the other fourteen View
   * fields below serve the same purpose.
   */
  private View customizeClick;

  private View newestClick;

  private View rankClick;

  private View simpleClick;

  private View cartoonsClick;

  private View colorClick;

  private View businessClick;

  private View dataClick;

  /**
   * The seven row fields from here on hold views that only get a click listener and are never
   * stored in the fragment, so these fields are the only references unbind can use to clear them.
   */
  private View hotRow;

  private View newRow;

  private View simpleRow;

  private View cartoonsRow;

  private View colorRow;

  private View businessRow;

  private View dataRow;

  /**
   * Expects source to be the inflated root containing every id used below; if any id is missing,
   * or a view has the wrong type, the lookup throws, and its message includes the descriptive
   * string passed in.
   */
  public DialHotFragment_ViewBinding(final DialHotFragment target, View source) {
    this.target = target;

    // Reused scratch variable for each view that needs both a field assignment and a listener.
    View view;
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tv6'", TextView.class);
    // llCustomize gets the raw View with no cast, unlike the other ll_ views, which are cast to
    // LinearLayout below.
    view = Utils.findRequiredView(source, R.id.ll_customize, "field 'llCustomize' and method 'onViewClicked'");
    target.llCustomize = view;
    customizeClick = view;
    // A debouncing listener drops a click that arrives straight after one it already handled, so a
    // quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view; since all fifteen listeners call the same method, the fragment
        // has to tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", Banner.class);
    // The numbered ids do not follow field order: mRecyclerView3 goes to mRecyclerViewData, while
    // 4 to 7 go to Simple, Cartoons, Color and Business, so a layout change must keep this exact
    // pairing.
    target.mRecyclerViewHot = Utils.findRequiredViewAsType(source, R.id.mRecyclerView1, "field 'mRecyclerViewHot'", RecyclerView.class);
    target.mRecyclerViewNew = Utils.findRequiredViewAsType(source, R.id.mRecyclerView2, "field 'mRecyclerViewNew'", RecyclerView.class);
    target.mRecyclerViewData = Utils.findRequiredViewAsType(source, R.id.mRecyclerView3, "field 'mRecyclerViewData'", RecyclerView.class);
    target.mRecyclerViewSimple = Utils.findRequiredViewAsType(source, R.id.mRecyclerView4, "field 'mRecyclerViewSimple'", RecyclerView.class);
    target.mRecyclerViewCartoons = Utils.findRequiredViewAsType(source, R.id.mRecyclerView5, "field 'mRecyclerViewCartoons'", RecyclerView.class);
    target.mRecyclerViewColor = Utils.findRequiredViewAsType(source, R.id.mRecyclerView6, "field 'mRecyclerViewColor'", RecyclerView.class);
    target.mRecyclerViewBusiness = Utils.findRequiredViewAsType(source, R.id.mRecyclerView7, "field 'mRecyclerViewBusiness'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_newest, "field 'llNewest' and method 'onViewClicked'");
    // Lookup and cast are separate steps so that the uncast view can be kept in newestClick for
    // the listener, while the fragment gets the LinearLayout-typed reference.
    target.llNewest = Utils.castView(view, R.id.ll_newest, "field 'llNewest'", LinearLayout.class);
    newestClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rank, simple, cartoons, color, business and data headers below repeat the same pattern:
    // look up, cast, keep for unbind, attach listener.
    view = Utils.findRequiredView(source, R.id.ll_rank, "field 'llRank' and method 'onViewClicked'");
    target.llRank = Utils.castView(view, R.id.ll_rank, "field 'llRank'", LinearLayout.class);
    rankClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_simple, "field 'llSimple' and method 'onViewClicked'");
    target.llSimple = Utils.castView(view, R.id.ll_simple, "field 'llSimple'", LinearLayout.class);
    simpleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cartoons, "field 'llCartoons' and method 'onViewClicked'");
    target.llCartoons = Utils.castView(view, R.id.ll_cartoons, "field 'llCartoons'", LinearLayout.class);
    cartoonsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_color, "field 'llColor' and method 'onViewClicked'");
    target.llColor = Utils.castView(view, R.id.ll_color, "field 'llColor'", LinearLayout.class);
    colorClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_business, "field 'llBusiness' and method 'onViewClicked'");
    target.llBusiness = Utils.castView(view, R.id.ll_business, "field 'llBusiness'", LinearLayout.class);
    businessClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_data, "field 'llData' and method 'onViewClicked'");
    target.llData = Utils.castView(view, R.id.ll_data, "field 'llData'", LinearLayout.class);
    dataClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // More text fields are bound after the click headers, so the order of lookups does not match
    // the tv numbering of the fields.
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv_7, "field 'tv7'", TextView.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv_8, "field 'tv8'", TextView.class);
    target.tv9 = Utils.findRequiredViewAsType(source, R.id.tv_9, "field 'tv9'", TextView.class);
    target.tv10 = Utils.findRequiredViewAsType(source, R.id.tv_10, "field 'tv10'", TextView.class);
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv_11, "field 'tv11'", TextView.class);
    target.tv12 = Utils.findRequiredViewAsType(source, R.id.tv_12, "field 'tv12'", TextView.class);
    target.tv13 = Utils.findRequiredViewAsType(source, R.id.tv_13, "field 'tv13'", TextView.class);
    target.tv14 = Utils.findRequiredViewAsType(source, R.id.tv_14, "field 'tv14'", TextView.class);
    // From tv15 onward the ids have no underscore (tv15, not tv_15), while tv_1 to tv_14 do; a
    // rename must match the layout exactly, or construction fails.
    target.tv15 = Utils.findRequiredViewAsType(source, R.id.tv15, "field 'tv15'", TextView.class);
    target.tv16 = Utils.findRequiredViewAsType(source, R.id.tv16, "field 'tv16'", TextView.class);
    target.tv17 = Utils.findRequiredViewAsType(source, R.id.tv17, "field 'tv17'", TextView.class);
    target.tv18 = Utils.findRequiredViewAsType(source, R.id.tv18, "field 'tv18'", TextView.class);
    target.tv19 = Utils.findRequiredViewAsType(source, R.id.tv19, "field 'tv19'", TextView.class);
    target.tv20 = Utils.findRequiredViewAsType(source, R.id.tv20, "field 'tv20'", TextView.class);
    target.tv21 = Utils.findRequiredViewAsType(source, R.id.tv21, "field 'tv21'", TextView.class);
    target.tv22 = Utils.findRequiredViewAsType(source, R.id.tv22, "field 'tv22'", TextView.class);
    target.tv23 = Utils.findRequiredViewAsType(source, R.id.tv23, "field 'tv23'", TextView.class);
    // Seven image views, bound the same way as the text fields, with no listeners attached.
    target.ivNoData1 = Utils.findRequiredViewAsType(source, R.id.iv_noData1, "field 'ivNoData1'", ImageView.class);
    target.ivNoData2 = Utils.findRequiredViewAsType(source, R.id.iv_noData2, "field 'ivNoData2'", ImageView.class);
    target.ivNoData3 = Utils.findRequiredViewAsType(source, R.id.iv_noData3, "field 'ivNoData3'", ImageView.class);
    target.ivNoData4 = Utils.findRequiredViewAsType(source, R.id.iv_noData4, "field 'ivNoData4'", ImageView.class);
    target.ivNoData5 = Utils.findRequiredViewAsType(source, R.id.iv_noData5, "field 'ivNoData5'", ImageView.class);
    target.ivNoData6 = Utils.findRequiredViewAsType(source, R.id.iv_noData6, "field 'ivNoData6'", ImageView.class);
    target.ivNoData7 = Utils.findRequiredViewAsType(source, R.id.iv_noData7, "field 'ivNoData7'", ImageView.class);
    // For the rl_ rows the descriptive string names only the method, because no fragment field
    // receives these views.
    view = Utils.findRequiredView(source, R.id.rl_hot, "method 'onViewClicked'");
    hotRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_new, "method 'onViewClicked'");
    newRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_simple, "method 'onViewClicked'");
    simpleRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cartoons, "method 'onViewClicked'");
    cartoonsRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_color, "method 'onViewClicked'");
    colorRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_business, "method 'onViewClicked'");
    businessRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last of the fifteen listeners; each one calls the same target method and differs only in the
    // view it is attached to.
    view = Utils.findRequiredView(source, R.id.rl_data, "method 'onViewClicked'");
    dataRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Drops every view reference the constructor gave the fragment and detaches all fifteen
   * listeners, after which neither side holds the other.
   */
  @Override
  public void unbind() {
    // target is read into a local before the field is cleared, so the fragment can still be
    // reached for the cleanup below.
    DialHotFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before any cleanup means that if a later step throws, the binding still
    // counts as cleared.
    this.target = null;

    // Setting each fragment field to null lets the fragment outlive its view hierarchy without
    // keeping those views reachable.
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.llCustomize = null;
    target.mBanner = null;
    target.mRecyclerViewHot = null;
    target.mRecyclerViewNew = null;
    target.mRecyclerViewData = null;
    target.mRecyclerViewSimple = null;
    target.mRecyclerViewCartoons = null;
    target.mRecyclerViewColor = null;
    target.mRecyclerViewBusiness = null;
    target.llNewest = null;
    target.llRank = null;
    target.llSimple = null;
    target.llCartoons = null;
    target.llColor = null;
    target.llBusiness = null;
    target.llData = null;
    target.tv7 = null;
    target.tv8 = null;
    target.tv9 = null;
    target.tv10 = null;
    target.tv11 = null;
    target.tv12 = null;
    target.tv13 = null;
    target.tv14 = null;
    target.tv15 = null;
    target.tv16 = null;
    target.tv17 = null;
    target.tv18 = null;
    target.tv19 = null;
    target.tv20 = null;
    target.tv21 = null;
    target.tv22 = null;
    target.tv23 = null;
    target.ivNoData1 = null;
    target.ivNoData2 = null;
    target.ivNoData3 = null;
    target.ivNoData4 = null;
    target.ivNoData5 = null;
    target.ivNoData6 = null;
    target.ivNoData7 = null;

    // Each listener captures target, so a view kept alive elsewhere would keep the fragment alive;
    // removing the listener breaks that link, and nulling the field here drops this object's own
    // reference to the view.
    customizeClick.setOnClickListener(null);
    customizeClick = null;
    newestClick.setOnClickListener(null);
    newestClick = null;
    rankClick.setOnClickListener(null);
    rankClick = null;
    simpleClick.setOnClickListener(null);
    simpleClick = null;
    cartoonsClick.setOnClickListener(null);
    cartoonsClick = null;
    colorClick.setOnClickListener(null);
    colorClick = null;
    businessClick.setOnClickListener(null);
    businessClick = null;
    dataClick.setOnClickListener(null);
    dataClick = null;
    // The row views get the same cleanup; they are reachable only through these fields, so
    // skipping them would leave their listeners attached.
    hotRow.setOnClickListener(null);
    hotRow = null;
    newRow.setOnClickListener(null);
    newRow = null;
    simpleRow.setOnClickListener(null);
    simpleRow = null;
    cartoonsRow.setOnClickListener(null);
    cartoonsRow = null;
    colorRow.setOnClickListener(null);
    colorRow = null;
    businessRow.setOnClickListener(null);
    businessRow = null;
    // This is the last listener removed; after this point the binding holds no views and no
    // target.
    dataRow.setOnClickListener(null);
    dataRow = null;
  }
}
