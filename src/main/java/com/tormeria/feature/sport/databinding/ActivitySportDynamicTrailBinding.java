/*
 * Turns one inflated layout into a set of typed references, one final field per view the screen
 * needs, so callers reach each view without doing their own lookups. Either inflate method builds
 * the tree from R.layout.activity_sport_dynamic_trail and passes its root to bind. bind finds
 * every required view under that root by id, wraps the status bar include in its own
 * StatusBarBinding, and hands everything to the private constructor. If any view is absent, bind
 * stops at the first gap and throws a NullPointerException that names that id, so an instance
 * exists only with every field set. Fields are assigned once and never change afterwards.
 */
package com.tormeria.feature.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.chart.SportTrailChart;
import com.tormeria.commonui.databinding.StatusBarBinding;
import com.tormeria.feature.sport.R;
import com.tormeria.feature.sport.view.MaskView;

/**
 * Instances come only from bind, called directly or through inflate, because the constructor is
 * private. Holding an instance keeps every listed view reachable for as long as the instance
 * lives.
 */
public final class ActivitySportDynamicTrailBinding implements ViewBinding {
  /**
   * Root of the bound layout, returned by getRoot. Its type must match the layout's root tag,
   * because bind casts the root to ConstraintLayout before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * R.id.chart_view must resolve to SportTrailChart or a subclass. Otherwise the typed assignment
   * in bind fails with ClassCastException. The same rule ties every field's declared type to its
   * tag in the layout.
   */
  @NonNull
  public final SportTrailChart chartView;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ConstraintLayout clInfoWhite;

  @NonNull
  public final ConstraintLayout clKcal;

  /**
   * This field shares the cl prefix with the ConstraintLayout fields but is a LinearLayoutCompat.
   * clPaceWhite is the same. Code that treats it as a ConstraintLayout will not compile.
   */
  @NonNull
  public final LinearLayoutCompat clKcalWhite;

  @NonNull
  public final ConstraintLayout clKmLayout;

  @NonNull
  public final ConstraintLayout clPace;

  @NonNull
  public final LinearLayoutCompat clPaceWhite;

  @NonNull
  public final ConstraintLayout clUser;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * This is ImageFilterView from the ConstraintLayout utils package rather than a plain image
   * view. Changing the tag in the layout means changing this type as well.
   */
  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivCommit;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatImageView ivMasksBottom;

  @NonNull
  public final AppCompatImageView ivMasksTop;

  @NonNull
  public final AppCompatImageView ivType;

  @NonNull
  public final AppCompatImageView ivTypeWhite;

  @NonNull
  public final LinearLayoutCompat llBottom;

  @NonNull
  public final LinearLayoutCompat llLabel;

  @NonNull
  public final LinearLayoutCompat llLabelHeart;

  @NonNull
  public final LinearLayoutCompat llLabelSpeed;

  @NonNull
  public final LinearLayoutCompat llLabelStep;

  /**
   * The ll prefix suggests a LinearLayoutCompat, but the declared type is CardView, so only
   * CardView and its supertypes' methods apply.
   */
  @NonNull
  public final CardView llPlay;

  @NonNull
  public final LinearLayoutCompat llTimeWhite;

  /**
   * MaskView is this feature's own view class from com.tormeria.feature.sport.view. maskView2
   * below is a different view with a different type.
   */
  @NonNull
  public final MaskView maskView;

  /**
   * maskView2 is kept as a plain View, so only View methods are available without a cast. Any tag
   * in the layout satisfies this lookup.
   */
  @NonNull
  public final View maskView2;

  /**
   * This is one of three RecyclerViews here. The binding sets no adapter or layout manager on any
   * of them, so code outside this class must supply those.
   */
  @NonNull
  public final RecyclerView rvMapStyle;

  @NonNull
  public final RecyclerView rvMusic;

  @NonNull
  public final RecyclerView rvTrailStyle;

