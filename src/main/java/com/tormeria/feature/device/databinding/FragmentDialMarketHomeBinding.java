/*
 * Binds fifteen required children of a ConstraintLayout-rooted layout. Two of them are included
 * sub-layouts, which are held as their own binding types instead of raw views. inflate builds the
 * tree and calls bind. bind walks the ids in a fixed order, turning each include into a nested
 * binding as soon as its view is found, and throws naming the first id that has no view.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.ad.ScenarioBannerView;
import com.tormeria.feature.device.R;
import com.tormeria.feature.device.dial.view.DialLoopBanner;
import com.tormeria.feature.device.dial.view.DialNudgeBar;

/**
 * 表盘市场首页
 */
public final class FragmentDialMarketHomeBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot; it is not one of the fifteen looked-up views.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView adCloseIv;

  @NonNull
  public final AppCompatImageView adFloatIv;

  @NonNull
  public final DialLoopBanner banner;

  @NonNull
  public final CardView cardBanner;

  /**
   * Typed as a binding, not a view: bind passes the view found under include_dial_member_entry to
   * LayoutDialMemberEntryBinding.bind and stores the result.
   */
  @NonNull
  public final LayoutDialMemberEntryBinding includeDialMemberEntry;

  @NonNull
  public final LinearLayout llHotSearch;

  @NonNull
  public final LinearLayout llSearchBar;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvDial;

  @NonNull
  public final RecyclerView rvHotSearch;

  /**
   * Same pattern as includeDialMemberEntry, using the view found under skeleton_container.
   */
  @NonNull
  public final LayoutDialMarketSkeletonBinding skeletonContainer;

  @NonNull
  public final TextView tvSearchHint;

  @NonNull
  public final DialNudgeBar viewDialNudgeBar;

  @NonNull
  public final ScenarioBannerView viewScenarioBanner;

  /**
   * Private and reached only from bind, whose argument list must follow this parameter order.
   * Several neighbours share types, such as the three RecyclerView parameters, so a swap would
   * compile.
   */
  private FragmentDialMarketHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView adCloseIv, @NonNull AppCompatImageView adFloatIv,
      @NonNull DialLoopBanner banner, @NonNull CardView cardBanner,
      @NonNull LayoutDialMemberEntryBinding includeDialMemberEntry,
      @NonNull LinearLayout llHotSearch, @NonNull LinearLayout llSearchBar,
      @NonNull NestedScrollView nsvContent, @NonNull RecyclerView rvCategory,
      @NonNull RecyclerView rvDial, @NonNull RecyclerView rvHotSearch,
      @NonNull LayoutDialMarketSkeletonBinding skeletonContainer, @NonNull TextView tvSearchHint,
      @NonNull DialNudgeBar viewDialNudgeBar, @NonNull ScenarioBannerView viewScenarioBanner) {
    this.rootView = rootView;
    this.adCloseIv = adCloseIv;
    this.adFloatIv = adFloatIv;
    this.banner = banner;
    this.cardBanner = cardBanner;
    this.includeDialMemberEntry = includeDialMemberEntry;
    this.llHotSearch = llHotSearch;
    this.llSearchBar = llSearchBar;
    this.nsvContent = nsvContent;
    this.rvCategory = rvCategory;
    this.rvDial = rvDial;
    this.rvHotSearch = rvHotSearch;
    this.skeletonContainer = skeletonContainer;
    this.tvSearchHint = tvSearchHint;
    this.viewDialNudgeBar = viewDialNudgeBar;
    this.viewScenarioBanner = viewScenarioBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialMarketHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialMarketHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the inflated root. When attachToParent is true,
    // addView attaches it, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_dial_market_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows any addView, so a failed lookup still leaves the root in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDialMarketHomeBinding bind(@NonNull View rootView) {
    // Set before every lookup, including the two include ids, so the error path can name whichever
    // lookup failed.
    int id;
    missingId: {
      id = R.id.ad_close_iv;
      AppCompatImageView adCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (adCloseIv == null) {
        break missingId;
      }

      id = R.id.ad_float_iv;
      AppCompatImageView adFloatIv = ViewBindings.findChildViewById(rootView, id);
      if (adFloatIv == null) {
        break missingId;
      }

      id = R.id.banner;
      DialLoopBanner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.card_banner;
      CardView cardBanner = ViewBindings.findChildViewById(rootView, id);
      if (cardBanner == null) {
        break missingId;
      }

      id = R.id.include_dial_member_entry;
      // Only presence is checked at this step, with the result typed as plain View; the nested
      // bind call below receives it.
      View includeDialMemberEntry = ViewBindings.findChildViewById(rootView, id);
      if (includeDialMemberEntry == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always gets a non-null view. id is not
      // updated by the nested call, and anything it throws propagates out of this bind unchanged
      // rather than through the message built below.
      LayoutDialMemberEntryBinding binding_includeDialMemberEntry = LayoutDialMemberEntryBinding.bind(includeDialMemberEntry);

      id = R.id.ll_hot_search;
      LinearLayout llHotSearch = ViewBindings.findChildViewById(rootView, id);
      if (llHotSearch == null) {
        break missingId;
      }

      id = R.id.ll_search_bar;
      LinearLayout llSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (llSearchBar == null) {
        break missingId;
      }

      id = R.id.nsv_content;
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.rv_category;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.rv_dial;
      RecyclerView rvDial = ViewBindings.findChildViewById(rootView, id);
      if (rvDial == null) {
        break missingId;
      }

      id = R.id.rv_hot_search;
      RecyclerView rvHotSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvHotSearch == null) {
        break missingId;
      }

      id = R.id.skeleton_container;
      // Second include: the same presence check, then a nested bind, before the remaining lookups
      // continue.
      View skeletonContainer = ViewBindings.findChildViewById(rootView, id);
      if (skeletonContainer == null) {
        break missingId;
      }
      LayoutDialMarketSkeletonBinding binding_skeletonContainer = LayoutDialMarketSkeletonBinding.bind(skeletonContainer);

      id = R.id.tv_search_hint;
      TextView tvSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHint == null) {
        break missingId;
      }

      id = R.id.view_dial_nudge_bar;
      // DialNudgeBar and ScenarioBannerView are looked up the same way as stock widgets; a
      // different class under the id throws ClassCastException at the assignment.
      DialNudgeBar viewDialNudgeBar = ViewBindings.findChildViewById(rootView, id);
      if (viewDialNudgeBar == null) {
        break missingId;
      }

      id = R.id.view_scenario_banner;
      ScenarioBannerView viewScenarioBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewScenarioBanner == null) {
        break missingId;
      }

      // Reached only after all fifteen steps pass; the two include slots receive the nested
      // bindings, not the Views found for them.
      return new FragmentDialMarketHomeBinding((ConstraintLayout) rootView, adCloseIv, adFloatIv,
          banner, cardBanner, binding_includeDialMemberEntry, llHotSearch, llSearchBar, nsvContent,
          rvCategory, rvDial, rvHotSearch, binding_skeletonContainer, tvSearchHint,
          viewDialNudgeBar, viewScenarioBanner);
    }
    // Example: if ad_close_iv and ad_float_iv exist but banner does not, id equals banner's id and
    // the message ends with the resource name for banner; later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
