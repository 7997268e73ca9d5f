/*
 * Binds the layout_new tree, whose root is a FrameLayout, and keeps references to eleven views
 * below it: a container, a guideline, two images and seven text views. The inflate overloads
 * create the tree and hand its root to bind. bind runs eleven lookups in a fixed order and
 * constructs the binding only if every one returns a view. When one is missing, the search stops
 * and the exception message carries that view's resource name, so no binding is returned with some
 * fields unfilled.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class LayoutNewBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the passed view to FrameLayout when it constructs the
   * binding, so the root must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clSport;

  /**
   * A Guideline is a View subclass, so it is found by id the same way as the visible views.
   */
  @NonNull
  public final Guideline guideline70Percent;

  @NonNull
  public final AppCompatImageView ivTopHeart;

  @NonNull
  public final AppCompatImageView ivTopPaobu;

  @NonNull
  public final TextView tvCalories;

  @NonNull
  public final TextView tvCaloriesLabel;

  @NonNull
  public final TextView tvDateAndTime;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDistanceLabel;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeLabel;

  /**
   * Private. Its only caller is bind, after all eleven lookups succeed, which is why every field
   * can be NonNull.
   */
  private LayoutNewBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clSport,
      @NonNull Guideline guideline70Percent, @NonNull AppCompatImageView ivTopHeart,
      @NonNull AppCompatImageView ivTopPaobu, @NonNull TextView tvCalories,
      @NonNull TextView tvCaloriesLabel, @NonNull TextView tvDateAndTime,
      @NonNull TextView tvDistance, @NonNull TextView tvDistanceLabel, @NonNull TextView tvTime,
      @NonNull TextView tvTimeLabel) {
    this.rootView = rootView;
    this.clSport = clSport;
    this.guideline70Percent = guideline70Percent;
    this.ivTopHeart = ivTopHeart;
    this.ivTopPaobu = ivTopPaobu;
    this.tvCalories = tvCalories;
    this.tvCaloriesLabel = tvCaloriesLabel;
    this.tvDateAndTime = tvDateAndTime;
    this.tvDistance = tvDistance;
    this.tvDistanceLabel = tvDistanceLabel;
    this.tvTime = tvTime;
    this.tvTimeLabel = tvTimeLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself, which is what bind expects. A
    // non-null parent still provides matching layout params.
    View root = inflater.inflate(R.layout.layout_new, parent, false);
    // attachToParent true requires a parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first view not found.
    int id;
    // If tv_distance and tv_time are both missing, the search breaks at tv_distance, the earlier
    // of the two, and only that id reaches the message.
    missingId: {
      id = R.id.cl_sport;
      // The lookup covers only the views below rootView; the root itself is never matched.
      ConstraintLayout clSport = ViewBindings.findChildViewById(rootView, id);
      if (clSport == null) {
        break missingId;
      }

      id = R.id.guideline_70_percent;
      Guideline guideline70Percent = ViewBindings.findChildViewById(rootView, id);
      if (guideline70Percent == null) {
        break missingId;
      }

      id = R.id.iv_top_heart;
      AppCompatImageView ivTopHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivTopHeart == null) {
        break missingId;
      }

      id = R.id.iv_top_paobu;
      AppCompatImageView ivTopPaobu = ViewBindings.findChildViewById(rootView, id);
      if (ivTopPaobu == null) {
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

      // The FrameLayout cast happens only once all children are found, so a wrong root type shows
      // up as ClassCastException rather than as a missing view.
      return new LayoutNewBinding((FrameLayout) rootView, clSport, guideline70Percent, ivTopHeart,
          ivTopPaobu, tvCalories, tvCaloriesLabel, tvDateAndTime, tvDistance, tvDistanceLabel,
          tvTime, tvTimeLabel);
    }
    // id is definitely assigned here, because every break comes after an assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
