/*
 * Gives typed access to the views of the fragment_home_find layout. Its LinearLayout root contains
 * a ViewPager2, a menu button, a TabLayout, an included status bar and a title. inflate inflates
 * the layout unattached, adds it to parent on request and passes the root to bind. bind looks up
 * each child by ID in a fixed order and throws a NullPointerException naming the first missing
 * one.
 */
package com.tormeria.module.zh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.tormeria.commonui.databinding.StatusbarBinding;
import com.tormeria.module.zh.R;

public final class FragmentHomeFindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 drawViewPager;

  @NonNull
  public final ImageButton ibMenu;

  @NonNull
  public final TabLayout newsTopTab;

  @NonNull
  public final StatusbarBinding statusBarLayout;

  @NonNull
  public final TextView tvTitle;

  private FragmentHomeFindBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 drawViewPager, @NonNull ImageButton ibMenu,
      @NonNull TabLayout newsTopTab, @NonNull StatusbarBinding statusBarLayout,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.drawViewPager = drawViewPager;
    this.ibMenu = ibMenu;
    this.newsTopTab = newsTopTab;
    this.statusBarLayout = statusBarLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_find, parent, false);
    // parent is only touched here, so it may be null unless attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeFindBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order and stop at the first missing view, leaving id set to it for the
    // error message.
    missingId: {
      id = R.id.draw_view_pager;
      ViewPager2 drawViewPager = ViewBindings.findChildViewById(rootView, id);
      if (drawViewPager == null) {
        break missingId;
      }

      id = R.id.ib_menu;
      ImageButton ibMenu = ViewBindings.findChildViewById(rootView, id);
      if (ibMenu == null) {
        break missingId;
      }

      id = R.id.news_top_tab;
      TabLayout newsTopTab = ViewBindings.findChildViewById(rootView, id);
      if (newsTopTab == null) {
        break missingId;
      }

      id = R.id.status_bar_layout;
      // The status bar is an included layout, found as a plain View and then wrapped in its own
      // StatusbarBinding so its children are reached through statusBarLayout.
      View statusBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusBarLayout == null) {
        break missingId;
      }
      StatusbarBinding binding_statusBarLayout = StatusbarBinding.bind(statusBarLayout);

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; other root types throw ClassCastException.
      return new FragmentHomeFindBinding((LinearLayout) rootView, drawViewPager, ibMenu,
          newsTopTab, binding_statusBarLayout, tvTitle);
    }
    // Reports the first missing view by resource name in package:type/entry form, not by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
