/*
 * Binds the activity_breathe_share layout, whose root is a LinearLayoutCompat, to final typed
 * fields, one of which is a nested binding. bind walks nine ids in order. For the included
 * reference layout it first finds the view and then hands it to
 * ItemBreatheReferenceLayoutBinding.bind, storing that binding rather than the raw view. The other
 * eight ids map straight to views. An absent id stops the walk and is reported by name, so every
 * field of an instance is filled.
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

public final class ActivityBreatheShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Holds a nested binding object built from the view found under breathe_reference_layout, not
   * the view itself.
   */
  @NonNull
  public final ItemBreatheReferenceLayoutBinding breatheReferenceLayout;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MyTitleBar mTopBar;

  /**
   * Typed as android.widget.ScrollView, so bind's assignment requires the view with this id to be
   * one.
   */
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

  private ActivityBreatheShareBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ItemBreatheReferenceLayoutBinding breatheReferenceLayout,
      @NonNull LinearLayoutCompat container, @NonNull AppCompatImageView icon,
      @NonNull MyTitleBar mTopBar, @NonNull ScrollView nestedScrollView,
      @NonNull AppCompatImageView shareLayout, @NonNull FrameLayout shareTabLayout,
      @NonNull TabLayout tabLayout, @NonNull AppCompatTextView userName) {
    this.rootView = rootView;
    this.breatheReferenceLayout = breatheReferenceLayout;
    this.container = container;
    this.icon = icon;
    this.mTopBar = mTopBar;
    this.nestedScrollView = nestedScrollView;
    this.shareLayout = shareLayout;
    this.shareTabLayout = shareTabLayout;
    this.tabLayout = tabLayout;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBreatheShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBreatheShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here and handled below, so bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.activity_breathe_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBreatheShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.breathe_reference_layout;
      // Looked up as a plain View because the nested binding, not this class, decides which of its
      // children it needs.
      View breatheReferenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (breatheReferenceLayout == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found, before container and the later ids are
      // checked. Anything it throws therefore propagates before the remaining ids are examined.
      ItemBreatheReferenceLayoutBinding binding_breatheReferenceLayout = ItemBreatheReferenceLayoutBinding.bind(breatheReferenceLayout);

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

      // share_layout and share_tabLayout use underscores while the fields are shareLayout and
      // shareTabLayout. In the activity_breathe binding, a field with the same name,
      // shareTabLayout, is tied to a different id, shareTabLayout.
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

      // The cast requires the layout's top element to be a LinearLayoutCompat, the type getRoot
      // returns.
      return new ActivityBreatheShareBinding((LinearLayoutCompat) rootView,
          binding_breatheReferenceLayout, container, icon, mTopBar, nestedScrollView, shareLayout,
          shareTabLayout, tabLayout, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
