/*
 * Wraps the inflated activity_device_other_setting layout and exposes its root LinearLayout plus
 * 33 required child views as public final fields. The fields are eleven TextViews, eight
 * LinearLayouts, six ConstraintLayouts, five Switches, one LinearLayoutCompat, one ImageView and
 * one MyTitleBar. Either inflate overload creates the tree and passes it to bind. bind resolves
 * each child by id in a fixed sequence and throws at the first one that is absent. The private
 * constructor is called only once all of them have been found, so a binding never holds a null
 * view.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.device.R;

public final class ActivityDeviceOtherSettingBinding implements ViewBinding {
  /**
   * Holds the exact View passed to bind, narrowed to LinearLayout; getRoot returns this reference,
   * not a copy.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView changeLanguageTv;

  @NonNull
  public final ConstraintLayout clShortVideo;

  @NonNull
  public final ConstraintLayout dndModeLayout;

  @NonNull
  public final ConstraintLayout hrWarningLayout;

  @NonNull
  public final ImageView iv1Jt;

  /**
   * Declared as LinearLayoutCompat, unlike the other ll fields, which are plain LinearLayout. The
   * layout must keep that class or a subclass for this id.
   */
  @NonNull
  public final LinearLayoutCompat llDailyReminder;

  @NonNull
  public final LinearLayout llIntervalWakeUp;

  @NonNull
  public final LinearLayout llLanguage;

  @NonNull
  public final LinearLayout llLanguageView;

  @NonNull
  public final LinearLayout llMotionRecognition;

  @NonNull
  public final LinearLayout llPointMeasurement;

  @NonNull
  public final LinearLayout llRaiseWrist;

  @NonNull
  public final LinearLayout llSwitchTime;

  @NonNull
  public final LinearLayout llUnit;

  /**
   * The five Switch fields require android.widget.Switch or a subclass in the layout. A view of
   * another class under the same id makes bind throw ClassCastException.
   */
  @NonNull
  public final Switch mSwitch;

  @NonNull
  public final Switch mSwitch12H;

  @NonNull
  public final Switch mSwitchDailyRemind;

  @NonNull
  public final Switch mSwitchMeasur;

  @NonNull
  public final Switch mSwitchSportsIdentify;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final ConstraintLayout physicalTrainingLayout;

  @NonNull
  public final ConstraintLayout sleepModeLayout;

  @NonNull
  public final ConstraintLayout timeToWashLayout;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvIntervalwakeUp;

  @NonNull
  public final TextView tvMotionRecognitionHint;

  @NonNull
  public final TextView tvPointMeasurement;

  @NonNull
  public final TextView tvRaiseWrist;

  @NonNull
  public final TextView tvSetUnit;

  @NonNull
  public final TextView tvShortVideoNum;

  @NonNull
  public final TextView tvSwitchTimeHint;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvVideoHint;

  /**
   * Parameters follow the field order and bind passes them by position. Adding or removing a view
   * means editing the field, parameter, assignment and bind's argument list together. Two
   * neighbours of the same type, such as TextViews, could be swapped without any compile error.
   */
  private ActivityDeviceOtherSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView changeLanguageTv, @NonNull ConstraintLayout clShortVideo,
      @NonNull ConstraintLayout dndModeLayout, @NonNull ConstraintLayout hrWarningLayout,
      @NonNull ImageView iv1Jt, @NonNull LinearLayoutCompat llDailyReminder,
      @NonNull LinearLayout llIntervalWakeUp, @NonNull LinearLayout llLanguage,
      @NonNull LinearLayout llLanguageView, @NonNull LinearLayout llMotionRecognition,
      @NonNull LinearLayout llPointMeasurement, @NonNull LinearLayout llRaiseWrist,
      @NonNull LinearLayout llSwitchTime, @NonNull LinearLayout llUnit, @NonNull Switch mSwitch,
      @NonNull Switch mSwitch12H, @NonNull Switch mSwitchDailyRemind, @NonNull Switch mSwitchMeasur,
      @NonNull Switch mSwitchSportsIdentify, @NonNull MyTitleBar mTopBar,
      @NonNull ConstraintLayout physicalTrainingLayout, @NonNull ConstraintLayout sleepModeLayout,
      @NonNull ConstraintLayout timeToWashLayout, @NonNull TextView tv3,
      @NonNull TextView tvIntervalwakeUp, @NonNull TextView tvMotionRecognitionHint,
      @NonNull TextView tvPointMeasurement, @NonNull TextView tvRaiseWrist,
      @NonNull TextView tvSetUnit, @NonNull TextView tvShortVideoNum,
      @NonNull TextView tvSwitchTimeHint, @NonNull TextView tvUnit, @NonNull TextView tvVideoHint) {
    this.rootView = rootView;
    this.changeLanguageTv = changeLanguageTv;
    this.clShortVideo = clShortVideo;
    this.dndModeLayout = dndModeLayout;
    this.hrWarningLayout = hrWarningLayout;
    this.iv1Jt = iv1Jt;
    this.llDailyReminder = llDailyReminder;
    this.llIntervalWakeUp = llIntervalWakeUp;
    this.llLanguage = llLanguage;
    this.llLanguageView = llLanguageView;
    this.llMotionRecognition = llMotionRecognition;
    this.llPointMeasurement = llPointMeasurement;
    this.llRaiseWrist = llRaiseWrist;
    this.llSwitchTime = llSwitchTime;
    this.llUnit = llUnit;
    this.mSwitch = mSwitch;
    this.mSwitch12H = mSwitch12H;
    this.mSwitchDailyRemind = mSwitchDailyRemind;
    this.mSwitchMeasur = mSwitchMeasur;
    this.mSwitchSportsIdentify = mSwitchSportsIdentify;
    this.mTopBar = mTopBar;
    this.physicalTrainingLayout = physicalTrainingLayout;
    this.sleepModeLayout = sleepModeLayout;
    this.timeToWashLayout = timeToWashLayout;
    this.tv3 = tv3;
    this.tvIntervalwakeUp = tvIntervalwakeUp;
    this.tvMotionRecognitionHint = tvMotionRecognitionHint;
    this.tvPointMeasurement = tvPointMeasurement;
    this.tvRaiseWrist = tvRaiseWrist;
    this.tvSetUnit = tvSetUnit;
    this.tvShortVideoNum = tvShortVideoNum;
    this.tvSwitchTimeHint = tvSwitchTimeHint;
    this.tvUnit = tvUnit;
    this.tvVideoHint = tvVideoHint;
  }

  /**
   * Returns the root typed as LinearLayout rather than View, so callers can use LinearLayout
   * methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceOtherSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach; the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceOtherSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to generate the root's layout params; false keeps the inflater from
    // attaching, and attachment happens in the next step when requested.
    View root = inflater.inflate(R.layout.activity_device_other_setting, parent, false);
    // A true flag with a null parent throws NullPointerException at addView, even though parent is
    // marked @Nullable.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceOtherSettingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // Lookups run in alphabetical order of field names. If both tv_3 and tv_video_hint are
    // missing, id is left at R.id.tv_3, and only that view appears in the message.
    missingId: {
      id = R.id.change_language_tv;
      // A lookup yields null for an id that is not found. Its generic result is then cast to the
      // local's declared class, so a wrong class surfaces as ClassCastException here, not as a
      // missing-view error.
      TextView changeLanguageTv = ViewBindings.findChildViewById(rootView, id);
      if (changeLanguageTv == null) {
        break missingId;
      }

      id = R.id.cl_short_video;
      ConstraintLayout clShortVideo = ViewBindings.findChildViewById(rootView, id);
      if (clShortVideo == null) {
        break missingId;
      }

      id = R.id.dnd_mode_layout;
      ConstraintLayout dndModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (dndModeLayout == null) {
        break missingId;
      }

      id = R.id.hr_warning_layout;
      ConstraintLayout hrWarningLayout = ViewBindings.findChildViewById(rootView, id);
      if (hrWarningLayout == null) {
        break missingId;
      }

      id = R.id.iv_1_jt;
      ImageView iv1Jt = ViewBindings.findChildViewById(rootView, id);
      if (iv1Jt == null) {
        break missingId;
      }

      // The expected class is LinearLayoutCompat; a plain LinearLayout under this id would fail
      // the cast.
      id = R.id.llDaily_reminder;
      LinearLayoutCompat llDailyReminder = ViewBindings.findChildViewById(rootView, id);
      if (llDailyReminder == null) {
        break missingId;
      }

      id = R.id.ll_interval_wake_up;
      LinearLayout llIntervalWakeUp = ViewBindings.findChildViewById(rootView, id);
      if (llIntervalWakeUp == null) {
        break missingId;
      }

      id = R.id.ll_language;
      LinearLayout llLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llLanguage == null) {
        break missingId;
      }

      id = R.id.ll_language_view;
      LinearLayout llLanguageView = ViewBindings.findChildViewById(rootView, id);
      if (llLanguageView == null) {
        break missingId;
      }

      id = R.id.ll_motion_recognition;
      LinearLayout llMotionRecognition = ViewBindings.findChildViewById(rootView, id);
      if (llMotionRecognition == null) {
        break missingId;
      }

      id = R.id.ll_point_measurement;
      LinearLayout llPointMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (llPointMeasurement == null) {
        break missingId;
      }

      id = R.id.ll_raise_wrist;
      LinearLayout llRaiseWrist = ViewBindings.findChildViewById(rootView, id);
      if (llRaiseWrist == null) {
        break missingId;
      }

      id = R.id.ll_switch_time;
      LinearLayout llSwitchTime = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchTime == null) {
        break missingId;
      }

      // Each R.id constant carries the resource name exactly as written in the layout, which is
      // why camelCase names like llUnit sit beside snake_case ones. Renaming an id in the layout
      // requires the matching change on this line.
      id = R.id.llUnit;
      LinearLayout llUnit = ViewBindings.findChildViewById(rootView, id);
      if (llUnit == null) {
        break missingId;
      }

      // findViewById also finds views whose visibility is GONE or INVISIBLE. Hiding a row at
      // runtime therefore never makes bind fail; only removing the view from the layout does.
      id = R.id.mSwitch;
      Switch mSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mSwitch == null) {
        break missingId;
      }

      id = R.id.mSwitch12H;
      Switch mSwitch12H = ViewBindings.findChildViewById(rootView, id);
      if (mSwitch12H == null) {
        break missingId;
      }

      id = R.id.mSwitchDailyRemind;
      Switch mSwitchDailyRemind = ViewBindings.findChildViewById(rootView, id);
      if (mSwitchDailyRemind == null) {
        break missingId;
      }

      id = R.id.mSwitchMeasur;
      Switch mSwitchMeasur = ViewBindings.findChildViewById(rootView, id);
      if (mSwitchMeasur == null) {
        break missingId;
      }

      id = R.id.mSwitch_sports_Identify;
      Switch mSwitchSportsIdentify = ViewBindings.findChildViewById(rootView, id);
      if (mSwitchSportsIdentify == null) {
        break missingId;
      }

      // The title bar must be a MyTitleBar or subclass for the cast to succeed.
      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.physical_training_layout;
      ConstraintLayout physicalTrainingLayout = ViewBindings.findChildViewById(rootView, id);
      if (physicalTrainingLayout == null) {
        break missingId;
      }

      id = R.id.sleep_mode_layout;
      ConstraintLayout sleepModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (sleepModeLayout == null) {
        break missingId;
      }

      id = R.id.time_to_wash_layout;
      ConstraintLayout timeToWashLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeToWashLayout == null) {
        break missingId;
      }

      // Like the other lookups, a duplicate id in the layout resolves to the first matching view
      // found, and no error is raised.
      id = R.id.tv_3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_intervalwakeUp;
      TextView tvIntervalwakeUp = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalwakeUp == null) {
        break missingId;
      }

      id = R.id.tv_motion_recognition_hint;
      TextView tvMotionRecognitionHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMotionRecognitionHint == null) {
        break missingId;
      }

      id = R.id.tv_point_measurement;
      TextView tvPointMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (tvPointMeasurement == null) {
        break missingId;
      }

      id = R.id.tv_raise_wrist;
      TextView tvRaiseWrist = ViewBindings.findChildViewById(rootView, id);
      if (tvRaiseWrist == null) {
        break missingId;
      }

      id = R.id.tv_setUnit;
      TextView tvSetUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSetUnit == null) {
        break missingId;
      }

      id = R.id.tv_short_video_num;
      TextView tvShortVideoNum = ViewBindings.findChildViewById(rootView, id);
      if (tvShortVideoNum == null) {
        break missingId;
      }

      id = R.id.tv_switch_time_hint;
      TextView tvSwitchTimeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchTimeHint == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_video_hint;
      TextView tvVideoHint = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoHint == null) {
        break missingId;
      }

      // Reached only when all 33 lookups returned views. The root cast still throws
      // ClassCastException if the layout's top element is not a LinearLayout.
      return new ActivityDeviceOtherSettingBinding((LinearLayout) rootView, changeLanguageTv,
          clShortVideo, dndModeLayout, hrWarningLayout, iv1Jt, llDailyReminder, llIntervalWakeUp,
          llLanguage, llLanguageView, llMotionRecognition, llPointMeasurement, llRaiseWrist,
          llSwitchTime, llUnit, mSwitch, mSwitch12H, mSwitchDailyRemind, mSwitchMeasur,
          mSwitchSportsIdentify, mTopBar, physicalTrainingLayout, sleepModeLayout,
          timeToWashLayout, tv3, tvIntervalwakeUp, tvMotionRecognitionHint, tvPointMeasurement,
          tvRaiseWrist, tvSetUnit, tvShortVideoNum, tvSwitchTimeHint, tvUnit, tvVideoHint);
    }
    // id still holds the id whose lookup failed, and it becomes the full "package:type/entry"
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never have to null-check the binding
    // or any of its fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
