/*
 * Gives typed access to the views of the activity_train_video layout, so callers need no repeated
 * id lookups. Both inflate methods build the tree from that layout and pass its root to bind. bind
 * finds each of the 8 required children by id, wraps the popStop child in its own
 * LayoutTrainStopPopBinding, and hands everything to the private constructor. A binding exists
 * only when every child was found; otherwise bind throws and names the first missing id.
 */
package com.tormeria.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.course.R;

public final class ActivityTrainVideoBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it as the ViewBinding root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final AppCompatTextView durationDesc;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * A nested binding rather than a plain view, built from the popStop child inside bind.
   */
  @NonNull
  public final LayoutTrainStopPopBinding popStop;

  @NonNull
  public final SeekBar segmentProgressBar;

  @NonNull
  public final ConstraintLayout shadowBottom;

  @NonNull
  public final ConstraintLayout shadowTop;

  @NonNull
  public final AppCompatImageView trainPause;

  private ActivityTrainVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull AppCompatTextView durationDesc, @NonNull FrameLayout frameLayout,
      @NonNull LayoutTrainStopPopBinding popStop, @NonNull SeekBar segmentProgressBar,
      @NonNull ConstraintLayout shadowBottom, @NonNull ConstraintLayout shadowTop,
      @NonNull AppCompatImageView trainPause) {
    this.rootView = rootView;
    this.back = back;
    this.durationDesc = durationDesc;
    this.frameLayout = frameLayout;
    this.popStop = popStop;
    this.segmentProgressBar = segmentProgressBar;
    this.shadowBottom = shadowBottom;
    this.shadowTop = shadowTop;
    this.trainPause = trainPause;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrainVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrainVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root can be added by hand below and still be returned to bind;
    // passing parent still lets the inflater build the root's layout params.
    View root = inflater.inflate(R.layout.activity_train_video, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrainVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.back;
      // findChildViewById searches below the root, not the root itself, and yields null when
      // nothing matches.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.duration_desc;
      AppCompatTextView durationDesc = ViewBindings.findChildViewById(rootView, id);
      if (durationDesc == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.popStop;
      View popStop = ViewBindings.findChildViewById(rootView, id);
      if (popStop == null) {
        break missingId;
      }
      // Runs only after popStop is known to exist; an exception from the nested bind propagates
      // out of this method.
      LayoutTrainStopPopBinding binding_popStop = LayoutTrainStopPopBinding.bind(popStop);

      id = R.id.segmentProgressBar;
      SeekBar segmentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (segmentProgressBar == null) {
        break missingId;
      }

      id = R.id.shadow_bottom;
      ConstraintLayout shadowBottom = ViewBindings.findChildViewById(rootView, id);
      if (shadowBottom == null) {
        break missingId;
      }

      id = R.id.shadow_top;
      ConstraintLayout shadowTop = ViewBindings.findChildViewById(rootView, id);
      if (shadowTop == null) {
        break missingId;
      }

      id = R.id.trainPause;
      AppCompatImageView trainPause = ViewBindings.findChildViewById(rootView, id);
      if (trainPause == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child was found.
      return new ActivityTrainVideoBinding((ConstraintLayout) rootView, back, durationDesc,
          frameLayout, binding_popStop, segmentProgressBar, shadowBottom, shadowTop, trainPause);
    }
    // id still holds the lookup that failed first. For example, if back and trainPause are both
    // absent, the message names back only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
