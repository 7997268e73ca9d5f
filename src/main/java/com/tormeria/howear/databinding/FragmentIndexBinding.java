/*
 * Gives typed access to the index page layout, rooted in a ConstraintLayout, with fields for its
 * app bar, collapsing toolbar, coordinator, refresh layout, tabs, two ViewPager2 pagers and
 * several plain views. inflate builds the layout and hands its root to bind, and bind can also be
 * called on a root inflated elsewhere. bind looks up all thirteen children in order. It stops at
 * the first one that is absent and throws with that id's resource name; otherwise it returns an
 * instance whose final fields never change. No included sub-layouts are wrapped here, so every
 * field is a plain view.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tormeria.howear.R;

public final class FragmentIndexBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind requires the root to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final LinearLayoutCompat dotIndicator;

  @NonNull
  public final ImageView imageView;

  /**
   * llData and llDataNone are both required. bind fails if either id is absent, whatever the
   * view's visibility, since findViewById also finds hidden views.
   */
  @NonNull
  public final LinearLayoutCompat llData;

  @NonNull
  public final LinearLayoutCompat llDataNone;

  /**
   * Declared as a HorizontalScrollView, so this field offers scroll-view methods, not RecyclerView
   * ones. The same id is a RecyclerView in the home page binding, because each layout decides its
   * own type.
   */
  @NonNull
  public final HorizontalScrollView rvData;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textView;

  /**
   * viewPage and vpMenu are two separate ViewPager2 instances, each found by its own id.
   */
  @NonNull
  public final ViewPager2 viewPage;

  @NonNull
  public final ViewPager2 vpMenu;

  private FragmentIndexBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CoordinatorLayout coordinator, @NonNull LinearLayoutCompat dotIndicator,
      @NonNull ImageView imageView, @NonNull LinearLayoutCompat llData,
      @NonNull LinearLayoutCompat llDataNone, @NonNull HorizontalScrollView rvData,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TabLayout tabLayout,
      @NonNull TextView textView, @NonNull ViewPager2 viewPage, @NonNull ViewPager2 vpMenu) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinator = coordinator;
    this.dotIndicator = dotIndicator;
    this.imageView = imageView;
    this.llData = llData;
    this.llDataNone = llDataNone;
    this.rvData = rvData;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tabLayout = tabLayout;
    this.textView = textView;
    this.viewPage = viewPage;
    this.vpMenu = vpMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. Attaching is done separately, so bind
    // receives the layout's root and not the parent.
    View root = inflater.inflate(R.layout.fragment_index, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndexBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Thirteen lookups, each setting id before it searches. If tabLayout is the first missing
    // view, the break leaves id equal to R.id.tabLayout, and textView, viewPage and vpMenu are
    // never searched.
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById searches only below the root. A view carrying one of these ids on the
      // root itself would not be found.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.dot_indicator;
      LinearLayoutCompat dotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotIndicator == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ll_data;
      LinearLayoutCompat llData = ViewBindings.findChildViewById(rootView, id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.ll_data_none;
      LinearLayoutCompat llDataNone = ViewBindings.findChildViewById(rootView, id);
      if (llDataNone == null) {
        break missingId;
      }

      // findChildViewById is generic, and the result is cast to the declared local type. A view
      // with this id but of another class throws ClassCastException at this point instead of
      // returning null.
      id = R.id.rv_data;
      HorizontalScrollView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.viewPage;
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      id = R.id.vp_menu;
      ViewPager2 vpMenu = ViewBindings.findChildViewById(rootView, id);
      if (vpMenu == null) {
        break missingId;
      }

      // Cast to ConstraintLayout, which throws ClassCastException if the layout's root is of
      // another type.
      return new FragmentIndexBinding((ConstraintLayout) rootView, appBarLayout,
          collapsingToolbarLayout, coordinator, dotIndicator, imageView, llData, llDataNone, rvData,
          smartRefreshLayout, tabLayout, textView, viewPage, vpMenu);
    }
    // Turns the failing numeric id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
