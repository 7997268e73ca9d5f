/*
 * Binds the collection tab screen layout, exposing a sliding tab strip, a title bar and a
 * ViewPager under a LinearLayoutCompat root. inflate creates the tree and passes it to bind. bind
 * looks up the three views in order and builds the binding only if all of them exist. This class
 * does not connect the tab strip to the pager; it only hands both over.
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
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.health.R;

public final class ActivityMyCollectTabBinding implements ViewBinding {
  /**
   * Private root typed as LinearLayoutCompat; read it through getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final ViewPager viewpage;

  private ActivityMyCollectTabBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull SlidingTabLayout slidingTabLayout, @NonNull MyTitleBar titleBar,
      @NonNull ViewPager viewpage) {
    this.rootView = rootView;
    this.slidingTabLayout = slidingTabLayout;
    this.titleBar = titleBar;
    this.viewpage = viewpage;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCollectTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that uses no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCollectTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent only supplies layout params; when attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_my_collect_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCollectTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run slidingTabLayout, then titleBar, then viewpage; a miss at any step breaks out
    // with id left on that view, so if only viewpage is absent the exception names R.id.viewpage.
    missingId: {
      id = R.id.slidingTabLayout;
      SlidingTabLayout slidingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.viewpage;
      ViewPager viewpage = ViewBindings.findChildViewById(rootView, id);
      if (viewpage == null) {
        break missingId;
      }

      return new ActivityMyCollectTabBinding((LinearLayoutCompat) rootView, slidingTabLayout,
          titleBar, viewpage);
    }
    // Reached only by a break; the message joins the fixed prefix with the full resource name of
    // the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
