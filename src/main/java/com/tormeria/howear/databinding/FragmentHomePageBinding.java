/*
 * Gives typed access to the views of the home page layout, so callers do not repeat id lookups.
 * Callers get an instance from an inflate method, which inflates the layout and passes its root to
 * bind, or they call bind on a root inflated elsewhere. bind finds each required child by id in a
 * fixed order and wraps four included sub-layouts in their own binding objects. It then returns a
 * fully filled instance, or throws with the name of the first id it could not find. All fields are
 * final and set once in the private constructor, so an instance never changes which views it
 * refers to.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tormeria.commonui.expand.NestedStatusScrollView;
import com.tormeria.commonui.view.CommonNotifyView;
import com.tormeria.feature.course.databinding.LayoutCustomPlanAdBinding;
import com.tormeria.howear.R;

public final class FragmentHomePageBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. bind casts the root to LinearLayout, so the layout's
   * top-level view has to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adBannerContainer;

  /**
   * Holds the binding for an included sub-layout, not a plain view. Reach the included layout's
   * children through this object.
   */
  @NonNull
  public final LayoutCheckinBarBinding checkinBar;

  @NonNull
  public final FrameLayout flTrend;

  @NonNull
  public final LinearLayoutCompat headLineFl;

  @NonNull
  public final AppCompatImageView homePageGptIv;

  @NonNull
  public final ImageView ivMenuMore;

  @NonNull
  public final AppCompatImageView ivTopAd;

  /**
   * Same object as rootView. bind takes it straight from the root instead of searching the root's
   * children.
   */
  @NonNull
  public final LinearLayout layoutBg;

  @NonNull
  public final LayoutSportBinding llSport;

  @NonNull
  public final LinearLayoutCompat llTopAd;

  @NonNull
  public final NestedStatusScrollView mNestedScrollView;

  @NonNull
  public final CommonNotifyView notifyView;

  @NonNull
  public final View placeholderView;

  /**
   * Its binding class comes from the course feature's databinding package, not this one.
   */
  @NonNull
  public final LayoutCustomPlanAdBinding planAdLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LayoutReturnUserCardBinding returnUserCard;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final RecyclerView rvWonderful;

  @NonNull
  public final TextView tvRecord;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private FragmentHomePageBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adBannerContainer, @NonNull LayoutCheckinBarBinding checkinBar,
      @NonNull FrameLayout flTrend, @NonNull LinearLayoutCompat headLineFl,
      @NonNull AppCompatImageView homePageGptIv, @NonNull ImageView ivMenuMore,
      @NonNull AppCompatImageView ivTopAd, @NonNull LinearLayout layoutBg,
      @NonNull LayoutSportBinding llSport, @NonNull LinearLayoutCompat llTopAd,
      @NonNull NestedStatusScrollView mNestedScrollView, @NonNull CommonNotifyView notifyView,
      @NonNull View placeholderView, @NonNull LayoutCustomPlanAdBinding planAdLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LayoutReturnUserCardBinding returnUserCard,
      @NonNull RelativeLayout rlTop, @NonNull RecyclerView rvData, @NonNull RecyclerView rvMenu,
      @NonNull RecyclerView rvWonderful, @NonNull TextView tvRecord) {
    this.rootView = rootView;
    this.adBannerContainer = adBannerContainer;
    this.checkinBar = checkinBar;
    this.flTrend = flTrend;
    this.headLineFl = headLineFl;
    this.homePageGptIv = homePageGptIv;
    this.ivMenuMore = ivMenuMore;
    this.ivTopAd = ivTopAd;
    this.layoutBg = layoutBg;
    this.llSport = llSport;
    this.llTopAd = llTopAd;
    this.mNestedScrollView = mNestedScrollView;
    this.notifyView = notifyView;
    this.placeholderView = placeholderView;
    this.planAdLayout = planAdLayout;
    this.refreshLayout = refreshLayout;
    this.returnUserCard = returnUserCard;
    this.rlTop = rlTop;
    this.rvData = rvData;
    this.rvMenu = rvMenu;
    this.rvWonderful = rvWonderful;
    this.tvRecord = tvRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout attributes take effect only once it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, even when attachToParent is true. The parent still lets the inflater
    // build layout params, but attaching here would make inflate return the parent, and bind needs
    // the layout's own root.
    View root = inflater.inflate(R.layout.fragment_home_page, parent, false);
    // attachToParent true with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomePageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup sets id before searching, so after a break id still holds the id that failed.
    // For example, if ll_sport is the first missing view, the block exits with id equal to
    // R.id.ll_sport, and ll_top_ad and every later id are never searched.
    missingId: {
      id = R.id.adBannerContainer;
      // findChildViewById searches only the views below the root, never the root itself. That is
      // why layoutBg is taken from the root directly further down.
      FrameLayout adBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (adBannerContainer == null) {
        break missingId;
      }

      id = R.id.checkin_bar;
      View checkinBar = ViewBindings.findChildViewById(rootView, id);
      if (checkinBar == null) {
        break missingId;
      }
      // The included view is null-checked first, so its binding is only built from a view that was
      // found.
      LayoutCheckinBarBinding binding_checkinBar = LayoutCheckinBarBinding.bind(checkinBar);

      id = R.id.fl_trend;
      FrameLayout flTrend = ViewBindings.findChildViewById(rootView, id);
      if (flTrend == null) {
        break missingId;
      }

      id = R.id.head_line_fl;
      LinearLayoutCompat headLineFl = ViewBindings.findChildViewById(rootView, id);
      if (headLineFl == null) {
        break missingId;
      }

      id = R.id.home_page_gpt_iv;
      AppCompatImageView homePageGptIv = ViewBindings.findChildViewById(rootView, id);
      if (homePageGptIv == null) {
        break missingId;
      }

      id = R.id.iv_menu_more;
      ImageView ivMenuMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuMore == null) {
        break missingId;
      }

      id = R.id.iv_top_ad;
      AppCompatImageView ivTopAd = ViewBindings.findChildViewById(rootView, id);
      if (ivTopAd == null) {
        break missingId;
      }

      // No lookup and no null check, so this view cannot be reported missing. A root that is not a
      // LinearLayout fails here with ClassCastException.
      LinearLayout layoutBg = (LinearLayout) rootView;

      id = R.id.ll_sport;
      View llSport = ViewBindings.findChildViewById(rootView, id);
      if (llSport == null) {
        break missingId;
      }
      // Same pattern as the check-in bar: find the included root, check it, then wrap it in its
      // binding.
      LayoutSportBinding binding_llSport = LayoutSportBinding.bind(llSport);

      id = R.id.ll_top_ad;
      LinearLayoutCompat llTopAd = ViewBindings.findChildViewById(rootView, id);
      if (llTopAd == null) {
        break missingId;
      }

      id = R.id.mNestedScrollView;
      NestedStatusScrollView mNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mNestedScrollView == null) {
        break missingId;
      }

      id = R.id.notify_view;
      CommonNotifyView notifyView = ViewBindings.findChildViewById(rootView, id);
      if (notifyView == null) {
        break missingId;
      }

      id = R.id.placeholder_view;
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.plan_ad_layout;
      View planAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (planAdLayout == null) {
        break missingId;
      }
      LayoutCustomPlanAdBinding binding_planAdLayout = LayoutCustomPlanAdBinding.bind(planAdLayout);

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.return_user_card;
      View returnUserCard = ViewBindings.findChildViewById(rootView, id);
      if (returnUserCard == null) {
        break missingId;
      }
      LayoutReturnUserCardBinding binding_returnUserCard = LayoutReturnUserCardBinding.bind(returnUserCard);

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.rvMenu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.rv_wonderful;
      RecyclerView rvWonderful = ViewBindings.findChildViewById(rootView, id);
      if (rvWonderful == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      // The root is cast to LinearLayout again for the rootView field. rootView and layoutBg end
      // up as the same object.
      return new FragmentHomePageBinding((LinearLayout) rootView, adBannerContainer,
          binding_checkinBar, flTrend, headLineFl, homePageGptIv, ivMenuMore, ivTopAd, layoutBg,
          binding_llSport, llTopAd, mNestedScrollView, notifyView, placeholderView,
          binding_planAdLayout, refreshLayout, binding_returnUserCard, rlTop, rvData, rvMenu,
          rvWonderful, tvRecord);
    }
    // The local missingId does not clash with the block label of the same name, because Java keeps
    // labels in a separate namespace. getResourceName turns the numeric id into a
    // package:type/entry string, so the message ends with something like id/ll_sport.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
