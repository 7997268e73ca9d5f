/*
 * Gives typed access to the index container layout, rooted in a FrameLayout, through fields for
 * its ten required child views. The inflate methods inflate it without attaching and pass the root
 * to bind, attaching it afterwards only when asked. bind finds each child by id in a fixed order
 * and throws with the name of the first one absent. Otherwise it builds an instance whose final
 * fields stay fixed for its lifetime.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.tormeria.commonui.view.CustomTextBannerView;
import com.tormeria.howear.R;

public final class FragmentIndexContainerBinding implements ViewBinding {
  /**
   * Returned by getRoot as a FrameLayout. bind requires the inflated root to be of that type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * addDeviceTips and floatingHint are both required LinearLayouts. bind fails if either id is
   * absent, even when the view is hidden.
   */
  @NonNull
  public final LinearLayout addDeviceTips;

  @NonNull
  public final LinearLayout floatingHint;

  @NonNull
  public final LinearLayout homeTitleSearchContainer;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final FrameLayout searchContainer;

  @NonNull
  public final ImageView searchHotIcon;

  /**
   * bind only checks that a view with this id exists and can be cast to this class.
   */
  @NonNull
  public final CustomTextBannerView searchTextBanner;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Found by R.id.view_page, a different id from the one the index binding's viewPage uses
   * (R.id.viewPage).
   */
  @NonNull
  public final ViewPager2 viewPage;

  private FragmentIndexContainerBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout addDeviceTips, @NonNull LinearLayout floatingHint,
      @NonNull LinearLayout homeTitleSearchContainer, @NonNull ImageView ivAdd,
      @NonNull AppCompatImageView ivLogo, @NonNull FrameLayout searchContainer,
      @NonNull ImageView searchHotIcon, @NonNull CustomTextBannerView searchTextBanner,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPage) {
    this.rootView = rootView;
    this.addDeviceTips = addDeviceTips;
    this.floatingHint = floatingHint;
    this.homeTitleSearchContainer = homeTitleSearchContainer;
    this.ivAdd = ivAdd;
    this.ivLogo = ivLogo;
    this.searchContainer = searchContainer;
    this.searchHotIcon = searchHotIcon;
    this.searchTextBanner = searchTextBanner;
    this.tabLayout = tabLayout;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndexContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndexContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so bind gets the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.fragment_index_container, parent, false);
    // attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndexContainerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each id is set before its lookup. If iv_logo is the first missing view, the block exits with
    // id equal to R.id.iv_logo; add_device_tips through iv_add were found, and nothing after
    // iv_logo is searched.
    missingId: {
      id = R.id.add_device_tips;
      LinearLayout addDeviceTips = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceTips == null) {
        break missingId;
      }

      id = R.id.floating_hint;
      LinearLayout floatingHint = ViewBindings.findChildViewById(rootView, id);
      if (floatingHint == null) {
        break missingId;
      }

      id = R.id.home_title_search_container;
      LinearLayout homeTitleSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeTitleSearchContainer == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.search_container;
      FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_hot_icon;
      ImageView searchHotIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchHotIcon == null) {
        break missingId;
      }

      id = R.id.search_text_banner;
      CustomTextBannerView searchTextBanner = ViewBindings.findChildViewById(rootView, id);
      if (searchTextBanner == null) {
        break missingId;
      }

      // Uses the same id name as the tab layout in the index binding. Each lookup searches only
      // under this binding's root, so the two layouts do not interfere.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_page;
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      // Cast to FrameLayout after all lookups succeed. Any other root type throws
      // ClassCastException.
      return new FragmentIndexContainerBinding((FrameLayout) rootView, addDeviceTips, floatingHint,
          homeTitleSearchContainer, ivAdd, ivLogo, searchContainer, searchHotIcon, searchTextBanner,
          tabLayout, viewPage);
    }
    // Resolves the numeric id to its resource name, so the exception message ends with something
    // like id/iv_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
