/*
 * Binds the views of the fragment_video_headset layout to typed final fields so callers can reach
 * them without repeated lookups. Either inflate overload creates the layout and hands its root to
 * bind, and bind can also be called on a root inflated elsewhere. bind looks up every required id
 * under the root in a fixed order, binds one included layout through its own binding class, and
 * builds the object only when all are present. Otherwise it throws, naming the first id it could
 * not find. After construction the object only holds references and does no further work.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.tormeria.howear.R;
import com.tormeria.howear.view.device.view.GlassesInfoView;
import com.tormeria.module.glasses.databinding.LayoutGlassesFileBinding;
import com.tormeria.module.glasses.view.H264SurfaceView;
import com.zhpan.indicator.IndicatorView;
import com.zj.easyfloat.floatingview.FloatingMagnetView;

public final class FragmentVideoHeadsetBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and returned through getRoot; bind casts the
   * supplied root to ConstraintLayout to fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAiView;

  @NonNull
  public final ConstraintLayout clBtTip;

  @NonNull
  public final ConstraintLayout clPreview;

  @NonNull
  public final FrameLayout flPreviewClose;

  @NonNull
  public final FloatingMagnetView flView;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final AppCompatImageView ivAiViewRobot;

  @NonNull
  public final AppCompatImageView ivChatHistory;

  @NonNull
  public final LottieAnimationView lavConning;

  /**
   * Holds a nested binding rather than a plain view, because the layout_glasses_file id marks an
   * included layout whose children are reached through LayoutGlassesFileBinding.
   */
  @NonNull
  public final LayoutGlassesFileBinding layoutGlassesFile;

  @NonNull
  public final LinearLayoutCompat llGIssue;

  @NonNull
  public final LinearLayoutCompat llGLog;

  @NonNull
  public final LinearLayoutCompat llGTutorials;

  @NonNull
  public final LinearLayoutCompat llKeepAlive;

  @NonNull
  public final LinearLayoutCompat llPreviewLoading;

  @NonNull
  public final LinearLayoutCompat llVpFeatures;

  @NonNull
  public final RecyclerView rvActivity;

  @NonNull
  public final RecyclerView rvFeatures;

  @NonNull
  public final H264SurfaceView surfaceView;

  @NonNull
  public final AppCompatTextView tvActivity;

  @NonNull
  public final AppCompatTextView tvAiViewDesc;

  @NonNull
  public final AppCompatTextView tvAiViewStart;

  @NonNull
  public final AppCompatTextView tvAiViewTitle;

  @NonNull
  public final AppCompatTextView tvBtConnect;

  @NonNull
  public final AppCompatTextView tvBtTipDesc;

  @NonNull
  public final AppCompatTextView tvBtTipTitle;

  @NonNull
  public final AppCompatTextView tvEditFeatures;

  @NonNull
  public final AppCompatTextView tvGUseSkills;

  @NonNull
  public final GlassesInfoView viewDeviceInfo;

  @NonNull
  public final View viewPlaceholder;

  @NonNull
  public final ViewPager2 vpFeatures;

  /**
   * Private so instances come only from bind, which has already checked that each argument is
   * non-null; the constructor just stores them.
   */
  private FragmentVideoHeadsetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAiView, @NonNull ConstraintLayout clBtTip,
      @NonNull ConstraintLayout clPreview, @NonNull FrameLayout flPreviewClose,
      @NonNull FloatingMagnetView flView, @NonNull IndicatorView indicatorView,
      @NonNull AppCompatImageView ivAiViewRobot, @NonNull AppCompatImageView ivChatHistory,
      @NonNull LottieAnimationView lavConning, @NonNull LayoutGlassesFileBinding layoutGlassesFile,
      @NonNull LinearLayoutCompat llGIssue, @NonNull LinearLayoutCompat llGLog,
      @NonNull LinearLayoutCompat llGTutorials, @NonNull LinearLayoutCompat llKeepAlive,
      @NonNull LinearLayoutCompat llPreviewLoading, @NonNull LinearLayoutCompat llVpFeatures,
      @NonNull RecyclerView rvActivity, @NonNull RecyclerView rvFeatures,
      @NonNull H264SurfaceView surfaceView, @NonNull AppCompatTextView tvActivity,
      @NonNull AppCompatTextView tvAiViewDesc, @NonNull AppCompatTextView tvAiViewStart,
      @NonNull AppCompatTextView tvAiViewTitle, @NonNull AppCompatTextView tvBtConnect,
      @NonNull AppCompatTextView tvBtTipDesc, @NonNull AppCompatTextView tvBtTipTitle,
      @NonNull AppCompatTextView tvEditFeatures, @NonNull AppCompatTextView tvGUseSkills,
      @NonNull GlassesInfoView viewDeviceInfo, @NonNull View viewPlaceholder,
      @NonNull ViewPager2 vpFeatures) {
    this.rootView = rootView;
    this.clAiView = clAiView;
    this.clBtTip = clBtTip;
    this.clPreview = clPreview;
    this.flPreviewClose = flPreviewClose;
    this.flView = flView;
    this.indicatorView = indicatorView;
    this.ivAiViewRobot = ivAiViewRobot;
    this.ivChatHistory = ivChatHistory;
    this.lavConning = lavConning;
    this.layoutGlassesFile = layoutGlassesFile;
    this.llGIssue = llGIssue;
    this.llGLog = llGLog;
    this.llGTutorials = llGTutorials;
    this.llKeepAlive = llKeepAlive;
    this.llPreviewLoading = llPreviewLoading;
    this.llVpFeatures = llVpFeatures;
    this.rvActivity = rvActivity;
    this.rvFeatures = rvFeatures;
    this.surfaceView = surfaceView;
    this.tvActivity = tvActivity;
    this.tvAiViewDesc = tvAiViewDesc;
    this.tvAiViewStart = tvAiViewStart;
    this.tvAiViewTitle = tvAiViewTitle;
    this.tvBtConnect = tvBtConnect;
    this.tvBtTipDesc = tvBtTipDesc;
    this.tvBtTipTitle = tvBtTipTitle;
    this.tvEditFeatures = tvEditFeatures;
    this.tvGUseSkills = tvGUseSkills;
    this.viewDeviceInfo = viewDeviceInfo;
    this.viewPlaceholder = viewPlaceholder;
    this.vpFeatures = vpFeatures;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoHeadsetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoHeadsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_headset, parent, false);
    if (attachToParent) {
      // Adding the view here instead of through the inflater's flag keeps the returned view the
      // layout root rather than the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoHeadsetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Assigning id before each lookup is what lets the code after the block report the right
      // resource; it must stay ahead of the find call in every step.
      id = R.id.cl_ai_view;
      ConstraintLayout clAiView = ViewBindings.findChildViewById(rootView, id);
      if (clAiView == null) {
        break missingId;
      }

      id = R.id.cl_bt_tip;
      ConstraintLayout clBtTip = ViewBindings.findChildViewById(rootView, id);
      if (clBtTip == null) {
        break missingId;
      }

      id = R.id.cl_preview;
      ConstraintLayout clPreview = ViewBindings.findChildViewById(rootView, id);
      if (clPreview == null) {
        break missingId;
      }

      id = R.id.fl_preview_close;
      FrameLayout flPreviewClose = ViewBindings.findChildViewById(rootView, id);
      if (flPreviewClose == null) {
        break missingId;
      }

      id = R.id.fl_view;
      FloatingMagnetView flView = ViewBindings.findChildViewById(rootView, id);
      if (flView == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.iv_ai_view_robot;
      AppCompatImageView ivAiViewRobot = ViewBindings.findChildViewById(rootView, id);
      if (ivAiViewRobot == null) {
        break missingId;
      }

      id = R.id.iv_chat_history;
      AppCompatImageView ivChatHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivChatHistory == null) {
        break missingId;
      }

      id = R.id.lav_conning;
      LottieAnimationView lavConning = ViewBindings.findChildViewById(rootView, id);
      if (lavConning == null) {
        break missingId;
      }

      id = R.id.layout_glasses_file;
      // Found as a plain View first, because only its presence is checked here; its concrete type
      // is left to the nested binding.
      View layoutGlassesFile = ViewBindings.findChildViewById(rootView, id);
      if (layoutGlassesFile == null) {
        break missingId;
      }
      // Binds the included layout's own children; anything that LayoutGlassesFileBinding.bind
      // throws is not caught here and passes straight to the caller of this method.
      LayoutGlassesFileBinding binding_layoutGlassesFile = LayoutGlassesFileBinding.bind(layoutGlassesFile);

      id = R.id.ll_g_issue;
      LinearLayoutCompat llGIssue = ViewBindings.findChildViewById(rootView, id);
      if (llGIssue == null) {
        break missingId;
      }

      id = R.id.ll_g_log;
      LinearLayoutCompat llGLog = ViewBindings.findChildViewById(rootView, id);
      if (llGLog == null) {
        break missingId;
      }

      id = R.id.ll_g_tutorials;
      LinearLayoutCompat llGTutorials = ViewBindings.findChildViewById(rootView, id);
      if (llGTutorials == null) {
        break missingId;
      }

      id = R.id.ll_keep_alive;
      LinearLayoutCompat llKeepAlive = ViewBindings.findChildViewById(rootView, id);
      if (llKeepAlive == null) {
        break missingId;
      }

      id = R.id.ll_preview_loading;
      LinearLayoutCompat llPreviewLoading = ViewBindings.findChildViewById(rootView, id);
      if (llPreviewLoading == null) {
        break missingId;
      }

      id = R.id.ll_vp_features;
      LinearLayoutCompat llVpFeatures = ViewBindings.findChildViewById(rootView, id);
      if (llVpFeatures == null) {
        break missingId;
      }

      id = R.id.rv_activity;
      RecyclerView rvActivity = ViewBindings.findChildViewById(rootView, id);
      if (rvActivity == null) {
        break missingId;
      }

      id = R.id.rv_features;
      RecyclerView rvFeatures = ViewBindings.findChildViewById(rootView, id);
      if (rvFeatures == null) {
        break missingId;
      }

      id = R.id.surface_view;
      H264SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.tv_activity;
      AppCompatTextView tvActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvActivity == null) {
        break missingId;
      }

      id = R.id.tv_ai_view_desc;
      AppCompatTextView tvAiViewDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAiViewDesc == null) {
        break missingId;
      }

      id = R.id.tv_ai_view_start;
      AppCompatTextView tvAiViewStart = ViewBindings.findChildViewById(rootView, id);
      if (tvAiViewStart == null) {
        break missingId;
      }

      id = R.id.tv_ai_view_title;
      AppCompatTextView tvAiViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAiViewTitle == null) {
        break missingId;
      }

      id = R.id.tv_bt_connect;
      AppCompatTextView tvBtConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvBtConnect == null) {
        break missingId;
      }

      id = R.id.tv_bt_tip_desc;
      AppCompatTextView tvBtTipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBtTipDesc == null) {
        break missingId;
      }

      id = R.id.tv_bt_tip_title;
      AppCompatTextView tvBtTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBtTipTitle == null) {
        break missingId;
      }

      id = R.id.tv_edit_features;
      AppCompatTextView tvEditFeatures = ViewBindings.findChildViewById(rootView, id);
      if (tvEditFeatures == null) {
        break missingId;
      }

      id = R.id.tv_g_use_skills;
      AppCompatTextView tvGUseSkills = ViewBindings.findChildViewById(rootView, id);
      if (tvGUseSkills == null) {
        break missingId;
      }

      id = R.id.view_device_info;
      GlassesInfoView viewDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceInfo == null) {
        break missingId;
      }

      id = R.id.view_placeholder;
      View viewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceholder == null) {
        break missingId;
      }

      id = R.id.vp_features;
      ViewPager2 vpFeatures = ViewBindings.findChildViewById(rootView, id);
      if (vpFeatures == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The cast throws ClassCastException
      // if the supplied root is not a ConstraintLayout, even when every child id was found.
      return new FragmentVideoHeadsetBinding((ConstraintLayout) rootView, clAiView, clBtTip,
          clPreview, flPreviewClose, flView, indicatorView, ivAiViewRobot, ivChatHistory, lavConning,
          binding_layoutGlassesFile, llGIssue, llGLog, llGTutorials, llKeepAlive, llPreviewLoading,
          llVpFeatures, rvActivity, rvFeatures, surfaceView, tvActivity, tvAiViewDesc, tvAiViewStart,
          tvAiViewTitle, tvBtConnect, tvBtTipDesc, tvBtTipTitle, tvEditFeatures, tvGUseSkills,
          viewDeviceInfo, viewPlaceholder, vpFeatures);
    }
    // Reached only through a break. For example, if cl_ai_view and cl_bt_tip are found but
    // cl_preview is not, id still holds R.id.cl_preview, and this line turns it into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, not the numeric id, so the missing view can be told
    // apart in a log without looking the number up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
