/*
 * Holds typed references to the eight child views of the item_audio_content layout, whose root is
 * a CardView, so callers read them as fields instead of searching the tree. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up each child by id and either
 * constructs the holder or throws, naming the first id it could not find. Once built, every field
 * is final and refers to the same tree that getRoot returns.
 */
package com.tormeria.feature.device.databinding;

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

import com.tormeria.feature.device.R;

/** The layout item_audio_content.xml */
public final class ItemAudioContentBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot, which narrows the
   * return type to CardView.
   */
  @NonNull
  private final CardView rootView;

  /** ID: iv_audio */
  @NonNull
  public final AppCompatImageView ivAudio;

  /** ID: iv_calendar */
  @NonNull
  public final AppCompatImageView ivCalendar;

  /** ID: iv_rename */
  @NonNull
  public final AppCompatImageView ivRename;

  /** ID: iv_select_status */
  @NonNull
  public final AppCompatImageView ivSelectStatus;

  /** ID: iv_time */
  @NonNull
  public final AppCompatImageView ivTime;

  /** ID: tv_calendar */
  @NonNull
  public final AppCompatTextView tvCalendar;

  /** ID: tv_name */
  @NonNull
  public final AppCompatTextView tvName;

  /** ID: tv_time */
  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * Private, so instances come only from bind, after all eight lookups have returned non-null
   * views.
   */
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
    // Inflates with no parent, so the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout parameters from the
    // parent without adding the view. Attaching is done separately below so that bind receives the
    // inflated root, not the parent. When attachToParent is true, parent must be non-null or the
    // addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.item_audio_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block acts as a single failure exit: each lookup that returns null breaks out
    // with id still holding that lookup's id, so the throw below names the first missing view in
    // this order. For example, if both iv_calendar and tv_name are absent, the checks stop at
    // iv_calendar and only that id is reported.
    missingId: {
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

      // Casting to CardView throws ClassCastException if the root passed to bind is another view
      // type, even when every child was found.
      return new ItemAudioContentBinding((CardView) rootView, ivAudio, ivCalendar, ivRename,
          ivSelectStatus, ivTime, tvCalendar, tvName, tvTime);
    }
    // getResourceName gives the full package:type/entry form of the id, which becomes the message
    // of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
