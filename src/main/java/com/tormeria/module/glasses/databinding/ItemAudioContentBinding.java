/*
 * Binds the item_audio_content layout, whose root is a CardView, to typed references for five
 * images and three text views. Inflation goes through bind, which checks the eight required
 * children in a fixed order. It either throws a NullPointerException naming the first absent one
 * or passes all eight to the private constructor. The one-argument inflate returns a detached view
 * that the caller must add to a hierarchy itself.
 */
package com.tormeria.module.glasses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.glasses.R;

public final class ItemAudioContentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivAudio;

  @NonNull
  public final AppCompatImageView ivCalendar;

  @NonNull
  public final AppCompatImageView ivRename;

  @NonNull
  public final AppCompatImageView ivSelectStatus;

  @NonNull
  public final AppCompatImageView ivTime;

  @NonNull
  public final AppCompatTextView tvCalendar;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvTime;

  private ItemAudioContentBinding(@NonNull CardView rootView, @NonNull AppCompatImageView ivAudio,
      @NonNull AppCompatImageView ivCalendar, @NonNull AppCompatImageView ivRename,
      @NonNull AppCompatImageView ivSelectStatus, @NonNull AppCompatImageView ivTime,
      @NonNull AppCompatTextView tvCalendar, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.ivAudio = ivAudio;
    this.ivCalendar = ivCalendar;
    this.ivRename = ivRename;
    this.ivSelectStatus = ivSelectStatus;
    this.ivTime = ivTime;
    this.tvCalendar = tvCalendar;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attach were true, the inflater would return parent instead of the inflated view, and bind
    // would then see the wrong root. So false is always passed, parent serves only as the source
    // of layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.item_audio_content, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block
    // and its ID is reported.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss. If iv_select_status is absent, the
      // three views before it are found, id is left at R.id.iv_select_status, and iv_time and the
      // three text views are never searched for.
      id = R.id.iv_audio;
      AppCompatImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.iv_calendar;
      AppCompatImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.iv_rename;
      AppCompatImageView ivRename = ViewBindings.findChildViewById(rootView, id);
      if (ivRename == null) {
        break missingId;
      }

      id = R.id.iv_select_status;
      AppCompatImageView ivSelectStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectStatus == null) {
        break missingId;
      }

      id = R.id.iv_time;
      AppCompatImageView ivTime = ViewBindings.findChildViewById(rootView, id);
      if (ivTime == null) {
        break missingId;
      }

      id = R.id.tv_calendar;
      AppCompatTextView tvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; rootView must itself be a CardView or the
      // cast fails.
      return new ItemAudioContentBinding((CardView) rootView, ivAudio, ivCalendar, ivRename,
          ivSelectStatus, ivTime, tvCalendar, tvName, tvTime);
    }
    // getResourceName gives the package:type/entry form of the ID, so in the example above the
    // exception text ends in id/iv_select_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
