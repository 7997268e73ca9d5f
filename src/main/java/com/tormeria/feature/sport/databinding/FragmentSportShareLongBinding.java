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
import androidx.recyclerview.widget.RecyclerView;

import com.tormeria.feature.sport.R;

/**
 * Binding for fragment_sport_share_long (the sport share's long picture: the map, the user, the sport's figures, its charts and its pace per kilometre), in the generated form.
 */
public final class FragmentSportShareLongBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final LinearLayout llContainer;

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
  public final AppCompatTextView userName;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvSportType;

  @NonNull
  public final AppCompatTextView tvKm;

  @NonNull
  public final AppCompatTextView tvUnit;

  @NonNull
  public final AppCompatTextView tvPaceFastest;

  @NonNull
  public final AppCompatTextView tvPaceSlowest;

  @NonNull
  public final RecyclerView detailRecyclerView;

  @NonNull
  public final LinearLayout llChartContainer;

  @NonNull
  public final LinearLayout paceLayout;

  @NonNull
  public final AppCompatTextView tvPaceType;

  @NonNull
  public final AppCompatTextView tvPaceTypeUnit;

  @NonNull
  public final AppCompatTextView tvPaceFlag;

  @NonNull
  public final AppCompatTextView tvPaceAvgTitle;

  @NonNull
  public final AppCompatTextView tvPaceAvg;

  @NonNull
  public final AppCompatTextView tvPaceAvgUnit;

  @NonNull
  public final LinearLayout tvPaceMaxLayout;

  @NonNull
  public final AppCompatTextView tvPaceMaxTitle;

  @NonNull
  public final AppCompatTextView tvPaceMax;

  @NonNull
  public final AppCompatTextView tvPaceMaxUnit;

  @NonNull
  public final RecyclerView rvPace;

  private FragmentSportShareLongBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout shareLayout, @NonNull LinearLayout llContainer, @NonNull FrameLayout flContainer, @NonNull AppCompatImageView ivMap, @NonNull LinearLayout llUser, @NonNull AppCompatImageView ivUserAvatar, @NonNull AppCompatTextView tvUserName, @NonNull AppCompatTextView userName, @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvSportType, @NonNull AppCompatTextView tvKm, @NonNull AppCompatTextView tvUnit, @NonNull AppCompatTextView tvPaceFastest, @NonNull AppCompatTextView tvPaceSlowest, @NonNull RecyclerView detailRecyclerView, @NonNull LinearLayout llChartContainer, @NonNull LinearLayout paceLayout, @NonNull AppCompatTextView tvPaceType, @NonNull AppCompatTextView tvPaceTypeUnit, @NonNull AppCompatTextView tvPaceFlag, @NonNull AppCompatTextView tvPaceAvgTitle, @NonNull AppCompatTextView tvPaceAvg, @NonNull AppCompatTextView tvPaceAvgUnit, @NonNull LinearLayout tvPaceMaxLayout, @NonNull AppCompatTextView tvPaceMaxTitle, @NonNull AppCompatTextView tvPaceMax, @NonNull AppCompatTextView tvPaceMaxUnit, @NonNull RecyclerView rvPace) {
    this.rootView = rootView;
    this.shareLayout = shareLayout;
    this.llContainer = llContainer;
    this.flContainer = flContainer;
    this.ivMap = ivMap;
    this.llUser = llUser;
    this.ivUserAvatar = ivUserAvatar;
    this.tvUserName = tvUserName;
    this.userName = userName;
    this.tvTime = tvTime;
    this.tvSportType = tvSportType;
    this.tvKm = tvKm;
    this.tvUnit = tvUnit;
    this.tvPaceFastest = tvPaceFastest;
    this.tvPaceSlowest = tvPaceSlowest;
    this.detailRecyclerView = detailRecyclerView;
    this.llChartContainer = llChartContainer;
    this.paceLayout = paceLayout;
    this.tvPaceType = tvPaceType;
    this.tvPaceTypeUnit = tvPaceTypeUnit;
    this.tvPaceFlag = tvPaceFlag;
    this.tvPaceAvgTitle = tvPaceAvgTitle;
    this.tvPaceAvg = tvPaceAvg;
    this.tvPaceAvgUnit = tvPaceAvgUnit;
    this.tvPaceMaxLayout = tvPaceMaxLayout;
    this.tvPaceMaxTitle = tvPaceMaxTitle;
    this.tvPaceMax = tvPaceMax;
    this.tvPaceMaxUnit = tvPaceMaxUnit;
    this.rvPace = rvPace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSportShareLongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSportShareLongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sport_share_long, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSportShareLongBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.share_layout;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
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

      id = R.id.user_name;
      AppCompatTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_sport_type;
      AppCompatTextView tvSportType = ViewBindings.findChildViewById(rootView, id);
      if (tvSportType == null) {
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

      id = R.id.detail_recycler_view;
      RecyclerView detailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (detailRecyclerView == null) {
        break missingId;
      }

      id = R.id.ll_chart_container;
      LinearLayout llChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (llChartContainer == null) {
        break missingId;
      }

      id = R.id.pace_layout;
      LinearLayout paceLayout = ViewBindings.findChildViewById(rootView, id);
      if (paceLayout == null) {
        break missingId;
      }

      id = R.id.tv_pace_type;
      AppCompatTextView tvPaceType = ViewBindings.findChildViewById(rootView, id);
      if (tvPaceType == null) {
        break missingId;
      }

      id = R.id.tv_pace_type_unit;
      AppCompatTextView tvPaceTypeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPaceTypeUnit == null) {
        break missingId;
      }

      id = R.id.tv_pace_flag;
      AppCompatTextView tvPaceFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvPaceFlag == null) {
        break missingId;
      }

      id = R.id.tv_pace_avg_title;
      AppCompatTextView tvPaceAvgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaceAvgTitle == null) {
        break missingId;
      }

      id = R.id.tv_pace_avg;
      AppCompatTextView tvPaceAvg = ViewBindings.findChildViewById(rootView, id);
      if (tvPaceAvg == null) {
        break missingId;
      }

      id = R.id.tv_pace_avg_unit;
      AppCompatTextView tvPaceAvgUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPaceAvgUnit == null) {
        break missingId;
      }

      id = R.id.tv_pace_max_layout;
      LinearLayout tvPaceMaxLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvPaceMaxLayout == null) {
        break missingId;
      }

      id = R.id.tv_pace_max_title;
      AppCompatTextView tvPaceMaxTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaceMaxTitle == null) {
        break missingId;
      }

      id = R.id.tv_pace_max;
      AppCompatTextView tvPaceMax = ViewBindings.findChildViewById(rootView, id);
      if (tvPaceMax == null) {
        break missingId;
      }

      id = R.id.tv_pace_max_unit;
      AppCompatTextView tvPaceMaxUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPaceMaxUnit == null) {
        break missingId;
      }

      id = R.id.rv_pace;
      RecyclerView rvPace = ViewBindings.findChildViewById(rootView, id);
      if (rvPace == null) {
        break missingId;
      }

      return new FragmentSportShareLongBinding((LinearLayout) rootView, shareLayout, llContainer, flContainer, ivMap, llUser, ivUserAvatar, tvUserName, userName, tvTime, tvSportType, tvKm, tvUnit, tvPaceFastest, tvPaceSlowest, detailRecyclerView, llChartContainer, paceLayout, tvPaceType, tvPaceTypeUnit, tvPaceFlag, tvPaceAvgTitle, tvPaceAvg, tvPaceAvgUnit, tvPaceMaxLayout, tvPaceMaxTitle, tvPaceMax, tvPaceMaxUnit, rvPace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
