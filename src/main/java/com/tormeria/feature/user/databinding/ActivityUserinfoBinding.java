/*
 * Binds the activity_userinfo layout, the largest here, to 23 typed views under a LinearLayout
 * root. The views are an ImageFilterView avatar, eleven LinearLayout rows, a MyTitleBar and ten
 * TextViews. inflate builds the tree and always ends in bind. bind looks up each id in a fixed
 * order and stops at the first missing one, throwing with that id's resource name. When all are
 * found, it passes them to the private constructor, whose parameter order must match the arguments
 * bind supplies.
 */
package com.tormeria.feature.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.user.R;

public final class ActivityUserinfoBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts to LinearLayout, so a root of another type fails with
   * ClassCastException after every lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * ImageFilterView comes from the ConstraintLayout utilities package. The lookup returns it
   * already typed, so a view of another type at ivAvatar fails with ClassCastException at the
   * assignment in bind.
   */
  @NonNull
  public final ImageFilterView ivAvatar;

  /**
   * The eleven LinearLayout fields and the ten TextView fields each come from their own id.
   * Because many arguments share a type, swapping two of them in the constructor call would still
   * compile but would bind the wrong views, so argument order and parameter order must stay
   * aligned.
   */
  @NonNull
  public final LinearLayout llActivityHeat;

  @NonNull
  public final LinearLayout llActivityHour;

  @NonNull
  public final LinearLayout llAims;

  @NonNull
  public final LinearLayout llAvatar;

  @NonNull
  public final LinearLayout llBirthday;

  @NonNull
  public final LinearLayout llExerciseDuration;

  @NonNull
  public final LinearLayout llHeight;

  @NonNull
  public final LinearLayout llNickName;

  @NonNull
  public final LinearLayout llNumActivities;

  @NonNull
  public final LinearLayout llSex;

  @NonNull
  public final LinearLayout llWeight;

  /**
   * A MyTitleBar from the common UI module. Like every field, it is assigned once and never
   * reassigned.
   */
  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final TextView tvActivityHeat;

  @NonNull
  public final TextView tvActivityHour;

  @NonNull
  public final TextView tvBirthdayStr;

  @NonNull
  public final TextView tvExerciseDuration;

  @NonNull
  public final TextView tvGoalNum;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvNumActivities;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvWeight;

  /**
   * Only bind calls this private constructor, so a binding exists only when every one of the 23
   * views was found.
   */
  private ActivityUserinfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageFilterView ivAvatar, @NonNull LinearLayout llActivityHeat,
      @NonNull LinearLayout llActivityHour, @NonNull LinearLayout llAims,
      @NonNull LinearLayout llAvatar, @NonNull LinearLayout llBirthday,
      @NonNull LinearLayout llExerciseDuration, @NonNull LinearLayout llHeight,
      @NonNull LinearLayout llNickName, @NonNull LinearLayout llNumActivities,
      @NonNull LinearLayout llSex, @NonNull LinearLayout llWeight, @NonNull MyTitleBar mTopBar,
      @NonNull TextView tvActivityHeat, @NonNull TextView tvActivityHour,
      @NonNull TextView tvBirthdayStr, @NonNull TextView tvExerciseDuration,
      @NonNull TextView tvGoalNum, @NonNull TextView tvHeight, @NonNull TextView tvNickName,
      @NonNull TextView tvNumActivities, @NonNull TextView tvSex, @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llActivityHeat = llActivityHeat;
    this.llActivityHour = llActivityHour;
    this.llAims = llAims;
    this.llAvatar = llAvatar;
    this.llBirthday = llBirthday;
    this.llExerciseDuration = llExerciseDuration;
    this.llHeight = llHeight;
    this.llNickName = llNickName;
    this.llNumActivities = llNumActivities;
    this.llSex = llSex;
    this.llWeight = llWeight;
    this.mTopBar = mTopBar;
    this.tvActivityHeat = tvActivityHeat;
    this.tvActivityHour = tvActivityHour;
    this.tvBirthdayStr = tvBirthdayStr;
    this.tvExerciseDuration = tvExerciseDuration;
    this.tvGoalNum = tvGoalNum;
    this.tvHeight = tvHeight;
    this.tvNickName = tvNickName;
    this.tvNumActivities = tvNumActivities;
    this.tvSex = tvSex;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachment happens below, and parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserinfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup writes id before searching, so a break leaves the failing id in place. Example:
    // if ivAvatar, ll_activity_heat and ll_activity_hour are found but ll_aims is not, id is
    // R.id.ll_aims and the nineteen remaining lookups never run.
    missingId: {
      id = R.id.ivAvatar;
      ImageFilterView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_activity_heat;
      LinearLayout llActivityHeat = ViewBindings.findChildViewById(rootView, id);
      if (llActivityHeat == null) {
        break missingId;
      }

      id = R.id.ll_activity_hour;
      LinearLayout llActivityHour = ViewBindings.findChildViewById(rootView, id);
      if (llActivityHour == null) {
        break missingId;
      }

      id = R.id.ll_aims;
      LinearLayout llAims = ViewBindings.findChildViewById(rootView, id);
      if (llAims == null) {
        break missingId;
      }

      id = R.id.ll_avatar;
      LinearLayout llAvatar = ViewBindings.findChildViewById(rootView, id);
      if (llAvatar == null) {
        break missingId;
      }

      id = R.id.ll_birthday;
      LinearLayout llBirthday = ViewBindings.findChildViewById(rootView, id);
      if (llBirthday == null) {
        break missingId;
      }

      id = R.id.ll_exercise_duration;
      LinearLayout llExerciseDuration = ViewBindings.findChildViewById(rootView, id);
      if (llExerciseDuration == null) {
        break missingId;
      }

      id = R.id.ll_height;
      LinearLayout llHeight = ViewBindings.findChildViewById(rootView, id);
      if (llHeight == null) {
        break missingId;
      }

      // Ids here mix naming styles, such as ll_nickName, tvNickName, tv_BirthdayStr and tv_Weight.
      // Each R constant follows the id exactly as written in the layout, so renaming one in the
      // layout means changing the matching line here.
      id = R.id.ll_nickName;
      LinearLayout llNickName = ViewBindings.findChildViewById(rootView, id);
      if (llNickName == null) {
        break missingId;
      }

      id = R.id.ll_num_activities;
      LinearLayout llNumActivities = ViewBindings.findChildViewById(rootView, id);
      if (llNumActivities == null) {
        break missingId;
      }

      id = R.id.ll_sex;
      LinearLayout llSex = ViewBindings.findChildViewById(rootView, id);
      if (llSex == null) {
        break missingId;
      }

      id = R.id.ll_weight;
      LinearLayout llWeight = ViewBindings.findChildViewById(rootView, id);
      if (llWeight == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_activity_heat;
      TextView tvActivityHeat = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityHeat == null) {
        break missingId;
      }

      id = R.id.tv_activity_hour;
      TextView tvActivityHour = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityHour == null) {
        break missingId;
      }

      id = R.id.tv_BirthdayStr;
      TextView tvBirthdayStr = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayStr == null) {
        break missingId;
      }

      id = R.id.tv_exercise_duration;
      TextView tvExerciseDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvExerciseDuration == null) {
        break missingId;
      }

      id = R.id.tv_GoalNum;
      TextView tvGoalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGoalNum == null) {
        break missingId;
      }

      id = R.id.tv_height;
      TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_num_activities;
      TextView tvNumActivities = ViewBindings.findChildViewById(rootView, id);
      if (tvNumActivities == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_Weight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // Reached only when all 23 lookups return a view. The root cast is the last check that can
      // fail.
      return new ActivityUserinfoBinding((LinearLayout) rootView, ivAvatar, llActivityHeat,
          llActivityHour, llAims, llAvatar, llBirthday, llExerciseDuration, llHeight, llNickName,
          llNumActivities, llSex, llWeight, mTopBar, tvActivityHeat, tvActivityHour, tvBirthdayStr,
          tvExerciseDuration, tvGoalNum, tvHeight, tvNickName, tvNumActivities, tvSex, tvWeight);
    }
    // getResourceName turns the numeric id into a package:id/entry name, so the exception text
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
