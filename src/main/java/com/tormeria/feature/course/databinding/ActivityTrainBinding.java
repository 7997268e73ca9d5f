/*
 * Binds the training-screen layout to typed fields, including two nested bindings for the rest and
 * stop pop-up sections. inflate loads the layout, using the parent only for layout params,
 * attaches it by hand when asked, and passes the root to bind. bind looks up each view by id in a
 * fixed order; a missing view stops the search, and its resource name is reported in a
 * NullPointerException. For each pop-up, bind first finds the included root as a plain View and
 * then hands it to that section's own bind, so the inner views are resolved in the same pass
 * before the remaining lookups. The finished object holds only non-null views and its fields never
 * change.
 */
package com.tormeria.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.course.R;
import com.tormeria.feature.course.widget.SegmentProgressBar;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityTrainBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts it to ConstraintLayout when constructing the binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final GifImageView gifImageView;

  @NonNull
  public final LinearLayoutCompat llTrainHeart;

  /**
   * Binding for the rest pop-up section, built from the view found under R.id.popRest; that
   * section's own fields are reached through this object.
   */
  @NonNull
  public final LayoutTrainRestPopBinding popRest;

  @NonNull
  public final LayoutTrainStopPopBinding popStop;

  @NonNull
  public final SegmentProgressBar segmentProgressBar;

  @NonNull
  public final ConstraintLayout shadowBottom;

  @NonNull
  public final ConstraintLayout shadowTop;

  /**
   * Holds the view whose id is train_calorie_layout.
   */
  @NonNull
  public final LinearLayoutCompat trainCalorieLayout;

  /**
   * Holds the view whose id is trainCalorieLayout; the suffix keeps it apart from the field above,
   * which the other id already maps to.
   */
  @NonNull
  public final LinearLayoutCompat trainCalorieLayout1;

  @NonNull
  public final AppCompatTextView trainCalorieTv;

  @NonNull
  public final AppCompatTextView trainDescSchedule;

  @NonNull
  public final AppCompatTextView trainDuration;

  @NonNull
  public final AppCompatTextView trainHeartTv;

  @NonNull
  public final AppCompatImageView trainNext;

  @NonNull
  public final AppCompatImageView trainPause;

  @NonNull
  public final AppCompatImageView trainPrevious;

  @NonNull
  public final ImageView trainShare;

  /**
   * Private, so only bind can create an instance, and only after it has found every view.
   */
  private ActivityTrainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ConstraintLayout container, @NonNull FrameLayout frameLayout,
      @NonNull GifImageView gifImageView, @NonNull LinearLayoutCompat llTrainHeart,
      @NonNull LayoutTrainRestPopBinding popRest, @NonNull LayoutTrainStopPopBinding popStop,
      @NonNull SegmentProgressBar segmentProgressBar, @NonNull ConstraintLayout shadowBottom,
      @NonNull ConstraintLayout shadowTop, @NonNull LinearLayoutCompat trainCalorieLayout,
      @NonNull LinearLayoutCompat trainCalorieLayout1, @NonNull AppCompatTextView trainCalorieTv,
      @NonNull AppCompatTextView trainDescSchedule, @NonNull AppCompatTextView trainDuration,
      @NonNull AppCompatTextView trainHeartTv, @NonNull AppCompatImageView trainNext,
      @NonNull AppCompatImageView trainPause, @NonNull AppCompatImageView trainPrevious,
      @NonNull ImageView trainShare) {
    this.rootView = rootView;
    this.back = back;
    this.container = container;
    this.frameLayout = frameLayout;
    this.gifImageView = gifImageView;
    this.llTrainHeart = llTrainHeart;
    this.popRest = popRest;
    this.popStop = popStop;
    this.segmentProgressBar = segmentProgressBar;
    this.shadowBottom = shadowBottom;
    this.shadowTop = shadowTop;
    this.trainCalorieLayout = trainCalorieLayout;
    this.trainCalorieLayout1 = trainCalorieLayout1;
    this.trainCalorieTv = trainCalorieTv;
    this.trainDescSchedule = trainDescSchedule;
    this.trainDuration = trainDuration;
    this.trainHeartTv = trainHeartTv;
    this.trainNext = trainNext;
    this.trainPause = trainPause;
    this.trainPrevious = trainPrevious;
    this.trainShare = trainShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds the root to a window or container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root that bind needs rather than
    // the parent; the parent still shapes the root's layout params.
    View view = inflater.inflate(R.layout.activity_train, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws here before bind runs, so a parent is
      // required whenever attaching is requested.
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityTrainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Setting id before each search keeps the failing id available after the block. For example,
    // if popStop is missing, every lookup up to popRest succeeded and the message names popStop.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.gifImageView;
      GifImageView gifImageView = ViewBindings.findChildViewById(rootView, id);
      if (gifImageView == null) {
        break missingId;
      }

      id = R.id.llTrainHeart;
      LinearLayoutCompat llTrainHeart = ViewBindings.findChildViewById(rootView, id);
      if (llTrainHeart == null) {
        break missingId;
      }

      id = R.id.popRest;
      // Found as a plain View because only the included section's root is needed here; its typed
      // children come from the nested bind below.
      View popRest = ViewBindings.findChildViewById(rootView, id);
      if (popRest == null) {
        break missingId;
      }
      // Runs right after the null check, so any exception from the nested bind propagates from
      // here and later lookups such as popStop never run.
      LayoutTrainRestPopBinding binding_popRest = LayoutTrainRestPopBinding.bind(popRest);

      id = R.id.popStop;
      View popStop = ViewBindings.findChildViewById(rootView, id);
      if (popStop == null) {
        break missingId;
      }
      LayoutTrainStopPopBinding binding_popStop = LayoutTrainStopPopBinding.bind(popStop);

      id = R.id.segmentProgressBar;
      SegmentProgressBar segmentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (segmentProgressBar == null) {
        break missingId;
      }

      // Underscored ids map to camel-case locals, so shadow_bottom becomes shadowBottom and
      // shadow_top becomes shadowTop.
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

      id = R.id.train_calorie_layout;
      LinearLayoutCompat trainCalorieLayout = ViewBindings.findChildViewById(rootView, id);
      if (trainCalorieLayout == null) {
        break missingId;
      }

      // This id is separate from train_calorie_layout above, so both layouts are required views
      // and either one missing ends the binding.
      id = R.id.trainCalorieLayout;
      LinearLayoutCompat trainCalorieLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (trainCalorieLayout1 == null) {
        break missingId;
      }

      id = R.id.trainCalorieTv;
      AppCompatTextView trainCalorieTv = ViewBindings.findChildViewById(rootView, id);
      if (trainCalorieTv == null) {
        break missingId;
      }

      id = R.id.trainDescSchedule;
      AppCompatTextView trainDescSchedule = ViewBindings.findChildViewById(rootView, id);
      if (trainDescSchedule == null) {
        break missingId;
      }

      id = R.id.trainDuration;
      AppCompatTextView trainDuration = ViewBindings.findChildViewById(rootView, id);
      if (trainDuration == null) {
        break missingId;
      }

      id = R.id.trainHeartTv;
      AppCompatTextView trainHeartTv = ViewBindings.findChildViewById(rootView, id);
      if (trainHeartTv == null) {
        break missingId;
      }

      id = R.id.trainNext;
      AppCompatImageView trainNext = ViewBindings.findChildViewById(rootView, id);
      if (trainNext == null) {
        break missingId;
      }

      id = R.id.trainPause;
      AppCompatImageView trainPause = ViewBindings.findChildViewById(rootView, id);
      if (trainPause == null) {
        break missingId;
      }

      id = R.id.trainPrevious;
      AppCompatImageView trainPrevious = ViewBindings.findChildViewById(rootView, id);
      if (trainPrevious == null) {
        break missingId;
      }

      id = R.id.trainShare;
      ImageView trainShare = ViewBindings.findChildViewById(rootView, id);
      if (trainShare == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the instance stores the nested bindings,
      // not the raw pop-up views. A root that is not a ConstraintLayout fails at this cast with a
      // ClassCastException, even though all children were found.
      return new ActivityTrainBinding((ConstraintLayout) rootView, back, container, frameLayout,
          gifImageView, llTrainHeart, binding_popRest, binding_popStop, segmentProgressBar,
          shadowBottom, shadowTop, trainCalorieLayout, trainCalorieLayout1, trainCalorieTv,
          trainDescSchedule, trainDuration, trainHeartTv, trainNext, trainPause, trainPrevious,
          trainShare);
    }
    // Resolves the id left from the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller never holds a binding with a missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
