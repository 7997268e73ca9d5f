/*
 * Gives typed access to the seven required views of the activity_bloodoxygen layout, under a
 * LinearLayoutCompat root. The inflate overloads create the tree, and bind locates each view by id
 * in a fixed sequence. The binding is constructed only when every lookup has returned non-null.
 * Otherwise bind stops at the first gap and throws with that id's resource name.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ActivityBloodoxygenBinding implements ViewBinding {
  /**
   * Inflated root; getRoot returns this exact instance.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView activityHeartRingBtn;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final RecyclerView rvAdv;

  @NonNull
  public final FrameLayout shareTabLayout;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView tvAdv;

  @NonNull
  public final NoScrollViewPager viewPage;

  /**
   * Private; bind fills every parameter and null-checks each one first.
   */
  private ActivityBloodoxygenBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView activityHeartRingBtn, @NonNull MyTitleBar mTopBar,
      @NonNull RecyclerView rvAdv, @NonNull FrameLayout shareTabLayout,
      @NonNull SlidingTabLayout tabLayout, @NonNull TextView tvAdv,
      @NonNull NoScrollViewPager viewPage) {
    this.rootView = rootView;
    this.activityHeartRingBtn = activityHeartRingBtn;
    this.mTopBar = mTopBar;
    this.rvAdv = rvAdv;
    this.shareTabLayout = shareTabLayout;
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
  public static ActivityBloodoxygenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, leaving the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBloodoxygenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root. Attaching, when
    // requested, is done by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_bloodoxygen, parent, false);
    // A true flag with a null parent makes addView fail, so callers that attach must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBloodoxygenBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be reported by name.
    int id;
    // A null from any lookup breaks out of this block, skipping the return and leaving id on the
    // failing view's id.
    missingId: {
      id = R.id.activity_heart_ring_btn;
      AppCompatTextView activityHeartRingBtn = ViewBindings.findChildViewById(rootView, id);
      if (activityHeartRingBtn == null) {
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

      id = R.id.share_tabLayout;
      FrameLayout shareTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareTabLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // The declared type here is SlidingTabLayout. A view with this id of another class throws
      // ClassCastException at this assignment before the null check runs.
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

      // All seven views were found. The cast fails with ClassCastException unless rootView is a
      // LinearLayoutCompat.
      return new ActivityBloodoxygenBinding((LinearLayoutCompat) rootView, activityHeartRingBtn,
          mTopBar, rvAdv, shareTabLayout, tabLayout, tvAdv, viewPage);
    }
    // For example, if activity_heart_ring_btn is absent, the block exits on its first check. id
    // then holds that id, and its full resource name is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
