package com.tormeria.feature.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.tormeria.feature.sport.R;

/**
 * Binding for fragment_sport_share_trail (the sport share's trail page: the map and its picture, the user, the sport's figures and its fastest and slowest pace), in the generated form.
 */
public final class FragmentSportShareTrailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final AppCompatImageView ivMap;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final AppCompatImageView ivUserAvatar;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvType;

  @NonNull
  public final AppCompatTextView tvKm;

  @NonNull
  public final AppCompatTextView tvUnit;

  @NonNull
  public final AppCompatTextView tvSportTime;

  @NonNull
  public final AppCompatTextView tvSportPaceTitle;

  @NonNull
  public final AppCompatTextView tvSportPace;

  @NonNull
  public final AppCompatTextView tvSportPaceUnit;

  @NonNull
  public final AppCompatTextView tvSportKcal;

  @NonNull
  public final AppCompatTextView tvPaceFastest;

  @NonNull
  public final AppCompatTextView tvPaceSlowest;

  private FragmentSportShareTrailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout shareLayout, @NonNull FrameLayout flContainer, @NonNull AppCompatImageView ivMap, @NonNull LinearLayout llUser, @NonNull AppCompatImageView ivUserAvatar, @NonNull AppCompatTextView tvUserName, @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvType, @NonNull AppCompatTextView tvKm, @NonNull AppCompatTextView tvUnit, @NonNull AppCompatTextView tvSportTime, @NonNull AppCompatTextView tvSportPaceTitle, @NonNull AppCompatTextView tvSportPace, @NonNull AppCompatTextView tvSportPaceUnit, @NonNull AppCompatTextView tvSportKcal, @NonNull AppCompatTextView tvPaceFastest, @NonNull AppCompatTextView tvPaceSlowest) {
    this.rootView = rootView;
    this.shareLayout = shareLayout;
    this.flContainer = flContainer;
    this.ivMap = ivMap;
    this.llUser = llUser;
    this.ivUserAvatar = ivUserAvatar;
    this.tvUserName = tvUserName;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.tvKm = tvKm;
    this.tvUnit = tvUnit;
    this.tvSportTime = tvSportTime;
    this.tvSportPaceTitle = tvSportPaceTitle;
    this.tvSportPace = tvSportPace;
    this.tvSportPaceUnit = tvSportPaceUnit;
    this.tvSportKcal = tvSportKcal;
    this.tvPaceFastest = tvPaceFastest;
    this.tvPaceSlowest = tvPaceSlowest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSportShareTrailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSportShareTrailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sport_share_trail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSportShareTrailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.share_layout;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_map;
      AppCompatImageView ivMap = ViewBindings.findChildViewById(rootView, id);
      if (ivMap == null) {
        break missingId;
      }

      id = R.id.ll_user;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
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

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      AppCompatTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_km;
      AppCompatTextView tvKm = ViewBindings.findChildViewById(rootView, id);
      if (tvKm == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      AppCompatTextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_sport_time;
      AppCompatTextView tvSportTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSportTime == null) {
        break missingId;
      }

      id = R.id.tv_sport_pace_title;
      AppCompatTextView tvSportPaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSportPaceTitle == null) {
        break missingId;
      }

      id = R.id.tv_sport_pace;
      AppCompatTextView tvSportPace = ViewBindings.findChildViewById(rootView, id);
      if (tvSportPace == null) {
        break missingId;
      }

      id = R.id.tv_sport_pace_unit;
      AppCompatTextView tvSportPaceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSportPaceUnit == null) {
        break missingId;
      }

      id = R.id.tv_sport_kcal;
      AppCompatTextView tvSportKcal = ViewBindings.findChildViewById(rootView, id);
      if (tvSportKcal == null) {
        break missingId;
      }

      id = R.id.tv_pace_fastest;
      AppCompatTextView tvPaceFastest = ViewBindings.findChildViewById(rootView, id);
      if (tvPaceFastest == null) {
        break missingId;
      }

      id = R.id.tv_pace_slowest;
      AppCompatTextView tvPaceSlowest = ViewBindings.findChildViewById(rootView, id);
      if (tvPaceSlowest == null) {
        break missingId;
      }

      return new FragmentSportShareTrailBinding((LinearLayout) rootView, shareLayout, flContainer, ivMap, llUser, ivUserAvatar, tvUserName, tvTime, tvType, tvKm, tvUnit, tvSportTime, tvSportPaceTitle, tvSportPace, tvSportPaceUnit, tvSportKcal, tvPaceFastest, tvPaceSlowest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
