/*
 * Holds typed references to the views of the activity_glasses_settings_camera layout, so callers
 * can reach them without doing their own lookups. Either inflate method builds the view tree from
 * that layout and passes its root to bind. bind resolves nine children by ID and builds the
 * instance through the private constructor. bind can also be called directly on a tree inflated
 * elsewhere. Every public field is final and non-null, because bind throws before construction if
 * any child is absent.
 */
package com.tormeria.module.glasses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.glasses.R;

public final class ActivityGlassesSettingsCameraBinding implements ViewBinding {
  /**
   * Root of the layout. It is private and exposed through getRoot, so the ViewBinding contract
   * returns the same LinearLayoutCompat the children were found under.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llAudio;

  @NonNull
  public final LinearLayoutCompat llAutoStore;

  @NonNull
  public final LinearLayoutCompat llDirection;

  @NonNull
  public final LinearLayoutCompat llVideo;

  @NonNull
  public final Switch switchAutoStore;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvAudioMax;

  @NonNull
  public final AppCompatTextView tvDirection;

  @NonNull
  public final AppCompatTextView tvVideoMax;

  /**
   * Private so that instances come only from bind, which ensures every argument was found in the
   * tree.
   */
  private ActivityGlassesSettingsCameraBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llAudio, @NonNull LinearLayoutCompat llAutoStore,
      @NonNull LinearLayoutCompat llDirection, @NonNull LinearLayoutCompat llVideo,
      @NonNull Switch switchAutoStore, @NonNull MyTitleBar titleBar,
      @NonNull AppCompatTextView tvAudioMax, @NonNull AppCompatTextView tvDirection,
      @NonNull AppCompatTextView tvVideoMax) {
    this.rootView = rootView;
    this.llAudio = llAudio;
    this.llAutoStore = llAutoStore;
    this.llDirection = llDirection;
    this.llVideo = llVideo;
    this.switchAutoStore = switchAutoStore;
    this.titleBar = titleBar;
    this.tvAudioMax = tvAudioMax;
    this.tvDirection = tvDirection;
    this.tvVideoMax = tvVideoMax;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGlassesSettingsCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached; the
    // caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGlassesSettingsCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent still lets the inflater build layout
    // params from it. Attaching happens separately below so that bind receives the layout's own
    // root and not the parent, which the inflater would return if it attached.
    View root = inflater.inflate(R.layout.activity_glasses_settings_camera, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and in that case parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGlassesSettingsCameraBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      // Lookups run in alphabetical order of ID name, so if several children are missing, ll_audio
      // is reported before any later one.
      id = R.id.ll_audio;
      LinearLayoutCompat llAudio = ViewBindings.findChildViewById(rootView, id);
      if (llAudio == null) {
        break missingId;
      }

      id = R.id.ll_auto_store;
      LinearLayoutCompat llAutoStore = ViewBindings.findChildViewById(rootView, id);
      if (llAutoStore == null) {
        break missingId;
      }

      id = R.id.ll_direction;
      LinearLayoutCompat llDirection = ViewBindings.findChildViewById(rootView, id);
      if (llDirection == null) {
        break missingId;
      }

      id = R.id.ll_video;
      LinearLayoutCompat llVideo = ViewBindings.findChildViewById(rootView, id);
      if (llVideo == null) {
        break missingId;
      }

      id = R.id.switch_auto_store;
      Switch switchAutoStore = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoStore == null) {
        break missingId;
      }

      // This layout names its title bar title_bar, while the key and touchpad layouts use
      // titleBar, so the ID constant differs even though the field name matches.
      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_audio_max;
      AppCompatTextView tvAudioMax = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioMax == null) {
        break missingId;
      }

      id = R.id.tv_direction;
      AppCompatTextView tvDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvDirection == null) {
        break missingId;
      }

      id = R.id.tv_video_max;
      AppCompatTextView tvVideoMax = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoMax == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayoutCompat. A root of another type
      // throws ClassCastException here instead of the missing-view error.
      return new ActivityGlassesSettingsCameraBinding((LinearLayoutCompat) rootView, llAudio,
          llAutoStore, llDirection, llVideo, switchAutoStore, titleBar, tvAudioMax, tvDirection,
          tvVideoMax);
    }
    // Reached only through a break. id then holds the failed lookup's ID, and getResourceName
    // turns it into a package:id/name string for the message, for example one ending in
    // id/ll_audio.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
