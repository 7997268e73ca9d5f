/*
 * Binds the sleep share layout: a LinearLayoutCompat root holding a title bar, a scroll view, a
 * sleep chart, score and rating widgets, time and user name texts, two images, several container
 * layouts and an included detail list with its own binding. inflate passes the inflated root to
 * bind. bind looks up all fourteen children in alphabetical order of their field names and
 * constructs the binding only when every lookup succeeds.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commonui.chart.SleepChart;
import com.tormeria.feature.health.R;

public final class LenovoActivitySleepShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayoutCompat llRem;

  @NonNull
  public final SleepChart mSleepBarDayChart;

  @NonNull
  public final MyTitleBar mTopBar;

  /**
   * Typed as a plain ScrollView even though its ID is nestedScrollView. The lookup must find a
   * ScrollView or a subclass of it.
   */
  @NonNull
  public final ScrollView nestedScrollView;

  @NonNull
  public final AppCompatTextView point;

  @NonNull
  public final TextView pointDesc;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final LinearLayoutCompat sleepColorLayout;

  /**
   * Nested binding created from the view found under sleep_detail_list by that binding's own bind.
   * The included list's children are reached through this object.
   */
  @NonNull
  public final LenovoLayoutSleepDetailListBinding sleepDetailList;

  @NonNull
  public final LinearLayoutCompat sleepListLayout;

  @NonNull
  public final AppCompatImageView sleepShareBgIv;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final AppCompatTextView userName;

  /**
   * Takes all fourteen children in the order bind resolves them. The constructor is private, so
   * bind is the only way to obtain an instance.
   */
  private LenovoActivitySleepShareBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView icon, @NonNull LinearLayoutCompat llRem,
      @NonNull SleepChart mSleepBarDayChart, @NonNull MyTitleBar mTopBar,
      @NonNull ScrollView nestedScrollView, @NonNull AppCompatTextView point,
      @NonNull TextView pointDesc, @NonNull RatingBar ratingBar,
      @NonNull LinearLayoutCompat sleepColorLayout,
      @NonNull LenovoLayoutSleepDetailListBinding sleepDetailList,
      @NonNull LinearLayoutCompat sleepListLayout, @NonNull AppCompatImageView sleepShareBgIv,
      @NonNull AppCompatTextView time, @NonNull AppCompatTextView userName) {
    this.rootView = rootView;
    this.icon = icon;
    this.llRem = llRem;
    this.mSleepBarDayChart = mSleepBarDayChart;
    this.mTopBar = mTopBar;
    this.nestedScrollView = nestedScrollView;
    this.point = point;
    this.pointDesc = pointDesc;
    this.ratingBar = ratingBar;
    this.sleepColorLayout = sleepColorLayout;
    this.sleepDetailList = sleepDetailList;
    this.sleepListLayout = sleepListLayout;
    this.sleepShareBgIv = sleepShareBgIv;
    this.time = time;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LenovoActivitySleepShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LenovoActivitySleepShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root. A given parent only lends
    // its layout parameters until addView attaches the root.
    View root = inflater.inflate(R.layout.lenovo_activity_sleep_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LenovoActivitySleepShareBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ll_rem;
      LinearLayoutCompat llRem = ViewBindings.findChildViewById(rootView, id);
      if (llRem == null) {
        break missingId;
      }

      id = R.id.mSleepBarDayChart;
      SleepChart mSleepBarDayChart = ViewBindings.findChildViewById(rootView, id);
      if (mSleepBarDayChart == null) {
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

      id = R.id.point;
      AppCompatTextView point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      id = R.id.point_desc;
      TextView pointDesc = ViewBindings.findChildViewById(rootView, id);
      if (pointDesc == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.sleep_color_layout;
      LinearLayoutCompat sleepColorLayout = ViewBindings.findChildViewById(rootView, id);
      if (sleepColorLayout == null) {
        break missingId;
      }

      id = R.id.sleep_detail_list;
      View sleepDetailList = ViewBindings.findChildViewById(rootView, id);
      if (sleepDetailList == null) {
        break missingId;
      }
      // The nested bind runs midway through the sequence. A missing sleep_detail_list stops the
      // search before sleep_list_layout and the later IDs are checked, and anything thrown inside
      // the nested bind propagates from this call rather than from the throw below.
      LenovoLayoutSleepDetailListBinding binding_sleepDetailList = LenovoLayoutSleepDetailListBinding.bind(sleepDetailList);

      id = R.id.sleep_list_layout;
      LinearLayoutCompat sleepListLayout = ViewBindings.findChildViewById(rootView, id);
      if (sleepListLayout == null) {
        break missingId;
      }

      id = R.id.sleep_share_bg_iv;
      AppCompatImageView sleepShareBgIv = ViewBindings.findChildViewById(rootView, id);
      if (sleepShareBgIv == null) {
        break missingId;
      }

      id = R.id.time;
      AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // userName is the last lookup, so reaching the constructor means all fourteen views were
      // found.
      id = R.id.userName;
      AppCompatTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. point, time and userName share the
      // AppCompatTextView type, so swapping two of them would still compile but bind each to the
      // wrong field.
      return new LenovoActivitySleepShareBinding((LinearLayoutCompat) rootView, icon, llRem,
          mSleepBarDayChart, mTopBar, nestedScrollView, point, pointDesc, ratingBar,
          sleepColorLayout, binding_sleepDetailList, sleepListLayout, sleepShareBgIv, time,
          userName);
    }
    // Example: if every view up to ratingBar is present but sleep_color_layout is absent, id is
    // R.id.sleep_color_layout here. The message then ends with ":id/sleep_color_layout" after the
    // package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
