/*
 * Holds typed references to the views of the dialog_video_synopsis layout: an avatar, a close
 * icon, three text views and a gap view. Both inflate methods end in bind, which can also take a
 * root inflated elsewhere. bind looks up each child by ID in a fixed order and builds the holder
 * only when all six are found; otherwise it throws, naming the first absent ID.
 */
package com.tormeria.feature.wkvideo.databinding;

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

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.feature.wkvideo.R;

public final class DialogVideoSynopsisBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvSynopsis;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final View viewGap;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private DialogVideoSynopsisBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivAvatar, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvSynopsis,
      @NonNull AppCompatTextView tvTime, @NonNull View viewGap) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.tvName = tvName;
    this.tvSynopsis = tvSynopsis;
    this.tvTime = tvTime;
    this.viewGap = viewGap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoSynopsisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoSynopsisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false here, so the parent only supplies layout params. The add
    // happens explicitly below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_video_synopsis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoSynopsisBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so a failed lookup can be named after the labelled block.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_synopsis;
      AppCompatTextView tvSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (tvSynopsis == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_gap;
      View viewGap = ViewBindings.findChildViewById(rootView, id);
      if (viewGap == null) {
        break missingId;
      }

      // Assumes the layout's root is a ConstraintLayout; another root type throws
      // ClassCastException here.
      return new DialogVideoSynopsisBinding((ConstraintLayout) rootView, ivAvatar, ivClose, tvName,
          tvSynopsis, tvTime, viewGap);
    }
    // Reports the resource name instead of the raw integer; for example, a missing close icon is
    // named by the entry behind R.id.iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
