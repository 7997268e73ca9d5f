/*
 * Gives typed access to the views of the activity_sport layout that this module works with, so
 * callers reach them without repeated ID lookups. A caller gets an instance in one of two ways: an
 * inflate method inflates the layout and hands its root to bind, or the caller calls bind directly
 * on a root it already inflated. bind resolves each required view in a fixed order, wraps the
 * status bar subtree in its own StatusBarBinding, and passes everything to the private
 * constructor, which only stores the references. If any required ID is absent, bind stops at the
 * first one and throws, so no partly filled instance is ever returned. Every field is final, so an
 * instance keeps the views it was bound to for its whole life.
 */
package com.tormeria.feature.sport.databinding;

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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.databinding.StatusBarBinding;
import com.tormeria.commonui.view.SlideUnlockView;
import com.tormeria.commonui.view.SportStopView;
import com.tormeria.feature.sport.R;

/**
 * Public fields are listed in alphabetical order of name, and bind looks the views up in that same
 * order. Because every field is final, showing a fresh copy of the layout needs a fresh binding;
 * an old instance keeps pointing at the old views.
 */
public final class ActivitySportBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot. bind requires it to be a
   * ConstraintLayout and also stores the same object in container, so the two refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout clMusicLayout;

  /**
   * Not found by a child lookup: bind fills it by casting rootView itself, so container and
   * getRoot() are the same object, and visibility or padding set on it affects the whole layout.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * The nine numbered data slots follow one pattern: a LinearLayoutCompat row, a value text view
   * (dataNTv) and a unit text view (dataNUnitTv). All twenty-seven are resolved separately in
   * bind, so each must exist in the layout even when a slot is hidden at run time, because
   * findViewById ignores visibility.
   */
  @NonNull
  public final LinearLayoutCompat data1Layout;

  @NonNull
  public final AppCompatTextView data1Tv;

  @NonNull
  public final AppCompatTextView data1UnitTv;

  @NonNull
  public final LinearLayoutCompat data2Layout;

  @NonNull
  public final AppCompatTextView data2Tv;

  @NonNull
  public final AppCompatTextView data2UnitTv;

  @NonNull
  public final LinearLayoutCompat data3Layout;

  @NonNull
  public final AppCompatTextView data3Tv;

  @NonNull
  public final AppCompatTextView data3UnitTv;

  @NonNull
  public final LinearLayoutCompat data4Layout;

  @NonNull
  public final AppCompatTextView data4Tv;

  @NonNull
  public final AppCompatTextView data4UnitTv;

  @NonNull
  public final LinearLayoutCompat data5Layout;

  @NonNull
  public final AppCompatTextView data5Tv;

  @NonNull
  public final AppCompatTextView data5UnitTv;

  @NonNull
  public final LinearLayoutCompat data6Layout;

  @NonNull
  public final AppCompatTextView data6Tv;

  @NonNull
  public final AppCompatTextView data6UnitTv;

  @NonNull
  public final LinearLayoutCompat data7Layout;

  @NonNull
  public final AppCompatTextView data7Tv;

  @NonNull
  public final AppCompatTextView data7UnitTv;

  @NonNull
  public final LinearLayoutCompat data8Layout;

  @NonNull
  public final AppCompatTextView data8Tv;

  @NonNull
  public final AppCompatTextView data8UnitTv;

  @NonNull
  public final LinearLayoutCompat data9Layout;

  @NonNull
  public final AppCompatTextView data9Tv;

  @NonNull
  public final AppCompatTextView data9UnitTv;

  @NonNull
  public final ConstraintLayout dataLayout;

  @NonNull
  public final LinearLayoutCompat dataTopLayout;

  /**
   * Fixed value and unit pairs, built like the numbered slots but each with its own ID rather than
   * a slot number; each of the four views is a required lookup on its own.
   */
  @NonNull
  public final AppCompatTextView distanceBottom;

  @NonNull
  public final AppCompatTextView distanceBottomUnit;

  @NonNull
  public final AppCompatTextView durationBottom;

  @NonNull
  public final AppCompatTextView durationBottomUnit;

  @NonNull
  public final FrameLayout flMapContainer;

  /**
   * The three music FrameLayouts are separate views from the AppCompatImageView fields with
   * matching names (ivMusicNext, ivMusicPlay, ivMusicPre). Setting a listener or visibility on one
   * of a pair does not touch the other.
   */
  @NonNull
  public final FrameLayout flMusicNext;

  @NonNull
  public final FrameLayout flMusicPlay;

  @NonNull
  public final FrameLayout flMusicPre;

  @NonNull
  public final ConstraintLayout foldDataLayout;

  @NonNull
  public final LinearLayoutCompat gpsLayout;

  @NonNull
  public final AppCompatImageView gpsStatus;

  @NonNull
  public final AppCompatImageView indoorRunBg;

  @NonNull
  public final AppCompatTextView indoorRunDesc;

  @NonNull
  public final AppCompatImageView ivContinue;

  @NonNull
  public final AppCompatImageView ivLock;

  @NonNull
  public final AppCompatImageView ivMap;

  @NonNull
  public final AppCompatImageView ivMusic;

  /**
   * Typed as ImageFilterView from the ConstraintLayout utils, not AppCompatImageView, so the
   * element with this ID must be that class or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ImageFilterView ivMusicCover;

  @NonNull
  public final AppCompatImageView ivMusicNext;

  @NonNull
  public final AppCompatImageView ivMusicPlay;

  @NonNull
  public final AppCompatImageView ivMusicPre;

  @NonNull
  public final AppCompatImageView ivPause;

  @NonNull
  public final AppCompatImageView ivSportMapClose;

  @NonNull
  public final AppCompatImageView ivSportSet;

  /**
   * Despite the iv prefix this is a SportStopView, not an image view. bind assigns the found view
   * to a SportStopView variable, so the layout must declare that class for this ID.
   */
  @NonNull
  public final SportStopView ivStop;

  @NonNull
  public final AppCompatImageView ivVoice;

  @NonNull
  public final ConstraintLayout listDataLayout;

  /**
   * A plain TextView rather than AppCompatTextView, so any TextView subclass with this ID
   * satisfies bind; callers get only TextView methods without casting.
   */
  @NonNull
  public final TextView listDataOperate;

  @NonNull
  public final NestedScrollView listDataScroll;

  /**
   * The three map slots mirror the data slots: a row layout, a value text and a unit text for each
   * slot. bind requires all nine views.
   */
  @NonNull
  public final LinearLayoutCompat map1Layout;

  @NonNull
  public final AppCompatTextView map1Tv;

  @NonNull
  public final AppCompatTextView map1UnitTv;

  @NonNull
  public final LinearLayoutCompat map2Layout;

  @NonNull
  public final AppCompatTextView map2Tv;

  @NonNull
  public final AppCompatTextView map2UnitTv;

  @NonNull
  public final LinearLayoutCompat map3Layout;

  @NonNull
  public final AppCompatTextView map3Tv;

  @NonNull
  public final AppCompatTextView map3UnitTv;

  @NonNull
  public final ConstraintLayout mapDataLayout;

  @NonNull
  public final ConstraintLayout operateLayout;

  @NonNull
  public final ConstraintLayout pauseContinueLayout;

  @NonNull
  public final AppCompatTextView planDesc;

  @NonNull
  public final ConstraintLayout planLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayoutCompat sheetLayout;

  /**
   * Declared as plain View, so bind accepts any view class with this ID and the cast step can
   * never fail for it; only absence does.
   */
  @NonNull
  public final View spaceView;

  /**
   * Holds a nested binding, not a view: bind finds the view with the status bar ID and passes it
   * to StatusBarBinding.bind. The status bar's own children are reached through this object's
   * fields.
   */
  @NonNull
  public final StatusBarBinding statusBarLayout;

  @NonNull
  public final ConstraintLayout topLayout;

  /**
   * Like listDataOperate, typed as plain TextView while its neighbour topUnitTv is
   * AppCompatTextView; each field's type sets which class the layout must provide.
   */
  @NonNull
  public final TextView topTv;

  @NonNull
  public final AppCompatTextView topUnitTv;

  @NonNull
  public final AppCompatTextView tvMusicName;

  /**
   * Custom SlideUnlockView. The lookup for it is the last one in bind, so it is also the last ID
   * that can appear in the missing-view message.
   */
  @NonNull
  public final SlideUnlockView unlockLayout;

  /**
   * Private, so bind is the only way to build an instance. It does no checks and just stores each
   * reference, relying on bind to have rejected every null already. The argument order must match
   * the field list exactly: many neighbouring parameters share a type, so swapping two would still
   * compile and quietly wire the wrong view.
   */
  private ActivitySportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull ConstraintLayout clMusicLayout,
      @NonNull ConstraintLayout container, @NonNull LinearLayoutCompat data1Layout,
      @NonNull AppCompatTextView data1Tv, @NonNull AppCompatTextView data1UnitTv,
      @NonNull LinearLayoutCompat data2Layout, @NonNull AppCompatTextView data2Tv,
      @NonNull AppCompatTextView data2UnitTv, @NonNull LinearLayoutCompat data3Layout,
      @NonNull AppCompatTextView data3Tv, @NonNull AppCompatTextView data3UnitTv,
      @NonNull LinearLayoutCompat data4Layout, @NonNull AppCompatTextView data4Tv,
      @NonNull AppCompatTextView data4UnitTv, @NonNull LinearLayoutCompat data5Layout,
      @NonNull AppCompatTextView data5Tv, @NonNull AppCompatTextView data5UnitTv,
      @NonNull LinearLayoutCompat data6Layout, @NonNull AppCompatTextView data6Tv,
      @NonNull AppCompatTextView data6UnitTv, @NonNull LinearLayoutCompat data7Layout,
      @NonNull AppCompatTextView data7Tv, @NonNull AppCompatTextView data7UnitTv,
      @NonNull LinearLayoutCompat data8Layout, @NonNull AppCompatTextView data8Tv,
      @NonNull AppCompatTextView data8UnitTv, @NonNull LinearLayoutCompat data9Layout,
      @NonNull AppCompatTextView data9Tv, @NonNull AppCompatTextView data9UnitTv,
      @NonNull ConstraintLayout dataLayout, @NonNull LinearLayoutCompat dataTopLayout,
      @NonNull AppCompatTextView distanceBottom, @NonNull AppCompatTextView distanceBottomUnit,
      @NonNull AppCompatTextView durationBottom, @NonNull AppCompatTextView durationBottomUnit,
      @NonNull FrameLayout flMapContainer, @NonNull FrameLayout flMusicNext,
      @NonNull FrameLayout flMusicPlay, @NonNull FrameLayout flMusicPre,
      @NonNull ConstraintLayout foldDataLayout, @NonNull LinearLayoutCompat gpsLayout,
      @NonNull AppCompatImageView gpsStatus, @NonNull AppCompatImageView indoorRunBg,
      @NonNull AppCompatTextView indoorRunDesc, @NonNull AppCompatImageView ivContinue,
      @NonNull AppCompatImageView ivLock, @NonNull AppCompatImageView ivMap,
      @NonNull AppCompatImageView ivMusic, @NonNull ImageFilterView ivMusicCover,
      @NonNull AppCompatImageView ivMusicNext, @NonNull AppCompatImageView ivMusicPlay,
      @NonNull AppCompatImageView ivMusicPre, @NonNull AppCompatImageView ivPause,
      @NonNull AppCompatImageView ivSportMapClose, @NonNull AppCompatImageView ivSportSet,
      @NonNull SportStopView ivStop, @NonNull AppCompatImageView ivVoice,
      @NonNull ConstraintLayout listDataLayout, @NonNull TextView listDataOperate,
      @NonNull NestedScrollView listDataScroll, @NonNull LinearLayoutCompat map1Layout,
      @NonNull AppCompatTextView map1Tv, @NonNull AppCompatTextView map1UnitTv,
      @NonNull LinearLayoutCompat map2Layout, @NonNull AppCompatTextView map2Tv,
      @NonNull AppCompatTextView map2UnitTv, @NonNull LinearLayoutCompat map3Layout,
      @NonNull AppCompatTextView map3Tv, @NonNull AppCompatTextView map3UnitTv,
      @NonNull ConstraintLayout mapDataLayout, @NonNull ConstraintLayout operateLayout,
      @NonNull ConstraintLayout pauseContinueLayout, @NonNull AppCompatTextView planDesc,
      @NonNull ConstraintLayout planLayout, @NonNull ProgressBar progressBar,
      @NonNull LinearLayoutCompat sheetLayout, @NonNull View spaceView,
      @NonNull StatusBarBinding statusBarLayout, @NonNull ConstraintLayout topLayout,
      @NonNull TextView topTv, @NonNull AppCompatTextView topUnitTv,
      @NonNull AppCompatTextView tvMusicName, @NonNull SlideUnlockView unlockLayout) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.clMusicLayout = clMusicLayout;
    this.container = container;
    this.data1Layout = data1Layout;
    this.data1Tv = data1Tv;
    this.data1UnitTv = data1UnitTv;
    this.data2Layout = data2Layout;
    this.data2Tv = data2Tv;
    this.data2UnitTv = data2UnitTv;
    this.data3Layout = data3Layout;
    this.data3Tv = data3Tv;
    this.data3UnitTv = data3UnitTv;
    this.data4Layout = data4Layout;
    this.data4Tv = data4Tv;
    this.data4UnitTv = data4UnitTv;
    this.data5Layout = data5Layout;
    this.data5Tv = data5Tv;
    this.data5UnitTv = data5UnitTv;
    this.data6Layout = data6Layout;
    this.data6Tv = data6Tv;
    this.data6UnitTv = data6UnitTv;
    this.data7Layout = data7Layout;
    this.data7Tv = data7Tv;
    this.data7UnitTv = data7UnitTv;
    this.data8Layout = data8Layout;
    this.data8Tv = data8Tv;
    this.data8UnitTv = data8UnitTv;
    this.data9Layout = data9Layout;
    this.data9Tv = data9Tv;
    this.data9UnitTv = data9UnitTv;
    this.dataLayout = dataLayout;
    this.dataTopLayout = dataTopLayout;
    this.distanceBottom = distanceBottom;
    this.distanceBottomUnit = distanceBottomUnit;
    this.durationBottom = durationBottom;
    this.durationBottomUnit = durationBottomUnit;
    this.flMapContainer = flMapContainer;
    this.flMusicNext = flMusicNext;
    this.flMusicPlay = flMusicPlay;
    this.flMusicPre = flMusicPre;
    this.foldDataLayout = foldDataLayout;
    this.gpsLayout = gpsLayout;
    this.gpsStatus = gpsStatus;
    this.indoorRunBg = indoorRunBg;
    this.indoorRunDesc = indoorRunDesc;
    this.ivContinue = ivContinue;
    this.ivLock = ivLock;
    this.ivMap = ivMap;
    this.ivMusic = ivMusic;
    this.ivMusicCover = ivMusicCover;
    this.ivMusicNext = ivMusicNext;
    this.ivMusicPlay = ivMusicPlay;
    this.ivMusicPre = ivMusicPre;
    this.ivPause = ivPause;
    this.ivSportMapClose = ivSportMapClose;
    this.ivSportSet = ivSportSet;
    this.ivStop = ivStop;
    this.ivVoice = ivVoice;
    this.listDataLayout = listDataLayout;
    this.listDataOperate = listDataOperate;
    this.listDataScroll = listDataScroll;
    this.map1Layout = map1Layout;
    this.map1Tv = map1Tv;
    this.map1UnitTv = map1UnitTv;
    this.map2Layout = map2Layout;
    this.map2Tv = map2Tv;
    this.map2UnitTv = map2UnitTv;
    this.map3Layout = map3Layout;
    this.map3Tv = map3Tv;
    this.map3UnitTv = map3UnitTv;
    this.mapDataLayout = mapDataLayout;
    this.operateLayout = operateLayout;
    this.pauseContinueLayout = pauseContinueLayout;
    this.planDesc = planDesc;
    this.planLayout = planLayout;
    this.progressBar = progressBar;
    this.sheetLayout = sheetLayout;
    this.spaceView = spaceView;
    this.statusBarLayout = statusBarLayout;
    this.topLayout = topLayout;
    this.topTv = topTv;
    this.topUnitTv = topUnitTv;
    this.tvMusicName = tvMusicName;
    this.unlockLayout = unlockLayout;
  }

  /**
   * Satisfies ViewBinding. This is the view a caller installs or adds to a parent, and it is the
   * same object as container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching. With a null parent,
   * LayoutInflater builds no LayoutParams from the root's layout_* attributes, so whoever adds the
   * returned root decides its size.
   */
  @NonNull
  public static ActivitySportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, LayoutInflater uses it only to build the root's LayoutParams from its
   * layout_* attributes. Inflating with attachToRoot false makes inflate return the layout's own
   * root instead of parent, and bind needs that root.
   */
  @NonNull
  public static ActivitySportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sport, parent, false);
    // Attaching is done here instead of inside LayoutInflater.inflate, so that root stays the
    // layout root; the added view keeps the LayoutParams built from parent.
    if (attachToParent) {
      // Calls addView on parent with no null check, so a caller passing attachToParent true must
      // also pass a non-null parent, otherwise a NullPointerException is thrown here.
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a required view is missing, the root is already
    // attached to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Builds a binding from a view tree that is already inflated; rootView must be the root of an
   * activity_sport layout and a ConstraintLayout. Each lookup uses ViewBindings.findChildViewById,
   * which returns null when no view under rootView has the ID. Its generic result takes the type
   * of the local variable, so a view of the wrong class throws ClassCastException at that
   * assignment, not the missing-view error.
   */
  @NonNull
  public static ActivitySportBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its ID kept in "id" for the error message.
    int id;
    // Every break jumps to the code after the block, and the block ends only in the return, so the
    // code after it runs only when a lookup has failed.
    missingId: {
      // Because the lookups run in alphabetical field order, when several IDs are missing only the
      // first is reported. For example, with both bottom_layout and iv_stop absent, the message
      // names bottom_layout and iv_stop goes unmentioned until the first is fixed.
      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cl_music_layout;
      ConstraintLayout clMusicLayout = ViewBindings.findChildViewById(rootView, id);
      if (clMusicLayout == null) {
        break missingId;
      }

      // The cast runs after the first two lookups. A root of the wrong type that also lacks
      // bottom_layout therefore reports the missing ID; otherwise a wrong root type fails here
      // with ClassCastException. No ID check applies, because container is the root itself.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The slot views are checked as layout, value, then unit for slots 1 to 9, and id is
      // overwritten just before each lookup, so at any break it names the view that was just
      // searched for.
      id = R.id.data_1_layout;
      LinearLayoutCompat data1Layout = ViewBindings.findChildViewById(rootView, id);
      if (data1Layout == null) {
        break missingId;
      }

      id = R.id.data_1_tv;
      AppCompatTextView data1Tv = ViewBindings.findChildViewById(rootView, id);
      if (data1Tv == null) {
        break missingId;
      }

      id = R.id.data_1_unit_tv;
      AppCompatTextView data1UnitTv = ViewBindings.findChildViewById(rootView, id);
      if (data1UnitTv == null) {
        break missingId;
      }

      id = R.id.data_2_layout;
      LinearLayoutCompat data2Layout = ViewBindings.findChildViewById(rootView, id);
      if (data2Layout == null) {
        break missingId;
      }

      id = R.id.data_2_tv;
      AppCompatTextView data2Tv = ViewBindings.findChildViewById(rootView, id);
      if (data2Tv == null) {
        break missingId;
      }

      id = R.id.data_2_unit_tv;
      AppCompatTextView data2UnitTv = ViewBindings.findChildViewById(rootView, id);
      if (data2UnitTv == null) {
        break missingId;
      }

      id = R.id.data_3_layout;
      LinearLayoutCompat data3Layout = ViewBindings.findChildViewById(rootView, id);
      if (data3Layout == null) {
        break missingId;
      }

      id = R.id.data_3_tv;
      AppCompatTextView data3Tv = ViewBindings.findChildViewById(rootView, id);
      if (data3Tv == null) {
        break missingId;
      }

      id = R.id.data_3_unit_tv;
      AppCompatTextView data3UnitTv = ViewBindings.findChildViewById(rootView, id);
      if (data3UnitTv == null) {
        break missingId;
      }

      id = R.id.data_4_layout;
      LinearLayoutCompat data4Layout = ViewBindings.findChildViewById(rootView, id);
      if (data4Layout == null) {
        break missingId;
      }

      id = R.id.data_4_tv;
      AppCompatTextView data4Tv = ViewBindings.findChildViewById(rootView, id);
      if (data4Tv == null) {
        break missingId;
      }

      id = R.id.data_4_unit_tv;
      AppCompatTextView data4UnitTv = ViewBindings.findChildViewById(rootView, id);
      if (data4UnitTv == null) {
        break missingId;
      }

      id = R.id.data_5_layout;
      LinearLayoutCompat data5Layout = ViewBindings.findChildViewById(rootView, id);
      if (data5Layout == null) {
        break missingId;
      }

      id = R.id.data_5_tv;
      AppCompatTextView data5Tv = ViewBindings.findChildViewById(rootView, id);
      if (data5Tv == null) {
        break missingId;
      }

      id = R.id.data_5_unit_tv;
      AppCompatTextView data5UnitTv = ViewBindings.findChildViewById(rootView, id);
      if (data5UnitTv == null) {
        break missingId;
      }

      id = R.id.data_6_layout;
      LinearLayoutCompat data6Layout = ViewBindings.findChildViewById(rootView, id);
      if (data6Layout == null) {
        break missingId;
      }

      id = R.id.data_6_tv;
      AppCompatTextView data6Tv = ViewBindings.findChildViewById(rootView, id);
      if (data6Tv == null) {
        break missingId;
      }

      id = R.id.data_6_unit_tv;
      AppCompatTextView data6UnitTv = ViewBindings.findChildViewById(rootView, id);
      if (data6UnitTv == null) {
        break missingId;
      }

      id = R.id.data_7_layout;
      LinearLayoutCompat data7Layout = ViewBindings.findChildViewById(rootView, id);
      if (data7Layout == null) {
        break missingId;
      }

      id = R.id.data_7_tv;
      AppCompatTextView data7Tv = ViewBindings.findChildViewById(rootView, id);
      if (data7Tv == null) {
        break missingId;
      }

      id = R.id.data_7_unit_tv;
      AppCompatTextView data7UnitTv = ViewBindings.findChildViewById(rootView, id);
      if (data7UnitTv == null) {
        break missingId;
      }

      id = R.id.data_8_layout;
      LinearLayoutCompat data8Layout = ViewBindings.findChildViewById(rootView, id);
      if (data8Layout == null) {
        break missingId;
      }

      id = R.id.data_8_tv;
      AppCompatTextView data8Tv = ViewBindings.findChildViewById(rootView, id);
      if (data8Tv == null) {
        break missingId;
      }

      id = R.id.data_8_unit_tv;
      AppCompatTextView data8UnitTv = ViewBindings.findChildViewById(rootView, id);
      if (data8UnitTv == null) {
        break missingId;
      }

      id = R.id.data_9_layout;
      LinearLayoutCompat data9Layout = ViewBindings.findChildViewById(rootView, id);
      if (data9Layout == null) {
        break missingId;
      }

      id = R.id.data_9_tv;
      AppCompatTextView data9Tv = ViewBindings.findChildViewById(rootView, id);
      if (data9Tv == null) {
        break missingId;
      }

      id = R.id.data_9_unit_tv;
      AppCompatTextView data9UnitTv = ViewBindings.findChildViewById(rootView, id);
      if (data9UnitTv == null) {
        break missingId;
      }

      // The container views for the data area come after all twenty-seven slot views, so a layout
      // missing both a slot view and dataLayout reports the slot view.
      id = R.id.data_layout;
      ConstraintLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.data_top_layout;
      LinearLayoutCompat dataTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataTopLayout == null) {
        break missingId;
      }

      id = R.id.distance_bottom;
      AppCompatTextView distanceBottom = ViewBindings.findChildViewById(rootView, id);
      if (distanceBottom == null) {
        break missingId;
      }

      id = R.id.distance_bottom_unit;
      AppCompatTextView distanceBottomUnit = ViewBindings.findChildViewById(rootView, id);
      if (distanceBottomUnit == null) {
        break missingId;
      }

      id = R.id.duration_bottom;
      AppCompatTextView durationBottom = ViewBindings.findChildViewById(rootView, id);
      if (durationBottom == null) {
        break missingId;
      }

      id = R.id.duration_bottom_unit;
      AppCompatTextView durationBottomUnit = ViewBindings.findChildViewById(rootView, id);
      if (durationBottomUnit == null) {
        break missingId;
      }

      id = R.id.fl_map_container;
      FrameLayout flMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMapContainer == null) {
        break missingId;
      }

      id = R.id.fl_music_next;
      FrameLayout flMusicNext = ViewBindings.findChildViewById(rootView, id);
      if (flMusicNext == null) {
        break missingId;
      }

      id = R.id.fl_music_play;
      FrameLayout flMusicPlay = ViewBindings.findChildViewById(rootView, id);
      if (flMusicPlay == null) {
        break missingId;
      }

      id = R.id.fl_music_pre;
      FrameLayout flMusicPre = ViewBindings.findChildViewById(rootView, id);
      if (flMusicPre == null) {
        break missingId;
      }

      id = R.id.fold_data_layout;
      ConstraintLayout foldDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (foldDataLayout == null) {
        break missingId;
      }

      id = R.id.gps_layout;
      LinearLayoutCompat gpsLayout = ViewBindings.findChildViewById(rootView, id);
      if (gpsLayout == null) {
        break missingId;
      }

      id = R.id.gps_status;
      AppCompatImageView gpsStatus = ViewBindings.findChildViewById(rootView, id);
      if (gpsStatus == null) {
        break missingId;
      }

      id = R.id.indoor_run_bg;
      AppCompatImageView indoorRunBg = ViewBindings.findChildViewById(rootView, id);
      if (indoorRunBg == null) {
        break missingId;
      }

      id = R.id.indoor_run_desc;
      AppCompatTextView indoorRunDesc = ViewBindings.findChildViewById(rootView, id);
      if (indoorRunDesc == null) {
        break missingId;
      }

      id = R.id.iv_continue;
      AppCompatImageView ivContinue = ViewBindings.findChildViewById(rootView, id);
      if (ivContinue == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      AppCompatImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_map;
      AppCompatImageView ivMap = ViewBindings.findChildViewById(rootView, id);
      if (ivMap == null) {
        break missingId;
      }

      id = R.id.iv_music;
      AppCompatImageView ivMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivMusic == null) {
        break missingId;
      }

      id = R.id.iv_music_cover;
      ImageFilterView ivMusicCover = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicCover == null) {
        break missingId;
      }

      id = R.id.iv_music_next;
      AppCompatImageView ivMusicNext = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicNext == null) {
        break missingId;
      }

      id = R.id.iv_music_play;
      AppCompatImageView ivMusicPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicPlay == null) {
        break missingId;
      }

      id = R.id.iv_music_pre;
      AppCompatImageView ivMusicPre = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicPre == null) {
        break missingId;
      }

      id = R.id.iv_pause;
      AppCompatImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.iv_sport_map_close;
      AppCompatImageView ivSportMapClose = ViewBindings.findChildViewById(rootView, id);
      if (ivSportMapClose == null) {
        break missingId;
      }

      id = R.id.iv_sport_set;
      AppCompatImageView ivSportSet = ViewBindings.findChildViewById(rootView, id);
      if (ivSportSet == null) {
        break missingId;
      }

      id = R.id.iv_stop;
      // Found by ID like the others but assigned to SportStopView. An element of another class
      // with this ID throws ClassCastException here rather than leaving through missingId.
      SportStopView ivStop = ViewBindings.findChildViewById(rootView, id);
      if (ivStop == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      AppCompatImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.list_data_layout;
      ConstraintLayout listDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (listDataLayout == null) {
        break missingId;
      }

      id = R.id.list_data_operate;
      TextView listDataOperate = ViewBindings.findChildViewById(rootView, id);
      if (listDataOperate == null) {
        break missingId;
      }

      id = R.id.list_data_scroll;
      NestedScrollView listDataScroll = ViewBindings.findChildViewById(rootView, id);
      if (listDataScroll == null) {
        break missingId;
      }

      id = R.id.map_1_layout;
      LinearLayoutCompat map1Layout = ViewBindings.findChildViewById(rootView, id);
      if (map1Layout == null) {
        break missingId;
      }

      id = R.id.map_1_tv;
      AppCompatTextView map1Tv = ViewBindings.findChildViewById(rootView, id);
      if (map1Tv == null) {
        break missingId;
      }

      id = R.id.map_1_unit_tv;
      AppCompatTextView map1UnitTv = ViewBindings.findChildViewById(rootView, id);
      if (map1UnitTv == null) {
        break missingId;
      }

      id = R.id.map_2_layout;
      LinearLayoutCompat map2Layout = ViewBindings.findChildViewById(rootView, id);
      if (map2Layout == null) {
        break missingId;
      }

      id = R.id.map_2_tv;
      AppCompatTextView map2Tv = ViewBindings.findChildViewById(rootView, id);
      if (map2Tv == null) {
        break missingId;
      }

      id = R.id.map_2_unit_tv;
      AppCompatTextView map2UnitTv = ViewBindings.findChildViewById(rootView, id);
      if (map2UnitTv == null) {
        break missingId;
      }

      id = R.id.map_3_layout;
      LinearLayoutCompat map3Layout = ViewBindings.findChildViewById(rootView, id);
      if (map3Layout == null) {
        break missingId;
      }

      id = R.id.map_3_tv;
      AppCompatTextView map3Tv = ViewBindings.findChildViewById(rootView, id);
      if (map3Tv == null) {
        break missingId;
      }

      id = R.id.map_3_unit_tv;
      AppCompatTextView map3UnitTv = ViewBindings.findChildViewById(rootView, id);
      if (map3UnitTv == null) {
        break missingId;
      }

      id = R.id.map_data_layout;
      ConstraintLayout mapDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapDataLayout == null) {
        break missingId;
      }

      id = R.id.operate_layout;
      ConstraintLayout operateLayout = ViewBindings.findChildViewById(rootView, id);
      if (operateLayout == null) {
        break missingId;
      }

      id = R.id.pause_continue_layout;
      ConstraintLayout pauseContinueLayout = ViewBindings.findChildViewById(rootView, id);
      if (pauseContinueLayout == null) {
        break missingId;
      }

      id = R.id.plan_desc;
      AppCompatTextView planDesc = ViewBindings.findChildViewById(rootView, id);
      if (planDesc == null) {
        break missingId;
      }

      id = R.id.plan_layout;
      ConstraintLayout planLayout = ViewBindings.findChildViewById(rootView, id);
      if (planLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sheet_layout;
      LinearLayoutCompat sheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (sheetLayout == null) {
        break missingId;
      }

      id = R.id.space_view;
      // The target type is View, so this step fails only when the ID is absent, never because of
      // the view's class.
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.status_bar_layout;
      // Found as a plain View first so that absence is reported through the usual missingId path
      // before any nested binding is built from it.
      View statusBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusBarLayout == null) {
        break missingId;
      }
      // StatusBarBinding.bind gets the found subtree root; the constructor stores the nested
      // binding it returns, not the View.
      StatusBarBinding binding_statusBarLayout = StatusBarBinding.bind(statusBarLayout);

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.top_tv;
      TextView topTv = ViewBindings.findChildViewById(rootView, id);
      if (topTv == null) {
        break missingId;
      }

      id = R.id.top_unit_tv;
      AppCompatTextView topUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (topUnitTv == null) {
        break missingId;
      }

      id = R.id.tv_music_name;
      AppCompatTextView tvMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicName == null) {
        break missingId;
      }

      id = R.id.unlock_layout;
      // Last lookup. Once it succeeds every local is non-null, and the block returns before
      // reaching the error code below.
      SlideUnlockView unlockLayout = ViewBindings.findChildViewById(rootView, id);
      if (unlockLayout == null) {
        break missingId;
      }

      // rootView is cast again here, and this cast cannot fail, because the same cast already
      // succeeded when container was set.
      return new ActivitySportBinding((ConstraintLayout) rootView, bottomLayout, clMusicLayout,
          container, data1Layout, data1Tv, data1UnitTv, data2Layout, data2Tv, data2UnitTv,
          data3Layout, data3Tv, data3UnitTv, data4Layout, data4Tv, data4UnitTv, data5Layout,
          data5Tv, data5UnitTv, data6Layout, data6Tv, data6UnitTv, data7Layout, data7Tv, data7UnitTv,
          data8Layout, data8Tv, data8UnitTv, data9Layout, data9Tv, data9UnitTv, dataLayout,
          dataTopLayout, distanceBottom, distanceBottomUnit, durationBottom, durationBottomUnit,
          flMapContainer, flMusicNext, flMusicPlay, flMusicPre, foldDataLayout, gpsLayout, gpsStatus,
          indoorRunBg, indoorRunDesc, ivContinue, ivLock, ivMap, ivMusic, ivMusicCover, ivMusicNext,
          ivMusicPlay, ivMusicPre, ivPause, ivSportMapClose, ivSportSet, ivStop, ivVoice,
          listDataLayout, listDataOperate, listDataScroll, map1Layout, map1Tv, map1UnitTv,
          map2Layout, map2Tv, map2UnitTv, map3Layout, map3Tv, map3UnitTv, mapDataLayout,
          operateLayout, pauseContinueLayout, planDesc, planLayout, progressBar, sheetLayout,
          spaceView, binding_statusBarLayout, topLayout, topTv, topUnitTv, tvMusicName,
          unlockLayout);
    }
    // Reached only through a break, so id holds the ID whose lookup returned null. getResourceName
    // turns it into the package:type/entry form; for example, a missing unlock_layout gives a name
    // ending in ":id/unlock_layout".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout that lacks a required view fails when bind is called and never
    // yields an instance with a null field. concat appends the resource name to the fixed prefix
    // to form the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
