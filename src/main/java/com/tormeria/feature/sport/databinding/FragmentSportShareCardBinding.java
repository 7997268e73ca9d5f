package com.tormeria.feature.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.tormeria.feature.sport.R;

/**
 * Binding for fragment_sport_share_card (the sport share's card page: the picture, the user, the sport's distance, time, pace and calories, and the background choices), in the generated form.
 */
public final class FragmentSportShareCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivUserAvatar;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final AppCompatTextView tvTypeTime;

  @NonNull
  public final AppCompatTextView tvDistanceValue;

  @NonNull
  public final AppCompatTextView tvDistanceUnit;

  @NonNull
  public final AppCompatTextView tvTimeValue;

  @NonNull
  public final AppCompatTextView tvPaceTitle;

  @NonNull
  public final AppCompatTextView tvPaceValue;

  @NonNull
  public final AppCompatTextView tvPaceUnit;

  @NonNull
  public final AppCompatTextView tvCalorieValue;

  @NonNull
  public final RecyclerView recyclerview;

  private FragmentSportShareCardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout shareLayout, @NonNull AppCompatImageView ivBg, @NonNull AppCompatImageView ivUserAvatar, @NonNull AppCompatTextView tvUserName, @NonNull AppCompatTextView tvTypeTime, @NonNull AppCompatTextView tvDistanceValue, @NonNull AppCompatTextView tvDistanceUnit, @NonNull AppCompatTextView tvTimeValue, @NonNull AppCompatTextView tvPaceTitle, @NonNull AppCompatTextView tvPaceValue, @NonNull AppCompatTextView tvPaceUnit, @NonNull AppCompatTextView tvCalorieValue, @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.shareLayout = shareLayout;
    this.ivBg = ivBg;
    this.ivUserAvatar = ivUserAvatar;
    this.tvUserName = tvUserName;
    this.tvTypeTime = tvTypeTime;
    this.tvDistanceValue = tvDistanceValue;
    this.tvDistanceUnit = tvDistanceUnit;
    this.tvTimeValue = tvTimeValue;
    this.tvPaceTitle = tvPaceTitle;
    this.tvPaceValue = tvPaceValue;
    this.tvPaceUnit = tvPaceUnit;
    this.tvCalorieValue = tvCalorieValue;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSportShareCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSportShareCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sport_share_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSportShareCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.share_layout;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      AppCompatImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_type_time;
      AppCompatTextView tvTypeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTime == null) {
        break missingId;
      }

      id = R.id.tv_distance_value;
      AppCompatTextView tvDistanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceValue == null) {
        break missingId;
      }

      id = R.id.tv_distance_unit;
      AppCompatTextView tvDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceUnit == null) {
        break missingId;
      }

      id = R.id.tv_time_value;
      AppCompatTextView tvTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_pace_title;
      AppCompatTextView tvPaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaceTitle == null) {
        break missingId;
      }

      id = R.id.tv_pace_value;
      AppCompatTextView tvPaceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPaceValue == null) {
        break missingId;
      }

      id = R.id.tv_pace_unit;
      AppCompatTextView tvPaceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPaceUnit == null) {
        break missingId;
      }

      id = R.id.tv_calorie_value;
      AppCompatTextView tvCalorieValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCalorieValue == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      return new FragmentSportShareCardBinding((LinearLayout) rootView, shareLayout, ivBg, ivUserAvatar, tvUserName, tvTypeTime, tvDistanceValue, tvDistanceUnit, tvTimeValue, tvPaceTitle, tvPaceValue, tvPaceUnit, tvCalorieValue, recyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
