/*
 * Binds the activity_valid layout to typed view fields. inflate builds the tree from the layout
 * resource, optionally adds it to a parent, and passes the root to bind. bind resolves six
 * required children by id and stores them with the root in a holder that is fixed after
 * construction. Calling bind directly on an already inflated root runs the same lookups. The first
 * id that is not found raises a NullPointerException that names it.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.SlidingTabLayout;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commonui.expand.NoScrollViewPager;
import com.tormeria.feature.health.R;

public final class ActivityValidBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final MyTitleBar mTopBar;

  public final RecyclerView rvAdv;

  /**
   * Looked up under the id shareTabLayout, not the share_tabLayout id that the share-screen
   * bindings use.
   */
  public final FrameLayout shareTabLayout;

  public final SlidingTabLayout tabLayout;

  public final TextView tvAdv;

  public final NoScrollViewPager viewPage;

  private ActivityValidBinding(LinearLayoutCompat rootView, MyTitleBar mTopBar,
      RecyclerView rvAdv, FrameLayout shareTabLayout, SlidingTabLayout tabLayout, TextView tvAdv,
      NoScrollViewPager viewPage) {
    this.rootView = rootView;
    this.mTopBar = mTopBar;
    this.rvAdv = rvAdv;
    this.shareTabLayout = shareTabLayout;
    this.tabLayout = tabLayout;
    this.tvAdv = tvAdv;
    this.viewPage = viewPage;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static ActivityValidBinding inflate(LayoutInflater inflater) {
    // With no parent and false, the root stays detached.
    return inflate(inflater, null, false);
  }

  public static ActivityValidBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout's own root and attaching
    // happens below; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_valid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityValidBinding bind(View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its id.
    int id;
    // A break here skips the return and leaves id set to the lookup that failed, for the error
    // path below.
    missingId: {
      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.rv_adv;
      RecyclerView rvAdv = ViewBindings.findChildViewById(rootView, id);
      if (rvAdv == null) {
        break missingId;
      }

      id = R.id.shareTabLayout;
      FrameLayout shareTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareTabLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_adv;
      TextView tvAdv = ViewBindings.findChildViewById(rootView, id);
      if (tvAdv == null) {
        break missingId;
      }

      id = R.id.viewPage;
      NoScrollViewPager viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed; the cast requires a LinearLayoutCompat at the
      // layout root.
      return new ActivityValidBinding((LinearLayoutCompat) rootView, mTopBar, rvAdv,
          shareTabLayout, tabLayout, tvAdv, viewPage);
    }
    // getResourceName maps the failed id to a package:id/entry name, for example one ending in
    // id/viewPage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
