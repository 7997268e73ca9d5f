/*
 * Gives typed access to the views of the view_sports_record layout, whose root is a FrameLayout.
 * Callers either inflate the layout through one of the inflate overloads or hand an existing root
 * to bind, and both routes end in bind. bind looks up twelve child views by id and only then calls
 * the private constructor. A binding therefore exists only when every required view was found, and
 * it holds direct references, so changes made through its fields show up in the layout itself.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class ViewSportsRecordBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, kept as its FrameLayout type so getRoot needs no
   * cast.
   */
  private final FrameLayout rootView;

  /**
   * Like every public view field here, never null: the private constructor is only reached from
   * bind after each lookup returned a view.
   */
  public final AppCompatImageView ivAdd;

  public final LinearLayoutCompat ivData;

  public final AppCompatImageView ivDel;

  public final LinearLayoutCompat ivEmpty;

  public final TextView tvCalories;

  public final TextView tvCaloriesLabel;

  public final TextView tvDateAndTime;

  public final TextView tvDistance;

  public final TextView tvDistanceLabel;

  public final TextView tvSportType;

  public final TextView tvTime;

  public final TextView tvTimeLabel;

  private ViewSportsRecordBinding(FrameLayout rootView, AppCompatImageView ivAdd,
      LinearLayoutCompat ivData, AppCompatImageView ivDel, LinearLayoutCompat ivEmpty,
      TextView tvCalories, TextView tvCaloriesLabel, TextView tvDateAndTime, TextView tvDistance,
      TextView tvDistanceLabel, TextView tvSportType, TextView tvTime, TextView tvTimeLabel) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivData = ivData;
    this.ivDel = ivDel;
    this.ivEmpty = ivEmpty;
    this.tvCalories = tvCalories;
    this.tvCaloriesLabel = tvCaloriesLabel;
    this.tvDateAndTime = tvDateAndTime;
    this.tvDistance = tvDistance;
    this.tvDistanceLabel = tvDistanceLabel;
    this.tvSportType = tvSportType;
    this.tvTime = tvTime;
    this.tvTimeLabel = tvTimeLabel;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ViewSportsRecordBinding inflate(LayoutInflater inflater) {
    // With a null parent nothing is attached, and the root's layout_ attributes are not turned
    // into layout params until some container supplies them.
    return inflate(inflater, null, false);
  }

  public static ViewSportsRecordBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself rather than the parent;
    // parent is still given so the root's layout_ attributes become params that fit it.
    View root = inflater.inflate(R.layout.view_sports_record, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws while the root is already added to the
    // parent.
    return bind(root);
  }

  public static ViewSportsRecordBinding bind(View rootView) {
    // The first missing view breaks out with its id, which is then reported by resource name.
    int id;
    missingId: {
      // Lookups run in this fixed order, so only the earliest missing id is reported; with both
      // iv_del and tv_time absent, the message names iv_del and tv_time is never checked.
      id = R.id.iv_add;
      AppCompatImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_data;
      LinearLayoutCompat ivData = ViewBindings.findChildViewById(rootView, id);
      if (ivData == null) {
        break missingId;
      }

      id = R.id.iv_del;
      AppCompatImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      LinearLayoutCompat ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.tv_calories;
      TextView tvCalories = ViewBindings.findChildViewById(rootView, id);
      if (tvCalories == null) {
        break missingId;
      }

      id = R.id.tv_calories_label;
      TextView tvCaloriesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCaloriesLabel == null) {
        break missingId;
      }

      id = R.id.tv_date_and_time;
      TextView tvDateAndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateAndTime == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_distance_label;
      TextView tvDistanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceLabel == null) {
        break missingId;
      }

      id = R.id.tv_sport_type;
      TextView tvSportType = ViewBindings.findChildViewById(rootView, id);
      if (tvSportType == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_label;
      TextView tvTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLabel == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; a root of another type passed to bind
      // throws ClassCastException here, after all twelve lookups succeeded.
      return new ViewSportsRecordBinding((FrameLayout) rootView, ivAdd, ivData, ivDel, ivEmpty,
          tvCalories, tvCaloriesLabel, tvDateAndTime, tvDistance, tvDistanceLabel, tvSportType,
          tvTime, tvTimeLabel);
    }
    // Only reached through a break, so id still holds the lookup that failed; getResourceName
    // turns it into a package:id/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
