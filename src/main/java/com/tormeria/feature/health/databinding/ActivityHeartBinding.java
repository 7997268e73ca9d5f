/*
 * Binds the activity_heart layout, a LinearLayoutCompat root holding a title bar, an
 * AppCompatTextView, two RecyclerViews with their text headers, a SlidingTabLayout and a
 * NoScrollViewPager. Callers get an instance from inflate, which creates the tree and then calls
 * bind, or from bind on a root they already have. bind looks up the eight children in the order
 * the constructor lists them and builds the binding only when all are found. The first one missing
 * aborts with a NullPointerException that names it.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.SlidingTabLayout;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commonui.expand.NoScrollViewPager;
import com.tormeria.feature.health.R;

public final class ActivityHeartBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView activityHeartRingBtn;

  @NonNull
  public final RecyclerView adRecyclerView;

  @NonNull
  public final TextView adTitle;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final RecyclerView rvAdv;

  /**
   * Typed as com.flyco.tablayout.SlidingTabLayout, unlike the TabLayout under the same ID in
   * ActivityHealthTotalBinding; each binding takes its type from its own layout.
   */
  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView tvAdv;

  /**
   * A NoScrollViewPager rather than the ViewPager2 used by ActivityHealthTotalBinding, so pager
   * code cannot be shared between the two screens by field type.
   */
  @NonNull
  public final NoScrollViewPager viewPage;

  /**
   * Private, so every field is assigned only after bind has confirmed all eight views exist.
   */
  private ActivityHeartBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView activityHeartRingBtn, @NonNull RecyclerView adRecyclerView,
      @NonNull TextView adTitle, @NonNull MyTitleBar mTopBar, @NonNull RecyclerView rvAdv,
      @NonNull SlidingTabLayout tabLayout, @NonNull TextView tvAdv,
      @NonNull NoScrollViewPager viewPage) {
    this.rootView = rootView;
    this.activityHeartRingBtn = activityHeartRingBtn;
    this.adRecyclerView = adRecyclerView;
    this.adTitle = adTitle;
    this.mTopBar = mTopBar;
    this.rvAdv = rvAdv;
    this.tabLayout = tabLayout;
    this.tvAdv = tvAdv;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned root is this layout's LinearLayoutCompat. Attaching,
    // if requested, happens just below.
    View root = inflater.inflate(R.layout.activity_heart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartBinding bind(@NonNull View rootView) {
    int id;
    // With eight sequential lookups, a layout missing only viewPage still runs seven successful
    // searches before the break, and id then holds R.id.viewPage.
    missingId: {
      id = R.id.activity_heart_ring_btn;
      AppCompatTextView activityHeartRingBtn = ViewBindings.findChildViewById(rootView, id);
      if (activityHeartRingBtn == null) {
        break missingId;
      }

      id = R.id.ad_recyclerView;
      RecyclerView adRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (adRecyclerView == null) {
        break missingId;
      }

      id = R.id.ad_title;
      TextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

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

      // The cast needs a LinearLayoutCompat root; other root types fail here with
      // ClassCastException.
      return new ActivityHeartBinding((LinearLayoutCompat) rootView, activityHeartRingBtn,
          adRecyclerView, adTitle, mTopBar, rvAdv, tabLayout, tvAdv, viewPage);
    }
    // Only reached through a break, with id set to the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
