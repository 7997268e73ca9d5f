/*
 * Wraps the views of the train stop popup layout so callers reach them as typed fields instead of
 * repeated lookups. Either inflate method inflates the layout and hands its root to bind. bind
 * looks up each required child by id and builds the binding only when every one is found; a
 * missing child ends in an exception naming its resource.
 */
package com.tormeria.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.course.R;

public final class LayoutTrainStopPopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout stopRoot;

  @NonNull
  public final AppCompatImageView trainContinue;

  @NonNull
  public final AppCompatTextView trainPauseTip;

  @NonNull
  public final AppCompatImageView trainStop;

  private LayoutTrainStopPopBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ConstraintLayout stopRoot, @NonNull AppCompatImageView trainContinue,
      @NonNull AppCompatTextView trainPauseTip, @NonNull AppCompatImageView trainStop) {
    this.rootView = rootView;
    this.divider = divider;
    this.stopRoot = stopRoot;
    this.trainContinue = trainContinue;
    this.trainPauseTip = trainPauseTip;
    this.trainStop = trainStop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTrainStopPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTrainStopPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root afterwards, so the parent still supplies layout
    // params; attachToParent set to true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_train_stop_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTrainStopPopBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block with id still holding the id that was not found,
    // which the code after the block reports.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The stop root is the root view itself, cast rather than searched for, so a layout whose
      // root is not a ConstraintLayout fails here with a ClassCastException.
      ConstraintLayout stopRoot = (ConstraintLayout) rootView;

      id = R.id.trainContinue;
      AppCompatImageView trainContinue = ViewBindings.findChildViewById(rootView, id);
      if (trainContinue == null) {
        break missingId;
      }

      id = R.id.trainPauseTip;
      AppCompatTextView trainPauseTip = ViewBindings.findChildViewById(rootView, id);
      if (trainPauseTip == null) {
        break missingId;
      }

      id = R.id.trainStop;
      AppCompatImageView trainStop = ViewBindings.findChildViewById(rootView, id);
      if (trainStop == null) {
        break missingId;
      }

      return new LayoutTrainStopPopBinding((ConstraintLayout) rootView, divider, stopRoot,
          trainContinue, trainPauseTip, trainStop);
    }
    // Turns the numeric id into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
