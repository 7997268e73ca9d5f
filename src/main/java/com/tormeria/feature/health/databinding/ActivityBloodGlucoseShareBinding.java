/*
 * Holds typed, non-null references to the views of the activity_blood_glucose_share layout, so
 * callers can use them without looking up ids themselves. Either inflate overload inflates that
 * layout and hands the new root to bind. bind looks up each required id in a fixed order and
 * passes the results to the private constructor. The view under ll_bs_reference is wrapped in its
 * own ItemBloodSugarReferenceLayoutBinding rather than kept as a plain view. The first id that
 * cannot be found stops the lookups and raises a NullPointerException that names it.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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

public final class ActivityBloodGlucoseShareBinding implements ViewBinding {
  /**
   * This is the view passed to bind, kept private and returned by getRoot. bind casts it to
   * LinearLayoutCompat, so a layout whose top element is another type fails with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Wraps the view found under ll_bs_reference, so callers go through this nested binding rather
   * than a plain View field.
   */
  @NonNull
  public final ItemBloodSugarReferenceLayoutBinding llBsReference;

  @NonNull
  public final LinearLayout llTypeHigh;

  @NonNull
  public final LinearLayout llTypeLow;

  @NonNull
  public final LinearLayout llTypeNormal;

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
   * Only bind calls this, and only after every lookup succeeded, so each public field is set once
   * and is never null.
   */
  private ActivityBloodGlucoseShareBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat container, @NonNull AppCompatImageView icon,
      @NonNull ItemBloodSugarReferenceLayoutBinding llBsReference,
      @NonNull LinearLayout llTypeHigh, @NonNull LinearLayout llTypeLow,
      @NonNull LinearLayout llTypeNormal, @NonNull MyTitleBar mTopBar,
      @NonNull ScrollView nestedScrollView, @NonNull AppCompatImageView shareLayout,
      @NonNull FrameLayout shareTabLayout, @NonNull TabLayout tabLayout,
      @NonNull AppCompatTextView userName) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.llBsReference = llBsReference;
    this.llTypeHigh = llTypeHigh;
    this.llTypeLow = llTypeLow;
    this.llTypeNormal = llTypeNormal;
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
  public static ActivityBloodGlucoseShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBloodGlucoseShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always passed false and the root is attached by hand below. A non-null
    // parent still supplies the root's layout params. attachToParent set to true needs a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_blood_glucose_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBloodGlucoseShareBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The labelled block is a shared exit: each lookup sets id first, so after a break id holds
    // the view that was missing. Lookups run in the order written, so if both icon and userName
    // are absent, only icon is reported.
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

      id = R.id.ll_bs_reference;
      View llBsReference = ViewBindings.findChildViewById(rootView, id);
      if (llBsReference == null) {
        break missingId;
      }
      // This is built as soon as the view is found, before the remaining lookups. If a later view
      // such as ll_type_high is missing, the nested binding is dropped with the other partial
      // results.
      ItemBloodSugarReferenceLayoutBinding binding_llBsReference = ItemBloodSugarReferenceLayoutBinding.bind(llBsReference);

      id = R.id.ll_type_high;
      LinearLayout llTypeHigh = ViewBindings.findChildViewById(rootView, id);
      if (llTypeHigh == null) {
        break missingId;
      }

      id = R.id.ll_type_low;
      LinearLayout llTypeLow = ViewBindings.findChildViewById(rootView, id);
      if (llTypeLow == null) {
        break missingId;
      }

      id = R.id.ll_type_normal;
      LinearLayout llTypeNormal = ViewBindings.findChildViewById(rootView, id);
      if (llTypeNormal == null) {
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

      // Reached only when all twelve lookups succeeded. The arguments must follow the
      // constructor's parameter order, because several share a type, such as the three
      // LinearLayout fields, and a swap would still compile.
      return new ActivityBloodGlucoseShareBinding((LinearLayoutCompat) rootView, container, icon,
          binding_llBsReference, llTypeHigh, llTypeLow, llTypeNormal, mTopBar, nestedScrollView,
          shareLayout, shareTabLayout, tabLayout, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
