/*
 * Binds the activity_video_dial_crop layout. inflate builds the tree and passes its root to bind,
 * which looks up the save layout, title bar, save text and VideoEditor by id in that order and
 * returns them in final fields. If any lookup returns null, bind throws a NullPointerException
 * naming the first missing id, so a returned binding has all four children set.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.device.R;
import com.tormeria.module.video.view.VideoEditor;

public final class ActivityVideoDialCropBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout saveLayout;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvSave;

  @NonNull
  public final VideoEditor videoEdit;

  /**
   * Private; only bind builds instances, and only after each of the four views was found.
   */
  private ActivityVideoDialCropBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout saveLayout, @NonNull MyTitleBar titleBar,
      @NonNull AppCompatTextView tvSave, @NonNull VideoEditor videoEdit) {
    this.rootView = rootView;
    this.saveLayout = saveLayout;
    this.titleBar = titleBar;
    this.tvSave = tvSave;
    this.videoEdit = videoEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoDialCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoDialCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given, so the layout root, not
    // parent, reaches bind; attaching happens next by hand.
    View root = inflater.inflate(R.layout.activity_video_dial_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoDialCropBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // For example, if tv_save is absent, save_layout and title_bar are found, id is set to
    // R.id.tv_save, and the break leaves the block. The message then names tv_save, and videoEdit
    // is never searched.
    missingId: {
      id = R.id.save_layout;
      FrameLayout saveLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_save;
      AppCompatTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.videoEdit;
      VideoEditor videoEdit = ViewBindings.findChildViewById(rootView, id);
      if (videoEdit == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes every lookup but fails this cast with
      // ClassCastException.
      return new ActivityVideoDialCropBinding((ConstraintLayout) rootView, saveLayout, titleBar,
          tvSave, videoEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
