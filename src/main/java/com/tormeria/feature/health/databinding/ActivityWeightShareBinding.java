/*
 * Inflates or wraps the activity_weight_share layout and exposes its nine identified children as
 * typed fields. One of those fields is itself a nested binding for an included item layout. Both
 * inflate overloads lead into bind, which checks each id in a fixed order, stops at the first
 * missing one and throws with its resource name. Only a complete set of views reaches the private
 * constructor.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.health.R;

public final class ActivityWeightShareBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat because bind casts the root to that class. The container field
   * below is a separate LinearLayoutCompat found by id, not this root.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final ScrollView nestedScrollView;

  @NonNull
  public final AppCompatImageView shareLayout;

  @NonNull
  public final FrameLayout shareTabLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView userName;

  /**
   * Holds a binding object rather than a View, so callers reach the included layout's children
   * through it. It is built from the view found under weight_reference_layout.
   */
  @NonNull
  public final ItemWeightReferenceLayoutBinding weightReferenceLayout;

  private ActivityWeightShareBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat container, @NonNull AppCompatImageView icon,
      @NonNull MyTitleBar mTopBar, @NonNull ScrollView nestedScrollView,
      @NonNull AppCompatImageView shareLayout, @NonNull FrameLayout shareTabLayout,
      @NonNull TabLayout tabLayout, @NonNull AppCompatTextView userName,
      @NonNull ItemWeightReferenceLayoutBinding weightReferenceLayout) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.mTopBar = mTopBar;
    this.nestedScrollView = nestedScrollView;
    this.shareLayout = shareLayout;
    this.shareTabLayout = shareTabLayout;
    this.tabLayout = tabLayout;
    this.userName = userName;
    this.weightReferenceLayout = weightReferenceLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeightShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Here parent only supplies layout params during inflation; the root is added to parent only
   * when attachToParent is true, and in that case parent must be non-null.
   */
  @NonNull
  public static ActivityWeightShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_weight_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a LinearLayoutCompat root holding all nine ids. The first id missing, in the order
   * checked below, is named in a NullPointerException.
   */
  @NonNull
  public static ActivityWeightShareBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // A break from any check skips the remaining lookups, including the nested bind, and goes
    // straight to the throw.
    missingId: {
      id = R.id.container;
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      ScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.share_layout;
      AppCompatImageView shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.share_tabLayout;
      FrameLayout shareTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareTabLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.userName;
      AppCompatTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.weight_reference_layout;
      // Looked up as a plain View because only its presence is checked here; typed access to its
      // contents comes from the nested binding built next.
      View weightReferenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (weightReferenceLayout == null) {
        break missingId;
      }
      // Runs only after the view was found, so the nested bind never receives null. Any exception
      // it throws passes out of this method unchanged, since nothing here catches it.
      ItemWeightReferenceLayoutBinding binding_weightReferenceLayout = ItemWeightReferenceLayoutBinding.bind(weightReferenceLayout);

      return new ActivityWeightShareBinding((LinearLayoutCompat) rootView, container, icon, mTopBar,
          nestedScrollView, shareLayout, shareTabLayout, tabLayout, userName,
          binding_weightReferenceLayout);
    }
    // When a break lands here, id still holds the id of the lookup that failed, so the message
    // names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
