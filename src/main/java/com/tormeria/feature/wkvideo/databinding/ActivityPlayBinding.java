/*
 * Binds the play screen layout: inflate expands R.layout.activity_play and bind fetches nine
 * children, then hands them with the ConstraintLayout root to the private constructor. The
 * children include a ViewPager2, a CoinRewardFloatView, a CustomTextBannerView, two
 * AppCompatImageViews and the search row views. Every lookup must succeed, in order, before the
 * binding is created, so callers can use each field without null checks. The first failed lookup
 * ends bind with a NullPointerException naming the missing ID.
 */
package com.tormeria.feature.wkvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tormeria.commonui.view.CustomTextBannerView;
import com.tormeria.feature.wkvideo.R;
import com.tormeria.feature.wkvideo.widget.CoinRewardFloatView;

public final class ActivityPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared with the project's own view class, so the layout must place that class or a subclass
   * under R.id.coinRewardFloat for the lookup's cast to succeed.
   */
  @NonNull
  public final CoinRewardFloatView coinRewardFloat;

  @NonNull
  public final CustomTextBannerView hotSearchBanner;

  @NonNull
  public final ImageView hotSearchIcon;

  /**
   * ivBack and ivMore are typed as AppCompatImageView while hotSearchIcon and searchIv are plain
   * ImageView; each must be that class or a subclass in the layout.
   */
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final FrameLayout moreLayout;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final ImageView searchIv;

  @NonNull
  public final ViewPager2 viewPage;

  /**
   * Private; only bind constructs instances, and only after each of the nine lookups returns
   * non-null.
   */
  private ActivityPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoinRewardFloatView coinRewardFloat, @NonNull CustomTextBannerView hotSearchBanner,
      @NonNull ImageView hotSearchIcon, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivMore, @NonNull FrameLayout moreLayout,
      @NonNull LinearLayout searchContainer, @NonNull ImageView searchIv,
      @NonNull ViewPager2 viewPage) {
    this.rootView = rootView;
    this.coinRewardFloat = coinRewardFloat;
    this.hotSearchBanner = hotSearchBanner;
    this.hotSearchIcon = hotSearchIcon;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.moreLayout = moreLayout;
    this.searchContainer = searchContainer;
    this.searchIv = searchIv;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach true the inflater would return the parent rather than the inflated root. So
    // attach stays false and addView is called separately, and bind always receives the layout's
    // own root.
    View root = inflater.inflate(R.layout.activity_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its ID.
    int id;
    missingId: {
      // The order of these blocks decides which ID is reported when several are missing: only the
      // first null one is named.
      id = R.id.coinRewardFloat;
      CoinRewardFloatView coinRewardFloat = ViewBindings.findChildViewById(rootView, id);
      if (coinRewardFloat == null) {
        break missingId;
      }

      id = R.id.hot_search_banner;
      CustomTextBannerView hotSearchBanner = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchBanner == null) {
        break missingId;
      }

      id = R.id.hot_search_icon;
      ImageView hotSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchIcon == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.more_layout;
      FrameLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.search_container;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_iv;
      ImageView searchIv = ViewBindings.findChildViewById(rootView, id);
      if (searchIv == null) {
        break missingId;
      }

      id = R.id.viewPage;
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      return new ActivityPlayBinding((ConstraintLayout) rootView, coinRewardFloat, hotSearchBanner,
          hotSearchIcon, ivBack, ivMore, moreLayout, searchContainer, searchIv, viewPage);
    }
    // If viewPage were the only missing child, all eight earlier lookups would pass and id would
    // hold R.id.viewPage here, giving a message ending in its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
