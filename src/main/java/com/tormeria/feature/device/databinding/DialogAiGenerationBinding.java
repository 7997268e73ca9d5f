/*
 * Wraps a dialog layout whose root is a LinearLayoutCompat holding a loading image and two text
 * views. Both inflate overloads build the view tree and pass it to bind. bind finds each required
 * child by ID and creates the only instance the private constructor allows. Callers then reach the
 * views through the public final fields and getRoot.
 */
package com.tormeria.feature.device.databinding;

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

import com.tormeria.feature.device.R;

/**
 * This class holds strong references to the views that have IDs in
 * the XML file it was generated from.
 */
public final class DialogAiGenerationBinding implements ViewBinding {
  /**
   * bind casts the root to this type, so a layout whose root is any other class fails with a
   * ClassCastException before construction.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView dialogAiLoading;

  @NonNull
  public final AppCompatTextView dialogKnowBtn;

  @NonNull
  public final AppCompatTextView tvGen;

  private DialogAiGenerationBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView dialogAiLoading, @NonNull AppCompatTextView dialogKnowBtn,
      @NonNull AppCompatTextView tvGen) {
    this.rootView = rootView;
    this.dialogAiLoading = dialogAiLoading;
    this.dialogKnowBtn = dialogKnowBtn;
    this.tvGen = tvGen;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiGenerationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiGenerationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false lets the parent supply layout
    // parameters without adding the view; passing true with a null parent makes the addView call
    // throw.
    View root = inflater.inflate(R.layout.dialog_ai_generation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiGenerationBinding bind(@NonNull View rootView) {
    // id always holds the last ID tried, so after a break it names the first child not found; if
    // only tv_gen is missing, the first two lookups succeed and the message reports tv_gen's
    // resource name.
    int id;
    missingId: {
      id = R.id.dialog_ai_loading;
      AppCompatImageView dialogAiLoading = ViewBindings.findChildViewById(rootView, id);
      if (dialogAiLoading == null) {
        break missingId;
      }

      id = R.id.dialog_know_btn;
      AppCompatTextView dialogKnowBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogKnowBtn == null) {
        break missingId;
      }

      id = R.id.tv_gen;
      AppCompatTextView tvGen = ViewBindings.findChildViewById(rootView, id);
      if (tvGen == null) {
        break missingId;
      }

      return new DialogAiGenerationBinding((LinearLayoutCompat) rootView, dialogAiLoading,
          dialogKnowBtn, tvGen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
