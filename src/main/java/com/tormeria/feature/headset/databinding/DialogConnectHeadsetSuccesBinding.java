/*
 * Exposes the root and eleven child views of the dialog_connect_headset_succes layout as final
 * fields. These are two nested ConstraintLayouts, a Guideline, two ImageViews, five TextViews and
 * one plain View. inflate produces the tree and passes the root to bind. bind resolves each id in
 * declaration order and throws on the first missing one. Only a complete set of eleven reaches the
 * private constructor, so a caller holding a binding can use every field without null checks.
 */
package com.tormeria.feature.headset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.headset.R;

/**
 * Immutable after construction; all twelve references are assigned once in the constructor.
 */
public final class DialogConnectHeadsetSuccesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout clComplete;

  @NonNull
  public final Guideline idGuideLine;

  @NonNull
  public final ImageView ivEntiretyHeadset;

  @NonNull
  public final ImageView ivHeadsetBox;

  @NonNull
  public final TextView tvBoxBattery;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvLeftBattery;

  @NonNull
  public final TextView tvRightBattery;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as plain View, so any widget carrying the id view satisfies this lookup. The other
   * lookups need their declared classes or subclasses.
   */
  @NonNull
  public final View view;

  private DialogConnectHeadsetSuccesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout clComplete,
      @NonNull Guideline idGuideLine, @NonNull ImageView ivEntiretyHeadset,
      @NonNull ImageView ivHeadsetBox, @NonNull TextView tvBoxBattery, @NonNull TextView tvComplete,
      @NonNull TextView tvLeftBattery, @NonNull TextView tvRightBattery, @NonNull TextView tvTitle,
      @NonNull View view) {
    this.rootView = rootView;
    this.cl1 = cl1;
    this.clComplete = clComplete;
    this.idGuideLine = idGuideLine;
    this.ivEntiretyHeadset = ivEntiretyHeadset;
    this.ivHeadsetBox = ivHeadsetBox;
    this.tvBoxBattery = tvBoxBattery;
    this.tvComplete = tvComplete;
    this.tvLeftBattery = tvLeftBattery;
    this.tvRightBattery = tvRightBattery;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConnectHeadsetSuccesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which is the form to use when the caller will
    // place the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConnectHeadsetSuccesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. attachToRoot stays false so the returned view
    // is this layout's root.
    View root = inflater.inflate(R.layout.dialog_connect_headset_succes, parent, false);
    // parent.addView runs unguarded, so this branch needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConnectHeadsetSuccesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Eleven sequential lookups share one id variable. On failure it holds the id that broke out.
    // Example: if tv_left_battery is absent, the seven lookups before it have passed and the
    // message names tv_left_battery, even if later ids are missing too.
    missingId: {
      id = R.id.cl1;
      // Each typed lookup throws ClassCastException if the view with the id is of another class,
      // rather than returning null.
      ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.cl_complete;
      ConstraintLayout clComplete = ViewBindings.findChildViewById(rootView, id);
      if (clComplete == null) {
        break missingId;
      }

      id = R.id.id_guide_line;
      Guideline idGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (idGuideLine == null) {
        break missingId;
      }

      id = R.id.iv_entirety_headset;
      ImageView ivEntiretyHeadset = ViewBindings.findChildViewById(rootView, id);
      if (ivEntiretyHeadset == null) {
        break missingId;
      }

      id = R.id.iv_headset_box;
      ImageView ivHeadsetBox = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadsetBox == null) {
        break missingId;
      }

      id = R.id.tv_box_battery;
      TextView tvBoxBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxBattery == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_left_battery;
      TextView tvLeftBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftBattery == null) {
        break missingId;
      }

      id = R.id.tv_right_battery;
      TextView tvRightBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBattery == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      // Any View subclass matches, so this check fails only when no view has this id.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all eleven lookups return non-null. The root cast fails with
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogConnectHeadsetSuccesBinding((ConstraintLayout) rootView, cl1, clComplete,
          idGuideLine, ivEntiretyHeadset, ivHeadsetBox, tvBoxBattery, tvComplete, tvLeftBattery,
          tvRightBattery, tvTitle, view);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
