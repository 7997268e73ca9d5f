package com.tormeria.feature.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.sport.R;

/**
 * Binding for fragment_sport_trail (the sport details' summary: distance, date, type, user, the
 * fastest and slowest pace, the info grid and the trail button), in the generated form.
 */
public final class FragmentSportTrailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView detailRecyclerView;

  @NonNull
  public final AppCompatTextView tvKm;

  @NonNull
  public final AppCompatTextView tvPaceFastest;

  @NonNull
  public final AppCompatTextView tvPaceSlowest;

  @NonNull
  public final AppCompatTextView tvSportType;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTrail;

  @NonNull
  public final AppCompatTextView tvUnit;

  @NonNull
  public final AppCompatTextView tvUserName;

  private FragmentSportTrailBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView detailRecyclerView, @NonNull AppCompatTextView tvKm, @NonNull AppCompatTextView tvPaceFastest, @NonNull AppCompatTextView tvPaceSlowest, @NonNull AppCompatTextView tvSportType, @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvTrail, @NonNull AppCompatTextView tvUnit, @NonNull AppCompatTextView tvUserName) {
    this.rootView = rootView;
    this.detailRecyclerView = detailRecyclerView;
    this.tvKm = tvKm;
    this.tvPaceFastest = tvPaceFastest;
    this.tvPaceSlowest = tvPaceSlowest;
    this.tvSportType = tvSportType;
    this.tvTime = tvTime;
    this.tvTrail = tvTrail;
    this.tvUnit = tvUnit;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSportTrailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSportTrailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sport_trail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSportTrailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.detail_recycler_view;
      RecyclerView detailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (detailRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_km;
      AppCompatTextView tvKm = ViewBindings.findChildViewById(rootView, id);
      if (tvKm == null) {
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

      id = R.id.tv_sport_type;
      AppCompatTextView tvSportType = ViewBindings.findChildViewById(rootView, id);
      if (tvSportType == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_trail;
      AppCompatTextView tvTrail = ViewBindings.findChildViewById(rootView, id);
      if (tvTrail == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      AppCompatTextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new FragmentSportTrailBinding((LinearLayout) rootView, detailRecyclerView, tvKm, tvPaceFastest, tvPaceSlowest, tvSportType, tvTime, tvTrail, tvUnit, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
