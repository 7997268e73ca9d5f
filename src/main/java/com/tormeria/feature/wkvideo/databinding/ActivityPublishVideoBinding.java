/*
 * Binds the video publishing page, rooted at a RelativeLayout: inflate expands
 * R.layout.activity_publish_video and passes its root to bind. bind finds eleven views by ID,
 * among them a VideoView, two cover images, two buttons, a CheckBox and an AppCompatEditText. It
 * also finds one more view under R.id.videoSettings and wraps it in a VideoPublishSettingsBinding.
 * Lookups run top to bottom and stop at the first missing ID, which bind reports in a
 * NullPointerException. A returned binding therefore holds every child and the nested binding.
 */
package com.tormeria.feature.wkvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.wkvideo.R;

/**
 * 视频发布页面布局绑定
 * 包含：标题栏、视频预览、内容输入、视频设置、协议确认
 */
public final class ActivityPublishVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnChangeCover;

  @NonNull
  public final Button btnPublishVideo;

  @NonNull
  public final CheckBox cbProtocal;

  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final AppCompatImageView ivCoverBg;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvProtocal;

  /**
   * Holds a nested binding rather than a View, so the settings section's own views are reached
   * through this object.
   */
  @NonNull
  public final VideoPublishSettingsBinding videoSettings;

  @NonNull
  public final VideoView videoView;

  /**
   * Private; instances come only from bind, which passes the nested binding in place of the raw
   * view found under R.id.videoSettings.
   */
  private ActivityPublishVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnChangeCover, @NonNull Button btnPublishVideo, @NonNull CheckBox cbProtocal,
      @NonNull AppCompatEditText etContent, @NonNull ShapeableImageView ivCover,
      @NonNull AppCompatImageView ivCoverBg, @NonNull RelativeLayout rlTop,
      @NonNull RelativeLayout rlVideo, @NonNull MyTitleBar titleBar,
      @NonNull AppCompatTextView tvProtocal, @NonNull VideoPublishSettingsBinding videoSettings,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.btnChangeCover = btnChangeCover;
    this.btnPublishVideo = btnPublishVideo;
    this.cbProtocal = cbProtocal;
    this.etContent = etContent;
    this.ivCover = ivCover;
    this.ivCoverBg = ivCoverBg;
    this.rlTop = rlTop;
    this.rlVideo = rlVideo;
    this.titleBar = titleBar;
    this.tvProtocal = tvProtocal;
    this.videoSettings = videoSettings;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only expands the layout; attaching is left to the addView below so that bind always receives
    // the layout's own root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_publish_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnChangeCover;
      Button btnChangeCover = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeCover == null) {
        break missingId;
      }

      id = R.id.btnPublishVideo;
      Button btnPublishVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnPublishVideo == null) {
        break missingId;
      }

      id = R.id.cbProtocal;
      CheckBox cbProtocal = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocal == null) {
        break missingId;
      }

      id = R.id.etContent;
      AppCompatEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivCoverBg;
      AppCompatImageView ivCoverBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverBg == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rlVideo;
      RelativeLayout rlVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlVideo == null) {
        break missingId;
      }

      id = R.id.titleBar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvProtocal;
      AppCompatTextView tvProtocal = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocal == null) {
        break missingId;
      }

      // The view under this ID is looked up like the others, then handed to
      // VideoPublishSettingsBinding.bind before the next lookup. If that call throws, videoView is
      // never checked and the outer binding is not created.
      id = R.id.videoSettings;
      View videoSettings = ViewBindings.findChildViewById(rootView, id);
      if (videoSettings == null) {
        break missingId;
      }
      // Kept in a separately named local because videoSettings already names the raw View found
      // above, and the constructor takes the binding, not the View.
      VideoPublishSettingsBinding binding_videoSettings = VideoPublishSettingsBinding.bind(videoSettings);

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, matching getRoot's return type; another root
      // class throws ClassCastException here.
      return new ActivityPublishVideoBinding((RelativeLayout) rootView, btnChangeCover,
          btnPublishVideo, cbProtocal, etContent, ivCover, ivCoverBg, rlTop, rlVideo, titleBar,
          tvProtocal, binding_videoSettings, videoView);
    }
    // For example, if every view up to tvProtocal is found but R.id.videoSettings is absent, the
    // break fires before the nested bind runs. The message then ends with the videoSettings
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
