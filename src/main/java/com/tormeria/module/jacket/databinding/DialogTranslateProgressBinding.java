/*
 * Wraps the dialog_translate_progress layout and holds its root ConstraintLayout, one Lottie
 * animation view and two text views. The inflate overloads create the tree, and bind resolves the
 * three children in order, throwing on the first id that is missing.
 */
package com.tormeria.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tormeria.module.jacket.R;

public final class DialogTranslateProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dialogTranslateProgressCancel;

  @NonNull
  public final LottieAnimationView translateProgress;

  @NonNull
  public final AppCompatTextView tvTranslateTitle;

  /**
   * Private, so bind is the only way in and every field is non-null.
   */
  private DialogTranslateProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dialogTranslateProgressCancel,
      @NonNull LottieAnimationView translateProgress, @NonNull AppCompatTextView tvTranslateTitle) {
    this.rootView = rootView;
    this.dialogTranslateProgressCancel = dialogTranslateProgressCancel;
    this.translateProgress = translateProgress;
    this.tvTranslateTitle = tvTranslateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTranslateProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created without a parent, so it has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTranslateProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here; a true attachToParent with a null parent makes the next addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_translate_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTranslateProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups run in field order, so if both cancel and title are absent only
    // dialog_translate_progress_cancel is named.
    missingId: {
      id = R.id.dialog_translate_progress_cancel;
      AppCompatTextView dialogTranslateProgressCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogTranslateProgressCancel == null) {
        break missingId;
      }

      id = R.id.translate_progress;
      // The declared type is LottieAnimationView from the Lottie library; a view of another type
      // under this id fails the assignment with ClassCastException.
      LottieAnimationView translateProgress = ViewBindings.findChildViewById(rootView, id);
      if (translateProgress == null) {
        break missingId;
      }

      id = R.id.tv_translate_title;
      AppCompatTextView tvTranslateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslateTitle == null) {
        break missingId;
      }

      return new DialogTranslateProgressBinding((ConstraintLayout) rootView,
          dialogTranslateProgressCancel, translateProgress, tvTranslateTitle);
    }
    // getResourceName turns the failing int id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
