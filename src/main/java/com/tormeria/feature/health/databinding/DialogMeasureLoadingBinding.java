/*
 * Binds dialog_measure_loading, a LinearLayoutCompat with a title, a Lottie animation view and a
 * cancel text. inflate produces the view tree and passes its root to bind, which verifies the
 * three children in order and, if all exist, stores them through the private constructor. Callers
 * then work with dialogMeasureTitle, dialogMeasureLoading and dialogMeasureCancel directly and
 * show getRoot().
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tormeria.feature.health.R;

public final class DialogMeasureLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView dialogMeasureCancel;

  /**
   * Only located here; this class loads no animation and does not start or stop playback.
   */
  @NonNull
  public final LottieAnimationView dialogMeasureLoading;

  @NonNull
  public final AppCompatTextView dialogMeasureTitle;

  private DialogMeasureLoadingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView dialogMeasureCancel,
      @NonNull LottieAnimationView dialogMeasureLoading,
      @NonNull AppCompatTextView dialogMeasureTitle) {
    this.rootView = rootView;
    this.dialogMeasureCancel = dialogMeasureCancel;
    this.dialogMeasureLoading = dialogMeasureLoading;
    this.dialogMeasureTitle = dialogMeasureTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMeasureLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMeasureLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching; the addView below does the attaching, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_measure_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMeasureLoadingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.dialog_measure_cancel;
      // findChildViewById returns an unchecked generic, so if a view with this ID exists but is
      // not an AppCompatTextView, the ClassCastException is raised at this assignment, not inside
      // the helper.
      AppCompatTextView dialogMeasureCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogMeasureCancel == null) {
        break missingId;
      }

      id = R.id.dialog_measure_loading;
      // If the view found under dialog_measure_loading is not a LottieAnimationView, the
      // assignment throws ClassCastException rather than reaching the missing-ID message.
      LottieAnimationView dialogMeasureLoading = ViewBindings.findChildViewById(rootView, id);
      if (dialogMeasureLoading == null) {
        break missingId;
      }

      id = R.id.dialog_measure_title;
      AppCompatTextView dialogMeasureTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogMeasureTitle == null) {
        break missingId;
      }

      // Reached only with all three views found; the root must be a LinearLayoutCompat or the cast
      // throws.
      return new DialogMeasureLoadingBinding((LinearLayoutCompat) rootView, dialogMeasureCancel,
          dialogMeasureLoading, dialogMeasureTitle);
    }
    // id holds the ID whose lookup failed; for example, a missing title gives a message ending in
    // id/dialog_measure_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
