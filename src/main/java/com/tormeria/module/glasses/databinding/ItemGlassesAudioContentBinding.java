/*
 * Collects the views of the item_glasses_audio_content layout into typed fields: a CardView root
 * with five AppCompat image views and three AppCompat text views. Callers get an instance either
 * from inflate, which builds the tree detached, attaches it on request and binds it, or from bind
 * on an existing tree. bind resolves the eight children one at a time, and the private constructor
 * runs only once all eight are non-null, so every public field can be used without a null check.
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

public final class ItemGlassesAudioContentBinding implements ViewBinding {
  /**
   * Returned by getRoot with its CardView type, so callers need no cast.
   */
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

  private ItemGlassesAudioContentBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView ivAudio, @NonNull AppCompatImageView ivCalendar,
      @NonNull AppCompatImageView ivRename, @NonNull AppCompatImageView ivSelectStatus,
      @NonNull AppCompatImageView ivTime, @NonNull AppCompatTextView tvCalendar,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvTime) {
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
  public static ItemGlassesAudioContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root; the caller has to add it to a container if it should be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGlassesAudioContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, which bind needs. Passing
    // parent still lets the root take layout params from it.
    View root = inflater.inflate(R.layout.item_glasses_audio_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGlassesAudioContentBinding bind(@NonNull View rootView) {
    int id;
    // Each of the eight lookups writes its id before searching, so after a break id identifies the
    // failed one. For example, if only tv_time is missing, seven lookups succeed and id ends as
    // R.id.tv_time.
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

      // The cast requires the bound view to be a CardView and throws ClassCastException otherwise.
      return new ItemGlassesAudioContentBinding((CardView) rootView, ivAudio, ivCalendar, ivRename,
          ivSelectStatus, ivTime, tvCalendar, tvName, tvTime);
    }
    // Resolves the int id to its resource name so the NullPointerException message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
