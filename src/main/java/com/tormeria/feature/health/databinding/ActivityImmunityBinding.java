/*
 * Gives typed access to the activity_immunity layout: a NestedScrollView root holding a banner, a
 * RecyclerView, a title bar, a TabLayout, a TextView and a ViewPager2. The inflate methods create
 * or attach the tree and always finish in bind. bind checks the six children by id in a fixed
 * sequence and stops with a NullPointerException at the first absent one. When all are present, it
 * wraps them in an immutable holder whose fields stay valid for the life of the inflated tree.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.health.R;

public final class ActivityImmunityBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RelativeLayout banner;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final ViewPager2 viewPage;

  /**
   * Argument order matches the lookup order in bind; swapping two same-typed arguments would
   * compile but bind fields to the wrong views.
   */
  private ActivityImmunityBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout banner, @NonNull RecyclerView mRecyclerView,
      @NonNull MyTitleBar mTopBar, @NonNull TabLayout tabLayout, @NonNull TextView tv6,
      @NonNull ViewPager2 viewPage) {
    this.rootView = rootView;
    this.banner = banner;
    this.mRecyclerView = mRecyclerView;
    this.mTopBar = mTopBar;
    this.tabLayout = tabLayout;
    this.tv6 = tv6;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImmunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImmunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root even though attachment is deferred to the
    // explicit addView call below.
    View root = inflater.inflate(R.layout.activity_immunity, parent, false);
    if (attachToParent) {
      // Callers that request attaching must pass a non-null parent; the null-parent overload above
      // never reaches this line because it passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImmunityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A break from any lookup skips the return and lands on the error path after this block.
    missingId: {
      id = R.id.banner;
      RelativeLayout banner = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = (MyTitleBar) ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.viewPage;
      // Last of the six checks; when it succeeds, every field the constructor needs is known to be
      // non-null.
      ViewPager2 viewPage = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      // Each local is passed in declaration order, so the resulting fields point at the views
      // found under the same names.
      return new ActivityImmunityBinding((NestedScrollView) rootView, banner, mRecyclerView, mTopBar,
          tabLayout, tv6, viewPage);
    }
    // The numeric id is converted to its resource name so the exception shows which element, such
    // as tabLayout, the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
