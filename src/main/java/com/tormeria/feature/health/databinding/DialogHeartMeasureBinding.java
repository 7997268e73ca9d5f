/*
 * Binds the dialog_heart_measure layout, a LinearLayoutCompat holding an image and a title.
 * inflate builds the tree and hands it to bind, which checks that both children exist before the
 * private constructor stores them. Callers then update dialogHeartIv and dialogHeartTitle through
 * the fields and display getRoot().
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.health.R;

public final class DialogHeartMeasureBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView dialogHeartIv;

  @NonNull
  public final AppCompatTextView dialogHeartTitle;

  private DialogHeartMeasureBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView dialogHeartIv, @NonNull AppCompatTextView dialogHeartTitle) {
    this.rootView = rootView;
    this.dialogHeartIv = dialogHeartIv;
    this.dialogHeartTitle = dialogHeartTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Same object as passed to bind, cast to LinearLayoutCompat there.
    return rootView;
  }

  @NonNull
  public static DialogHeartMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root's layout_ attributes have no
    // container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHeartMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; when attachToParent is true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_heart_measure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHeartMeasureBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // If the image lookup fails, the title is never searched, so the error names dialog_heart_iv
      // even when both views are absent.
      id = R.id.dialog_heart_iv;
      AppCompatImageView dialogHeartIv = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeartIv == null) {
        break missingId;
      }

      id = R.id.dialog_heart_title;
      AppCompatTextView dialogHeartTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeartTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayoutCompat.
      return new DialogHeartMeasureBinding((LinearLayoutCompat) rootView, dialogHeartIv,
          dialogHeartTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
