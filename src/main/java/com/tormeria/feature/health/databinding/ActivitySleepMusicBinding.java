/*
 * Wraps the view tree of R.layout.activity_sleep_music in an object exposing three required
 * children: a material TabLayout, a title bar and a ViewPager2. inflate builds the tree and hands
 * its root to bind. bind resolves the three views and throws a NullPointerException naming the
 * first missing one.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.health.R;

public final class ActivitySleepMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * R.id.tabLayout is also used by the sleep bindings, where it holds a SlidingTabLayout. Each
   * bind searches only its own root, so the shared id does not collide, but here the view must be
   * a material TabLayout.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivitySleepMusicBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TabLayout tabLayout, @NonNull MyTitleBar titleBar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySleepMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySleepMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the root by hand if attachToParent is true. A null parent in
    // that case throws at addView.
    View root = inflater.inflate(R.layout.activity_sleep_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks tabLayout, then titleBar, then viewPager. If titleBar and viewPager were both absent,
   * only titleBar is reported.
   */
  @NonNull
  public static ActivitySleepMusicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException after all
      // three children are found.
      return new ActivitySleepMusicBinding((LinearLayoutCompat) rootView, tabLayout, titleBar,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