  /**
   * This field is not a view but the nested binding for the status bar include. Its root view is
   * reached through statusBarLayout.getRoot().
   */
  @NonNull
  public final StatusBarBinding statusBarLayout;

  @NonNull
  public final AppCompatTextView tvChartDescribe;

  @NonNull
  public final AppCompatTextView tvCustom;

  @NonNull
  public final AppCompatTextView tvDesc;

  /**
   * The kcal, km and pace texts come as a value and a unit view, each with a White counterpart.
   * Each counterpart is a separate view, so updating tvKcal leaves tvKcalWhite unchanged.
   */
  @NonNull
  public final AppCompatTextView tvKcal;

  @NonNull
  public final AppCompatTextView tvKcalUnit;

  @NonNull
  public final AppCompatTextView tvKcalUnitWhite;

  @NonNull
  public final AppCompatTextView tvKcalWhite;

  @NonNull
  public final AppCompatTextView tvKm;

  @NonNull
  public final AppCompatTextView tvKmUnit;

  @NonNull
  public final AppCompatTextView tvKmUnitWhite;

  @NonNull
  public final AppCompatTextView tvKmWhite;

  /**
   * The heart, speed and step label pairs have no White counterparts in this binding, unlike kcal,
   * km and pace.
   */
  @NonNull
  public final AppCompatTextView tvLabelHeart;

  @NonNull
  public final AppCompatTextView tvLabelHeartUnit;

  @NonNull
  public final AppCompatTextView tvLabelSpeed;

  @NonNull
  public final AppCompatTextView tvLabelSpeedUnit;

  @NonNull
  public final AppCompatTextView tvLabelStep;

  @NonNull
  public final AppCompatTextView tvLabelStepUnit;

  @NonNull
  public final AppCompatTextView tvMapStyle;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvPace;

  @NonNull
  public final AppCompatTextView tvPaceUnit;

  @NonNull
  public final AppCompatTextView tvPaceUnitWhite;

  @NonNull
  public final AppCompatTextView tvPaceWhite;

  @NonNull
  public final AppCompatTextView tvPlay;

  /**
   * tvTime and tvTimeWhite have no unit views alongside them here.
   */
  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTimeWhite;

