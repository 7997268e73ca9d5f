/*
 * Binds the views of the fragment_mine_v2 layout into one object of typed, non-null references, so
 * callers reach each widget without repeated id lookups. Both inflate overloads create the layout
 * and hand its root to bind. bind looks up every required id below that root in a fixed order, and
 * wraps each included sub-layout in its own binding class through that class's bind method. If any
 * lookup fails, bind throws a NullPointerException naming the first id it could not find, so an
 * instance is never built with a field unset. The root must be a ConstraintLayout because bind
 * casts it.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.ad.ScenarioBannerView;
import com.tormeria.commonui.databinding.StatusBarBinding;
import com.tormeria.howear.R;

/**
 * Instances come only from bind, through the private constructor, and hold references to views
 * they do not own; the view tree stays with whoever inflated or supplied it.
 */
public final class FragmentMineV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivMineNewCenter;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The included status bar is exposed as its own binding rather than a bare View, so its children
   * are reached through statusBarLayout's fields.
   */
  @NonNull
  public final StatusBarBinding statusBarLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersionCheck;

  /**
   * This and the other binding-typed fields below hold child bindings, each built from the view
   * carrying the matching id in this layout.
   */
  @NonNull
  public final LayoutMineAccountInfoBinding viewAccount;

  @NonNull
  public final LayoutAiVipV2Binding viewAiVip;

  @NonNull
  public final LayoutMineFunctionV2Binding viewFunction;

  @NonNull
  public final LayoutMineHotsV2Binding viewHots;

  @NonNull
  public final FragmentMedalBinding viewMedal;

  @NonNull
  public final LayoutMineMyInfoV2Binding viewMyInfomation;

  @NonNull
  public final LayoutMineMyDataV2Binding viewMydaya;

  @NonNull
  public final LayoutMineOtherV2Binding viewOther;

  @NonNull
  public final LayoutMinePermissionV2Binding viewPermission;

  /**
   * Held as a plain View, so callers get only generic View operations such as visibility without a
   * cast.
   */
  @NonNull
  public final View viewRedPoint;

  @NonNull
  public final ScenarioBannerView viewScenarioBanner;

  @NonNull
  public final LayoutMineVipBinding viewVip;

  @NonNull
  public final LayoutMineVipExpiredBinding viewVipExpired;

  private FragmentMineV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull ImageView ivMineNewCenter,
      @NonNull NestedScrollView scrollView, @NonNull StatusBarBinding statusBarLayout,
      @NonNull TextView tvTitle, @NonNull TextView tvVersionCheck,
      @NonNull LayoutMineAccountInfoBinding viewAccount, @NonNull LayoutAiVipV2Binding viewAiVip,
      @NonNull LayoutMineFunctionV2Binding viewFunction, @NonNull LayoutMineHotsV2Binding viewHots,
      @NonNull FragmentMedalBinding viewMedal, @NonNull LayoutMineMyInfoV2Binding viewMyInfomation,
      @NonNull LayoutMineMyDataV2Binding viewMydaya, @NonNull LayoutMineOtherV2Binding viewOther,
      @NonNull LayoutMinePermissionV2Binding viewPermission, @NonNull View viewRedPoint,
      @NonNull ScenarioBannerView viewScenarioBanner, @NonNull LayoutMineVipBinding viewVip,
      @NonNull LayoutMineVipExpiredBinding viewVipExpired) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivMineNewCenter = ivMineNewCenter;
    this.scrollView = scrollView;
    this.statusBarLayout = statusBarLayout;
    this.tvTitle = tvTitle;
    this.tvVersionCheck = tvVersionCheck;
    this.viewAccount = viewAccount;
    this.viewAiVip = viewAiVip;
    this.viewFunction = viewFunction;
    this.viewHots = viewHots;
    this.viewMedal = viewMedal;
    this.viewMyInfomation = viewMyInfomation;
    this.viewMydaya = viewMydaya;
    this.viewOther = viewOther;
    this.viewPermission = viewPermission;
    this.viewRedPoint = viewRedPoint;
    this.viewScenarioBanner = viewScenarioBanner;
    this.viewVip = viewVip;
    this.viewVipExpired = viewVipExpired;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that was passed to bind as the top of the layout.
    return rootView;
  }

  @NonNull
  public static FragmentMineV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not resolved against a
    // container; use the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters can be generated, and attach is always false
    // here: with attach true, LayoutInflater returns the parent instead of the new root, and bind
    // would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_mine_v2, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labeled block to the code after it, skipping the
    // return, while id still holds the id that failed.
    missingId: {
      id = R.id.cl_title;
      // findChildViewById returns null when no view with this id is found, and the check turns
      // that into the named failure below.
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.iv_mine_new_center;
      ImageView ivMineNewCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivMineNewCenter == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.status_bar_layout;
      View statusBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusBarLayout == null) {
        break missingId;
      }
      // The nested bind runs at once, so a view missing inside the status bar layout fails here
      // with that layout's own exception, before this layout's remaining ids are checked.
      StatusBarBinding binding_statusBarLayout = StatusBarBinding.bind(statusBarLayout);

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_version_check;
      TextView tvVersionCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionCheck == null) {
        break missingId;
      }

      id = R.id.view_account;
      View viewAccount = ViewBindings.findChildViewById(rootView, id);
      if (viewAccount == null) {
        break missingId;
      }
      LayoutMineAccountInfoBinding binding_viewAccount = LayoutMineAccountInfoBinding.bind(viewAccount);

      id = R.id.view_ai_vip;
      View viewAiVip = ViewBindings.findChildViewById(rootView, id);
      if (viewAiVip == null) {
        break missingId;
      }
      LayoutAiVipV2Binding binding_viewAiVip = LayoutAiVipV2Binding.bind(viewAiVip);

      id = R.id.view_function;
      View viewFunction = ViewBindings.findChildViewById(rootView, id);
      if (viewFunction == null) {
        break missingId;
      }
      LayoutMineFunctionV2Binding binding_viewFunction = LayoutMineFunctionV2Binding.bind(viewFunction);

      id = R.id.view_hots;
      View viewHots = ViewBindings.findChildViewById(rootView, id);
      if (viewHots == null) {
        break missingId;
      }
      LayoutMineHotsV2Binding binding_viewHots = LayoutMineHotsV2Binding.bind(viewHots);

      id = R.id.view_medal;
      View viewMedal = ViewBindings.findChildViewById(rootView, id);
      if (viewMedal == null) {
        break missingId;
      }
      FragmentMedalBinding binding_viewMedal = FragmentMedalBinding.bind(viewMedal);

      id = R.id.view_my_infomation;
      View viewMyInfomation = ViewBindings.findChildViewById(rootView, id);
      if (viewMyInfomation == null) {
        break missingId;
      }
      LayoutMineMyInfoV2Binding binding_viewMyInfomation = LayoutMineMyInfoV2Binding.bind(viewMyInfomation);

      id = R.id.view_mydaya;
      View viewMydaya = ViewBindings.findChildViewById(rootView, id);
      if (viewMydaya == null) {
        break missingId;
      }
      LayoutMineMyDataV2Binding binding_viewMydaya = LayoutMineMyDataV2Binding.bind(viewMydaya);

      id = R.id.view_other;
      View viewOther = ViewBindings.findChildViewById(rootView, id);
      if (viewOther == null) {
        break missingId;
      }
      LayoutMineOtherV2Binding binding_viewOther = LayoutMineOtherV2Binding.bind(viewOther);

      id = R.id.view_permission;
      View viewPermission = ViewBindings.findChildViewById(rootView, id);
      if (viewPermission == null) {
        break missingId;
      }
      LayoutMinePermissionV2Binding binding_viewPermission = LayoutMinePermissionV2Binding.bind(viewPermission);

      // Lookups run in this fixed order, so when several views are missing the error names only
      // the first; if view_red_point and view_vip were both absent, the message would name
      // view_red_point.
      id = R.id.view_red_point;
      View viewRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (viewRedPoint == null) {
        break missingId;
      }

      id = R.id.view_scenario_banner;
      ScenarioBannerView viewScenarioBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewScenarioBanner == null) {
        break missingId;
      }

      id = R.id.view_vip;
      View viewVip = ViewBindings.findChildViewById(rootView, id);
      if (viewVip == null) {
        break missingId;
      }
      LayoutMineVipBinding binding_viewVip = LayoutMineVipBinding.bind(viewVip);

      id = R.id.view_vip_expired;
      View viewVipExpired = ViewBindings.findChildViewById(rootView, id);
      if (viewVipExpired == null) {
        break missingId;
      }
      LayoutMineVipExpiredBinding binding_viewVipExpired = LayoutMineVipExpiredBinding.bind(viewVipExpired);

      // The cast requires the layout root to be a ConstraintLayout; another root type throws
      // ClassCastException here, after all children were found.
      return new FragmentMineV2Binding((ConstraintLayout) rootView, clTitle, ivMineNewCenter,
          scrollView, binding_statusBarLayout, tvTitle, tvVersionCheck, binding_viewAccount,
          binding_viewAiVip, binding_viewFunction, binding_viewHots, binding_viewMedal,
          binding_viewMyInfomation, binding_viewMydaya, binding_viewOther, binding_viewPermission,
          viewRedPoint, viewScenarioBanner, binding_viewVip, binding_viewVipExpired);
    }
    // Converts the numeric id into its resource name so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Reaching this line means a required view was absent, so no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
