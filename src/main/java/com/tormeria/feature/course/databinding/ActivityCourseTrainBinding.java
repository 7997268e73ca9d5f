/*
 * Binds the activity_course_train layout, whose ConstraintLayout root holds an app bar with a
 * collapsing toolbar, tabs, a ViewPager2, a RecyclerView, text and image views, and grouped
 * LinearLayoutCompat rows. inflate builds the tree from that layout and calls bind. bind finds
 * every required child by id in a fixed order and passes them all to the private constructor, so
 * every public field is non-null once an instance exists. The first absent id aborts binding with
 * a NullPointerException carrying its resource name. Nothing is cached, so each call to bind
 * repeats the full set of lookups.
 */
package com.tormeria.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.tormeria.commonui.view.thumbsup.ThumbsUpCountView;
import com.tormeria.feature.course.R;

public final class ActivityCourseTrainBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the given root to it; getRoot returns this same
   * instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by searching below the root, so it may sit at any depth in the layout, not only as a
   * direct child of the root.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatImageView back;

  /**
   * Declared as a plain TextView, so the layout element with id btnStart may be a TextView or any
   * subclass of it.
   */
  @NonNull
  public final TextView btnStart;

  @NonNull
  public final TextView btnVip;

  @NonNull
  public final LinearLayoutCompat calorieLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final LinearLayoutCompat commentLayout;

  @NonNull
  public final AppCompatTextView commentTv;

  @NonNull
  public final AppCompatTextView connectDevice;

  @NonNull
  public final AppCompatTextView connectDeviceDesc;

  @NonNull
  public final AppCompatImageView connectDeviceIv;

  @NonNull
  public final LinearLayoutCompat connectDeviceLayout;

  @NonNull
  public final ConstraintLayout connectTipLayout;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final FrameLayout downloadProgressLayout;

  @NonNull
  public final LinearLayoutCompat durationLayout;

  @NonNull
  public final LinearLayoutCompat gradeLayout;

  @NonNull
  public final LinearLayoutCompat llMenu;

  /**
   * Stored without an adapter or layout manager; bind only finds the view, so callers must set
   * these before it can show items.
   */
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final LinearLayoutCompat shareLayout;

  @NonNull
  public final AppCompatTextView shareTv;

  @NonNull
  public final ConstraintLayout startLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tag;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final AppCompatImageView topBg;

  @NonNull
  public final TextView tvFinishCount;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvKacl;

  @NonNull
  public final TextView tvMin;

  /**
   * Typed as the project's ThumbsUpCountView, so the layout element tv_praise must be that class
   * or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final ThumbsUpCountView tvPraise;

  @NonNull
  public final TextView tvProgress;

  /**
   * Stored without an adapter; bind makes no link between this pager and tabLayout.
   */
  @NonNull
  public final ViewPager2 viewPage;

  /**
   * Private, so instances come only from bind, which checks every argument first. Parameter order
   * must match the argument order in bind's final return: neighbours such as tvFinishCount,
   * tvGrade, tvKacl and tvMin share the TextView type, so a swap would compile and silently bind
   * the wrong views.
   */
  private ActivityCourseTrainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatImageView back,
      @NonNull TextView btnStart, @NonNull TextView btnVip,
      @NonNull LinearLayoutCompat calorieLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull LinearLayoutCompat commentLayout, @NonNull AppCompatTextView commentTv,
      @NonNull AppCompatTextView connectDevice, @NonNull AppCompatTextView connectDeviceDesc,
      @NonNull AppCompatImageView connectDeviceIv,
      @NonNull LinearLayoutCompat connectDeviceLayout,
      @NonNull ConstraintLayout connectTipLayout, @NonNull ProgressBar downloadProgress,
      @NonNull FrameLayout downloadProgressLayout, @NonNull LinearLayoutCompat durationLayout,
      @NonNull LinearLayoutCompat gradeLayout, @NonNull LinearLayoutCompat llMenu,
      @NonNull RecyclerView recyclerview, @NonNull LinearLayoutCompat shareLayout,
      @NonNull AppCompatTextView shareTv, @NonNull ConstraintLayout startLayout,
      @NonNull TabLayout tabLayout, @NonNull AppCompatTextView tag, @NonNull AppCompatTextView title,
      @NonNull ConstraintLayout toolbarLayout, @NonNull AppCompatImageView topBg,
      @NonNull TextView tvFinishCount, @NonNull TextView tvGrade, @NonNull TextView tvKacl,
      @NonNull TextView tvMin, @NonNull ThumbsUpCountView tvPraise, @NonNull TextView tvProgress,
      @NonNull ViewPager2 viewPage) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.back = back;
    this.btnStart = btnStart;
    this.btnVip = btnVip;
    this.calorieLayout = calorieLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.commentLayout = commentLayout;
    this.commentTv = commentTv;
    this.connectDevice = connectDevice;
    this.connectDeviceDesc = connectDeviceDesc;
    this.connectDeviceIv = connectDeviceIv;
    this.connectDeviceLayout = connectDeviceLayout;
    this.connectTipLayout = connectTipLayout;
    this.downloadProgress = downloadProgress;
    this.downloadProgressLayout = downloadProgressLayout;
    this.durationLayout = durationLayout;
    this.gradeLayout = gradeLayout;
    this.llMenu = llMenu;
    this.recyclerview = recyclerview;
    this.shareLayout = shareLayout;
    this.shareTv = shareTv;
    this.startLayout = startLayout;
    this.tabLayout = tabLayout;
    this.tag = tag;
    this.title = title;
    this.toolbarLayout = toolbarLayout;
    this.topBg = topBg;
    this.tvFinishCount = tvFinishCount;
    this.tvGrade = tvGrade;
    this.tvKacl = tvKacl;
    this.tvMin = tvMin;
    this.tvPraise = tvPraise;
    this.tvProgress = tvProgress;
    this.viewPage = viewPage;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseTrainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the next step because an inflater told to attach returns the parent
    // rather than the layout root, and bind must receive the root; with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_course_train, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseTrainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups start here and follow field order; the first one that returns null decides which
      // id the error reports.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btnStart;
      // The generic findChildViewById result is cast to TextView on assignment, so a view with
      // this id of an unrelated type throws ClassCastException instead of reaching the null check.
      TextView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btnVip;
      TextView btnVip = ViewBindings.findChildViewById(rootView, id);
      if (btnVip == null) {
        break missingId;
      }

      id = R.id.calorie_layout;
      LinearLayoutCompat calorieLayout = ViewBindings.findChildViewById(rootView, id);
      if (calorieLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.comment_layout;
      LinearLayoutCompat commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.comment_tv;
      AppCompatTextView commentTv = ViewBindings.findChildViewById(rootView, id);
      if (commentTv == null) {
        break missingId;
      }

      id = R.id.connect_device;
      AppCompatTextView connectDevice = ViewBindings.findChildViewById(rootView, id);
      if (connectDevice == null) {
        break missingId;
      }

      id = R.id.connect_device_desc;
      AppCompatTextView connectDeviceDesc = ViewBindings.findChildViewById(rootView, id);
      if (connectDeviceDesc == null) {
        break missingId;
      }

      id = R.id.connect_device_iv;
      AppCompatImageView connectDeviceIv = ViewBindings.findChildViewById(rootView, id);
      if (connectDeviceIv == null) {
        break missingId;
      }

      id = R.id.connect_device_layout;
      LinearLayoutCompat connectDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectDeviceLayout == null) {
        break missingId;
      }

      id = R.id.connect_tip_layout;
      ConstraintLayout connectTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectTipLayout == null) {
        break missingId;
      }

      id = R.id.downloadProgress;
      ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.downloadProgressLayout;
      FrameLayout downloadProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressLayout == null) {
        break missingId;
      }

      id = R.id.duration_layout;
      LinearLayoutCompat durationLayout = ViewBindings.findChildViewById(rootView, id);
      if (durationLayout == null) {
        break missingId;
      }

      id = R.id.grade_layout;
      LinearLayoutCompat gradeLayout = ViewBindings.findChildViewById(rootView, id);
      if (gradeLayout == null) {
        break missingId;
      }

      id = R.id.ll_menu;
      LinearLayoutCompat llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.share_layout;
      LinearLayoutCompat shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.share_tv;
      AppCompatTextView shareTv = ViewBindings.findChildViewById(rootView, id);
      if (shareTv == null) {
        break missingId;
      }

      id = R.id.start_layout;
      ConstraintLayout startLayout = ViewBindings.findChildViewById(rootView, id);
      if (startLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // If tag and title were both absent, binding stops here and reports tag; title is never
      // looked up.
      id = R.id.tag;
      AppCompatTextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.topBg;
      AppCompatImageView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tvFinishCount;
      TextView tvFinishCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishCount == null) {
        break missingId;
      }

      id = R.id.tvGrade;
      TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tvKacl;
      TextView tvKacl = ViewBindings.findChildViewById(rootView, id);
      if (tvKacl == null) {
        break missingId;
      }

      id = R.id.tvMin;
      TextView tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tv_praise;
      ThumbsUpCountView tvPraise = ViewBindings.findChildViewById(rootView, id);
      if (tvPraise == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.viewPage;
      // This is the last lookup; getting past it means every required view exists.
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so a layout whose root element has another type throws
      // ClassCastException even after every child was found; the arguments feed the constructor by
      // position.
      return new ActivityCourseTrainBinding((ConstraintLayout) rootView, appBarLayout, back,
          btnStart, btnVip, calorieLayout, collapsingToolbarLayout, commentLayout, commentTv,
          connectDevice, connectDeviceDesc, connectDeviceIv, connectDeviceLayout, connectTipLayout,
          downloadProgress, downloadProgressLayout, durationLayout, gradeLayout, llMenu,
          recyclerview, shareLayout, shareTv, startLayout, tabLayout, tag, title, toolbarLayout,
          topBg, tvFinishCount, tvGrade, tvKacl, tvMin, tvPraise, tvProgress, viewPage);
    }
    // Reached only by a break with id left at the failed lookup; getResourceName turns it into the
    // package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