  /**
   * The constructor only assigns fields, and bind is its sole caller, having already null-checked
   * every argument. The parameter order must match the call at the end of bind position by
   * position. Many neighbouring parameters share a type, so a swap would still compile and
   * silently bind the wrong view.
   */
  private ActivitySportDynamicTrailBinding(@NonNull ConstraintLayout rootView,
      @NonNull SportTrailChart chartView, @NonNull ConstraintLayout clInfo,
      @NonNull ConstraintLayout clInfoWhite, @NonNull ConstraintLayout clKcal,
      @NonNull LinearLayoutCompat clKcalWhite, @NonNull ConstraintLayout clKmLayout,
      @NonNull ConstraintLayout clPace, @NonNull LinearLayoutCompat clPaceWhite,
      @NonNull ConstraintLayout clUser, @NonNull FrameLayout flContainer,
      @NonNull ImageFilterView ivAvatar, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivCommit, @NonNull AppCompatImageView ivLogo,
      @NonNull AppCompatImageView ivMasksBottom, @NonNull AppCompatImageView ivMasksTop,
      @NonNull AppCompatImageView ivType, @NonNull AppCompatImageView ivTypeWhite,
      @NonNull LinearLayoutCompat llBottom, @NonNull LinearLayoutCompat llLabel,
      @NonNull LinearLayoutCompat llLabelHeart, @NonNull LinearLayoutCompat llLabelSpeed,
      @NonNull LinearLayoutCompat llLabelStep, @NonNull CardView llPlay,
      @NonNull LinearLayoutCompat llTimeWhite, @NonNull MaskView maskView,
      @NonNull View maskView2, @NonNull RecyclerView rvMapStyle, @NonNull RecyclerView rvMusic,
      @NonNull RecyclerView rvTrailStyle, @NonNull StatusBarBinding statusBarLayout,
      @NonNull AppCompatTextView tvChartDescribe, @NonNull AppCompatTextView tvCustom,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvKcal,
      @NonNull AppCompatTextView tvKcalUnit, @NonNull AppCompatTextView tvKcalUnitWhite,
      @NonNull AppCompatTextView tvKcalWhite, @NonNull AppCompatTextView tvKm,
      @NonNull AppCompatTextView tvKmUnit, @NonNull AppCompatTextView tvKmUnitWhite,
      @NonNull AppCompatTextView tvKmWhite, @NonNull AppCompatTextView tvLabelHeart,
      @NonNull AppCompatTextView tvLabelHeartUnit, @NonNull AppCompatTextView tvLabelSpeed,
      @NonNull AppCompatTextView tvLabelSpeedUnit, @NonNull AppCompatTextView tvLabelStep,
      @NonNull AppCompatTextView tvLabelStepUnit, @NonNull AppCompatTextView tvMapStyle,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvPace,
      @NonNull AppCompatTextView tvPaceUnit, @NonNull AppCompatTextView tvPaceUnitWhite,
      @NonNull AppCompatTextView tvPaceWhite, @NonNull AppCompatTextView tvPlay,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvTimeWhite) {
    this.rootView = rootView;
    this.chartView = chartView;
    this.clInfo = clInfo;
    this.clInfoWhite = clInfoWhite;
    this.clKcal = clKcal;
    this.clKcalWhite = clKcalWhite;
    this.clKmLayout = clKmLayout;
    this.clPace = clPace;
    this.clPaceWhite = clPaceWhite;
    this.clUser = clUser;
    this.flContainer = flContainer;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivCommit = ivCommit;
    this.ivLogo = ivLogo;
    this.ivMasksBottom = ivMasksBottom;
    this.ivMasksTop = ivMasksTop;
    this.ivType = ivType;
    this.ivTypeWhite = ivTypeWhite;
    this.llBottom = llBottom;
    this.llLabel = llLabel;
    this.llLabelHeart = llLabelHeart;
    this.llLabelSpeed = llLabelSpeed;
    this.llLabelStep = llLabelStep;
    this.llPlay = llPlay;
    this.llTimeWhite = llTimeWhite;
    this.maskView = maskView;
    this.maskView2 = maskView2;
    this.rvMapStyle = rvMapStyle;
    this.rvMusic = rvMusic;
    this.rvTrailStyle = rvTrailStyle;
    this.statusBarLayout = statusBarLayout;
    this.tvChartDescribe = tvChartDescribe;
    this.tvCustom = tvCustom;
    this.tvDesc = tvDesc;
    this.tvKcal = tvKcal;
    this.tvKcalUnit = tvKcalUnit;
    this.tvKcalUnitWhite = tvKcalUnitWhite;
    this.tvKcalWhite = tvKcalWhite;
    this.tvKm = tvKm;
    this.tvKmUnit = tvKmUnit;
    this.tvKmUnitWhite = tvKmUnitWhite;
    this.tvKmWhite = tvKmWhite;
    this.tvLabelHeart = tvLabelHeart;
    this.tvLabelHeartUnit = tvLabelHeartUnit;
    this.tvLabelSpeed = tvLabelSpeed;
    this.tvLabelSpeedUnit = tvLabelSpeedUnit;
    this.tvLabelStep = tvLabelStep;
    this.tvLabelStepUnit = tvLabelStepUnit;
    this.tvMapStyle = tvMapStyle;
    this.tvName = tvName;
    this.tvPace = tvPace;
    this.tvPaceUnit = tvPaceUnit;
    this.tvPaceUnitWhite = tvPaceUnitWhite;
    this.tvPaceWhite = tvPaceWhite;
    this.tvPlay = tvPlay;
    this.tvTime = tvTime;
    this.tvTimeWhite = tvTimeWhite;
  }

