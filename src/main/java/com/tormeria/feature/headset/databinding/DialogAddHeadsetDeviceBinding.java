/*
 * Binds the five child views of the dialog_add_headset_device layout to final fields, including a
 * DiffuseView, a Guideline and a RecyclerView. inflate builds the layout and hands its root to
 * bind. bind fetches each child by id, stops at the first absent one and reports it by resource
 * name. The constructor runs only when all five are present.
 */
package com.tormeria.feature.headset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commonui.view.DiffuseView;
import com.tormeria.feature.headset.R;

/**
 * The private constructor means the only way in is bind, directly or through inflate.
 */
public final class DialogAddHeadsetDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DiffuseView diffuseView;

  @NonNull
  public final Guideline guLine;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final RecyclerView rcHeadset;

  @NonNull
  public final TextView tvContext;

  private DialogAddHeadsetDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull DiffuseView diffuseView, @NonNull Guideline guLine, @NonNull MyTitleBar mTopBar,
      @NonNull RecyclerView rcHeadset, @NonNull TextView tvContext) {
    this.rootView = rootView;
    this.diffuseView = diffuseView;
    this.guLine = guLine;
    this.mTopBar = mTopBar;
    this.rcHeadset = rcHeadset;
    this.tvContext = tvContext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddHeadsetDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no layout params from a container until someone adds
    // it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddHeadsetDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root rather than
    // parent. Attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_add_headset_device, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddHeadsetDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The lookup order sets which id is reported. If diffuse_view is found but gu_line and mTopBar
    // are both absent, the exception names gu_line.
    missingId: {
      id = R.id.diffuseView;
      // findChildViewById returns a generic type. If the view with this id is not a DiffuseView,
      // the assignment throws ClassCastException instead of reaching the null check.
      DiffuseView diffuseView = ViewBindings.findChildViewById(rootView, id);
      if (diffuseView == null) {
        break missingId;
      }

      id = R.id.gu_line;
      Guideline guLine = ViewBindings.findChildViewById(rootView, id);
      if (guLine == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.rc_headset;
      RecyclerView rcHeadset = ViewBindings.findChildViewById(rootView, id);
      if (rcHeadset == null) {
        break missingId;
      }

      id = R.id.tv_context;
      TextView tvContext = ViewBindings.findChildViewById(rootView, id);
      if (tvContext == null) {
        break missingId;
      }

      // Requires the root itself to be a ConstraintLayout; otherwise the cast fails after all
      // lookups have passed.
      return new DialogAddHeadsetDeviceBinding((ConstraintLayout) rootView, diffuseView, guLine,
          mTopBar, rcHeadset, tvContext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
