/*
 * Binds the save-video progress layout, a RelativeLayout root with two image views, a progress
 * bar, three text views and two LinearLayoutCompat groups, and exposes them as typed fields.
 * inflate builds the tree from the layout resource and hands it to bind. bind resolves each child
 * id in a fixed order and takes layoutSaveVideoContainer straight from the root. It either returns
 * an instance with all nine view fields set or throws, naming the first id it could not find.
 */
package com.tormeria.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.R;

public final class LayoutSaveVideoProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivSaveVideoSuccess;

  @NonNull
  public final LinearLayoutCompat layoutSaveVideo;

  /**
   * Refers to the same object as rootView, because bind assigns the root to both.
   */
  @NonNull
  public final RelativeLayout layoutSaveVideoContainer;

  @NonNull
  public final LinearLayoutCompat layoutSaveVideoShare;

  @NonNull
  public final ProgressBar pbSaveVideo;

  @NonNull
  public final TextView tvSaveVideoCancel;

  @NonNull
  public final TextView tvSaveVideoProgress;

  @NonNull
  public final TextView tvText;

  /**
   * Parameters follow the order in which bind finds the views. The two ImageViews, the two
   * LinearLayoutCompat groups and the three TextViews share types, so swapping any pair would
   * compile and bind the wrong view.
   */
  private LayoutSaveVideoProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIcon, @NonNull ImageView ivSaveVideoSuccess,
      @NonNull LinearLayoutCompat layoutSaveVideo,
      @NonNull RelativeLayout layoutSaveVideoContainer,
      @NonNull LinearLayoutCompat layoutSaveVideoShare, @NonNull ProgressBar pbSaveVideo,
      @NonNull TextView tvSaveVideoCancel, @NonNull TextView tvSaveVideoProgress,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivSaveVideoSuccess = ivSaveVideoSuccess;
    this.layoutSaveVideo = layoutSaveVideo;
    this.layoutSaveVideoContainer = layoutSaveVideoContainer;
    this.layoutSaveVideoShare = layoutSaveVideoShare;
    this.pbSaveVideo = pbSaveVideo;
    this.tvSaveVideoCancel = tvSaveVideoCancel;
    this.tvSaveVideoProgress = tvSaveVideoProgress;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSaveVideoProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSaveVideoProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added with addView only when attachToParent is true, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_save_video_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSaveVideoProgressBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // Lookups run in order. For example, if iv_icon is found but iv_save_video_success is not, id
    // stays at R.id.iv_save_video_success, the throw names it, and the remaining views are not
    // searched.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_save_video_success;
      ImageView ivSaveVideoSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveVideoSuccess == null) {
        break missingId;
      }

      id = R.id.layout_save_video;
      LinearLayoutCompat layoutSaveVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutSaveVideo == null) {
        break missingId;
      }

      // The container is the root itself, so this step leaves id unchanged and cannot cause the
      // missing-view throw. A root that is not a RelativeLayout throws ClassCastException here,
      // after the first three lookups have already succeeded.
      RelativeLayout layoutSaveVideoContainer = (RelativeLayout) rootView;

      id = R.id.layout_save_video_share;
      LinearLayoutCompat layoutSaveVideoShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutSaveVideoShare == null) {
        break missingId;
      }

      id = R.id.pb_save_video;
      ProgressBar pbSaveVideo = ViewBindings.findChildViewById(rootView, id);
      if (pbSaveVideo == null) {
        break missingId;
      }

      id = R.id.tv_save_video_cancel;
      TextView tvSaveVideoCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveVideoCancel == null) {
        break missingId;
      }

      id = R.id.tv_save_video_progress;
      TextView tvSaveVideoProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveVideoProgress == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // This cast matches the one used for the container above, so by this point it cannot fail.
      return new LayoutSaveVideoProgressBinding((RelativeLayout) rootView, ivIcon,
          ivSaveVideoSuccess, layoutSaveVideo, layoutSaveVideoContainer, layoutSaveVideoShare,
          pbSaveVideo, tvSaveVideoCancel, tvSaveVideoProgress, tvText);
    }
    // getResourceName turns the last id into its full resource name for the message, and the
    // missing view is reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
