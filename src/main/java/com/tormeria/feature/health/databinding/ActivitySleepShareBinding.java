/*
 * Holds typed references to the views of the activity_sleep_share layout, so callers use fields
 * instead of repeated lookups. Both inflate overloads inflate that layout and pass its root to
 * bind. bind looks up each required view by id in a fixed order and hands them to the private
 * constructor, which sets every final field once. If any lookup fails, bind throws a
 * NullPointerException naming the first missing id, so no binding exists with a null field. The
 * sleep_detail_list view is wrapped in a LayoutSleepDetailListBinding, and its children are
 * reached through that nested object.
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

public final class ActivitySleepShareBinding implements ViewBinding {
  /**
   * The root is private and read only through getRoot; bind stores the view it was given here
   * after casting it to LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final SleepChart mSleepBarDayChart;

  @NonNull
  public final MyTitleBar mTopBar;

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
   * Holds the binding of the included layout rather than its raw View, so the included layout's
   * children are fields of that nested object.
   */
  @NonNull
  public final LayoutSleepDetailListBinding sleepDetailList;

  @NonNull
  public final LinearLayoutCompat sleepListLayout;

  @NonNull
  public final AppCompatImageView sleepShareBgIv;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final AppCompatTextView userName;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor stores the references and checks nothing itself.
   */
  private ActivitySleepShareBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView icon, @NonNull SleepChart mSleepBarDayChart,
      @NonNull MyTitleBar mTopBar, @NonNull ScrollView nestedScrollView,
      @NonNull AppCompatTextView point, @NonNull TextView pointDesc, @NonNull RatingBar ratingBar,
      @NonNull LinearLayoutCompat sleepColorLayout, @NonNull LayoutSleepDetailListBinding sleepDetailList,
      @NonNull LinearLayoutCompat sleepListLayout, @NonNull AppCompatImageView sleepShareBgIv,
      @NonNull AppCompatTextView time, @NonNull AppCompatTextView userName) {
    this.rootView = rootView;
    this.icon = icon;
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
  public static ActivitySleepShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached; the
    // caller must place getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySleepShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it only supplies layout params for the
    // root, and the inflater returns the layout's own root rather than the parent; attaching is
    // then done by addView, so bind always receives the layout root. This path needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sleep_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySleepShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is assigned just before its lookup. For example, if icon and mSleepBarDayChart are
    // found but mTopBar is absent, id equals R.id.mTopBar when the break runs, and the later
    // lookups never happen.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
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
      // The view is fetched as a plain View because it is bound through its own binding class
      // below, not cast to a widget type.
      View sleepDetailList = ViewBindings.findChildViewById(rootView, id);
      if (sleepDetailList == null) {
        break missingId;
      }
      // This runs only after the null check, so the nested bind never receives null; the included
      // layout's own lookups happen inside that class.
      LayoutSleepDetailListBinding binding_sleepDetailList = LayoutSleepDetailListBinding.bind(sleepDetailList);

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

      id = R.id.userName;
      AppCompatTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // This point is reached only when all thirteen lookups succeeded, and the cast requires the
      // layout's root to be a LinearLayoutCompat.
      return new ActivitySleepShareBinding((LinearLayoutCompat) rootView, icon,
          mSleepBarDayChart, mTopBar, nestedScrollView, point, pointDesc, ratingBar,
          sleepColorLayout, binding_sleepDetailList, sleepListLayout, sleepShareBgIv, time,
          userName);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so in the example
    // above the message ends in id/mTopBar instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