  /**
   * This satisfies ViewBinding and returns the same ConstraintLayout that bind received, typed
   * more narrowly than the interface's View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with no parent and without attaching, so the root gets no LayoutParams
   * from a container. The caller places getRoot() wherever it is needed.
   */
  @NonNull
  public static ActivitySportDynamicTrailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is called
   * on it directly. When attachToParent is false, parent may be null.
   */
  @NonNull
  public static ActivitySportDynamicTrailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent, and bind needs that root. A non-null parent still supplies the LayoutParams type for
    // the root.
    View root = inflater.inflate(R.layout.activity_sport_dynamic_trail, parent, false);
    if (attachToParent) {
      // Attachment happens here, after inflation. The root therefore goes into parent already
      // carrying the LayoutParams made during inflate.
      parent.addView(root);
    }
    // Binding the fresh root reuses bind's checks, so a layout lacking any required id fails here
    // instead of returning a partial binding.
    return bind(root);
  }

  /**
   * rootView must be the root of activity_sport_dynamic_trail or an equivalent tree.
   * ViewBindings.findChildViewById searches only below rootView. The root itself is cast to
   * ConstraintLayout at the end, which throws ClassCastException for any other root type.
   */
  @NonNull
  public static ActivitySportDynamicTrailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id kept for the error message.
    int id;
    // The labelled block stands in for nested ifs. Every break jumps past the return straight to
    // the throw, and reaching the return means all 57 lookups succeeded.
    missingId: {
      // Lookups run in field order, starting with chart_view. When several views are missing, the
      // error reports only the earliest in this sequence, and later views are never searched.
      id = R.id.chart_view;
      SportTrailChart chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.cl_info;
      ConstraintLayout clInfo = ViewBindings.findChildViewById(rootView, id);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.cl_info_white;
      ConstraintLayout clInfoWhite = ViewBindings.findChildViewById(rootView, id);
      if (clInfoWhite == null) {
        break missingId;
      }

      id = R.id.cl_kcal;
      ConstraintLayout clKcal = ViewBindings.findChildViewById(rootView, id);
      if (clKcal == null) {
        break missingId;
      }

      id = R.id.cl_kcal_white;
      LinearLayoutCompat clKcalWhite = ViewBindings.findChildViewById(rootView, id);
      if (clKcalWhite == null) {
        break missingId;
      }

      // The pattern repeats for every field: id is assigned first, then the lookup, then the null
      // check. Keeping the id assignment first matters, because moving it after the lookup would
      // report the previous view's id on failure.
      id = R.id.cl_km_layout;
      ConstraintLayout clKmLayout = ViewBindings.findChildViewById(rootView, id);
      if (clKmLayout == null) {
        break missingId;
      }

      id = R.id.cl_pace;
      ConstraintLayout clPace = ViewBindings.findChildViewById(rootView, id);
      if (clPace == null) {
        break missingId;
      }

      id = R.id.cl_pace_white;
      LinearLayoutCompat clPaceWhite = ViewBindings.findChildViewById(rootView, id);
      if (clPaceWhite == null) {
        break missingId;
      }

      id = R.id.cl_user;
      ConstraintLayout clUser = ViewBindings.findChildViewById(rootView, id);
      if (clUser == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageFilterView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_commit;
      AppCompatImageView ivCommit = ViewBindings.findChildViewById(rootView, id);
      if (ivCommit == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_masks_bottom;
      AppCompatImageView ivMasksBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivMasksBottom == null) {
        break missingId;
      }

      id = R.id.iv_masks_top;
      AppCompatImageView ivMasksTop = ViewBindings.findChildViewById(rootView, id);
      if (ivMasksTop == null) {
        break missingId;
      }

      id = R.id.iv_type;
      AppCompatImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.iv_type_white;
      AppCompatImageView ivTypeWhite = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeWhite == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayoutCompat llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_label;
      LinearLayoutCompat llLabel = ViewBindings.findChildViewById(rootView, id);
      if (llLabel == null) {
        break missingId;
      }

      id = R.id.ll_label_heart;
      LinearLayoutCompat llLabelHeart = ViewBindings.findChildViewById(rootView, id);
      if (llLabelHeart == null) {
        break missingId;
      }

      id = R.id.ll_label_speed;
      LinearLayoutCompat llLabelSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llLabelSpeed == null) {
        break missingId;
      }

      id = R.id.ll_label_step;
      LinearLayoutCompat llLabelStep = ViewBindings.findChildViewById(rootView, id);
      if (llLabelStep == null) {
        break missingId;
      }

      // ll_play is fetched as a CardView. If the layout tag is any other type, the failure is a
      // ClassCastException at this assignment, not the missing-view NullPointerException.
      id = R.id.ll_play;
      CardView llPlay = ViewBindings.findChildViewById(rootView, id);
      if (llPlay == null) {
        break missingId;
      }

      id = R.id.ll_time_white;
      LinearLayoutCompat llTimeWhite = ViewBindings.findChildViewById(rootView, id);
      if (llTimeWhite == null) {
        break missingId;
      }

      id = R.id.mask_view;
      MaskView maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      // This lookup is typed View, so it can fail only through absence, never through a tag type
      // mismatch.
      id = R.id.mask_view2;
      View maskView2 = ViewBindings.findChildViewById(rootView, id);
      if (maskView2 == null) {
        break missingId;
      }

      id = R.id.rv_map_style;
      RecyclerView rvMapStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvMapStyle == null) {
        break missingId;
      }

      id = R.id.rv_music;
      RecyclerView rvMusic = ViewBindings.findChildViewById(rootView, id);
      if (rvMusic == null) {
        break missingId;
      }

      id = R.id.rv_trail_style;
      RecyclerView rvTrailStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvTrailStyle == null) {
        break missingId;
      }

      // The include is located as a plain View because its own typed fields live in
      // StatusBarBinding, not here.
      id = R.id.status_bar_layout;
      View statusBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusBarLayout == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so bind never passes a null view into
      // StatusBarBinding. Any exception from that call propagates directly rather than through
      // missingId.
      StatusBarBinding binding_statusBarLayout = StatusBarBinding.bind(statusBarLayout);

      // The remaining lookups are all text views. They follow the same order as the fields, so the
      // error message for a gap still names the first missing id among them.
      id = R.id.tv_chart_describe;
      AppCompatTextView tvChartDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvChartDescribe == null) {
        break missingId;
      }

      id = R.id.tv_custom;
      AppCompatTextView tvCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_kcal;
      AppCompatTextView tvKcal = ViewBindings.findChildViewById(rootView, id);
      if (tvKcal == null) {
        break missingId;
      }

      id = R.id.tv_kcal_unit;
      AppCompatTextView tvKcalUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvKcalUnit == null) {
        break missingId;
      }

      id = R.id.tv_kcal_unit_white;
      AppCompatTextView tvKcalUnitWhite = ViewBindings.findChildViewById(rootView, id);
      if (tvKcalUnitWhite == null) {
        break missingId;
      }

      id = R.id.tv_kcal_white;
      AppCompatTextView tvKcalWhite = ViewBindings.findChildViewById(rootView, id);
      if (tvKcalWhite == null) {
        break missingId;
      }

      id = R.id.tv_km;
      AppCompatTextView tvKm = ViewBindings.findChildViewById(rootView, id);
      if (tvKm == null) {
        break missingId;
      }

      id = R.id.tv_km_unit;
      AppCompatTextView tvKmUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvKmUnit == null) {
        break missingId;
      }

      id = R.id.tv_km_unit_white;
      AppCompatTextView tvKmUnitWhite = ViewBindings.findChildViewById(rootView, id);
      if (tvKmUnitWhite == null) {
        break missingId;
      }

      id = R.id.tv_km_white;
      AppCompatTextView tvKmWhite = ViewBindings.findChildViewById(rootView, id);
      if (tvKmWhite == null) {
        break missingId;
      }

      id = R.id.tv_label_heart;
      AppCompatTextView tvLabelHeart = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelHeart == null) {
        break missingId;
      }

      id = R.id.tv_label_heart_unit;
      AppCompatTextView tvLabelHeartUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelHeartUnit == null) {
        break missingId;
      }

      id = R.id.tv_label_speed;
      AppCompatTextView tvLabelSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSpeed == null) {
        break missingId;
      }

      id = R.id.tv_label_speed_unit;
      AppCompatTextView tvLabelSpeedUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSpeedUnit == null) {
        break missingId;
      }

      id = R.id.tv_label_step;
      AppCompatTextView tvLabelStep = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelStep == null) {
        break missingId;
      }

      id = R.id.tv_label_step_unit;
      AppCompatTextView tvLabelStepUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelStepUnit == null) {
        break missingId;
      }

      id = R.id.tv_map_style;
      AppCompatTextView tvMapStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvMapStyle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pace;
      AppCompatTextView tvPace = ViewBindings.findChildViewById(rootView, id);
      if (tvPace == null) {
        break missingId;
      }

      id = R.id.tv_pace_unit;
      AppCompatTextView tvPaceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPaceUnit == null) {
        break missingId;
      }

      id = R.id.tv_pace_unit_white;
      AppCompatTextView tvPaceUnitWhite = ViewBindings.findChildViewById(rootView, id);
      if (tvPaceUnitWhite == null) {
        break missingId;
      }

      id = R.id.tv_pace_white;
      AppCompatTextView tvPaceWhite = ViewBindings.findChildViewById(rootView, id);
      if (tvPaceWhite == null) {
        break missingId;
      }

      id = R.id.tv_play;
      AppCompatTextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // This is the final lookup. Once it passes, nothing in the block can break, and control
      // reaches the constructor call.
      id = R.id.tv_time_white;
      AppCompatTextView tvTimeWhite = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeWhite == null) {
        break missingId;
      }

      // rootView is passed unchanged apart from the cast, so getRoot later returns the same object
      // that was bound. The argument order here mirrors the constructor's parameter list.
      return new ActivitySportDynamicTrailBinding((ConstraintLayout) rootView, chartView, clInfo,
          clInfoWhite, clKcal, clKcalWhite, clKmLayout, clPace, clPaceWhite, clUser, flContainer,
          ivAvatar, ivBack, ivCommit, ivLogo, ivMasksBottom, ivMasksTop, ivType, ivTypeWhite,
          llBottom, llLabel, llLabelHeart, llLabelSpeed, llLabelStep, llPlay, llTimeWhite, maskView,
          maskView2, rvMapStyle, rvMusic, rvTrailStyle, binding_statusBarLayout, tvChartDescribe,
          tvCustom, tvDesc, tvKcal, tvKcalUnit, tvKcalUnitWhite, tvKcalWhite, tvKm, tvKmUnit,
          tvKmUnitWhite, tvKmWhite, tvLabelHeart, tvLabelHeartUnit, tvLabelSpeed, tvLabelSpeedUnit,
          tvLabelStep, tvLabelStepUnit, tvMapStyle, tvName, tvPace, tvPaceUnit, tvPaceUnitWhite,
          tvPaceWhite, tvPlay, tvTime, tvTimeWhite);
    }
    // This line runs only after a break, with id still holding the failing lookup's id.
    // getResourceName turns that number back into its package:type/entry name, so a missing
    // tv_name is reported as ending in id/tv_name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves bind, and also inflate when called through it, so no caller ever
    // receives a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
