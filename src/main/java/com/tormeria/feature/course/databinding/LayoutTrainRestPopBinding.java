/*
 * Binds layout_train_rest_pop, a RelativeLayout root holding a nested RelativeLayout, a
 * CircleProgressBar and three AppCompatTextViews, all required. inflate builds the tree and calls
 * bind, which takes restRoot from the root itself and looks up the other five children in order.
 * The private constructor runs only when all five are found; otherwise a NullPointerException
 * names the first missing id.
 */
package com.tormeria.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.progress.CircleProgressBar;
import com.tormeria.feature.course.R;

public final class LayoutTrainRestPopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same RelativeLayout as rootView, so restRoot and getRoot return one object.
   */
  @NonNull
  public final RelativeLayout restRoot;

  @NonNull
  public final AppCompatTextView trainResetBtn;

  @NonNull
  public final CircleProgressBar trainResetCircleProgress;

  @NonNull
  public final RelativeLayout trainResetProgressLayout;

  @NonNull
  public final AppCompatTextView trainResetText;

  @NonNull
  public final AppCompatTextView trainResetTip;

  private LayoutTrainRestPopBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout restRoot, @NonNull AppCompatTextView trainResetBtn,
      @NonNull CircleProgressBar trainResetCircleProgress,
      @NonNull RelativeLayout trainResetProgressLayout, @NonNull AppCompatTextView trainResetText,
      @NonNull AppCompatTextView trainResetTip) {
    this.rootView = rootView;
    this.restRoot = restRoot;
    this.trainResetBtn = trainResetBtn;
    this.trainResetCircleProgress = trainResetCircleProgress;
    this.trainResetProgressLayout = trainResetProgressLayout;
    this.trainResetText = trainResetText;
    this.trainResetTip = trainResetTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTrainRestPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTrainRestPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation. addView below attaches it when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_train_rest_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTrainRestPopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Taken by casting the root before any id is assigned, so restRoot can never be the view
      // reported missing. A root of another type throws ClassCastException here.
      RelativeLayout restRoot = (RelativeLayout) rootView;

      // From here each lookup stores its id first. If, say, train_reset_circle_progress is absent,
      // trainResetBtn passes and the break leaves id equal to R.id.train_reset_circle_progress.
      id = R.id.trainResetBtn;
      AppCompatTextView trainResetBtn = ViewBindings.findChildViewById(rootView, id);
      if (trainResetBtn == null) {
        break missingId;
      }

      id = R.id.train_reset_circle_progress;
      CircleProgressBar trainResetCircleProgress = ViewBindings.findChildViewById(rootView, id);
      if (trainResetCircleProgress == null) {
        break missingId;
      }

      // The ids mix styles, such as train_reset_progress_layout here and trainResetTip below. The
      // field names are camel case either way, so a field name does not always match its id.
      id = R.id.train_reset_progress_layout;
      RelativeLayout trainResetProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (trainResetProgressLayout == null) {
        break missingId;
      }

      id = R.id.train_reset_text;
      AppCompatTextView trainResetText = ViewBindings.findChildViewById(rootView, id);
      if (trainResetText == null) {
        break missingId;
      }

      id = R.id.trainResetTip;
      AppCompatTextView trainResetTip = ViewBindings.findChildViewById(rootView, id);
      if (trainResetTip == null) {
        break missingId;
      }

      return new LayoutTrainRestPopBinding((RelativeLayout) rootView, restRoot, trainResetBtn,
          trainResetCircleProgress, trainResetProgressLayout, trainResetText, trainResetTip);
    }
    // getResourceName renders the id as package:type/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
