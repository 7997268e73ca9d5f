/*
 * Binds the fragment_tab_sport layout to typed fields, wrapping the status bar view in its own
 * StatusBarBinding. inflate builds the tree and passes its root to bind. bind looks up six views
 * by id in declaration order and stops at the first one absent, reporting its resource name. Only
 * after all six are found does it call the private constructor, so each field is set once and
 * non-null.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.tormeria.commonui.databinding.StatusBarBinding;
import com.tormeria.howear.R;

public final class FragmentTabSportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final ImageView ivMenuMore;

  /**
   * Holds a binding rather than a view; reach the status bar's root or its children through it.
   */
  @NonNull
  public final StatusBarBinding statusBarLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  private FragmentTabSportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView ivBg,
      @NonNull ImageView ivMenuMore, @NonNull StatusBarBinding statusBarLayout,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.container = container;
    this.ivBg = ivBg;
    this.ivMenuMore = ivMenuMore;
    this.statusBarLayout = statusBarLayout;
    this.tabLayout = tabLayout;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabSportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added by hand, so bind always receives the layout's own root.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tab_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabSportBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_menu_more;
      ImageView ivMenuMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuMore == null) {
        break missingId;
      }

      id = R.id.status_bar_layout;
      // Looked up as a plain View, because its field holds a binding rather than a view class.
      View statusBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusBarLayout == null) {
        break missingId;
      }
      // Any exception from StatusBarBinding.bind propagates from here, before tabLayout and
      // viewPager2 are looked up.
      StatusBarBinding binding_statusBarLayout = StatusBarBinding.bind(statusBarLayout);

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast requires the top element of fragment_tab_sport to be a ConstraintLayout. The
      // container field is a separate child found by id, not rootView.
      return new FragmentTabSportBinding((ConstraintLayout) rootView, container, ivBg, ivMenuMore,
          binding_statusBarLayout, tabLayout, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
