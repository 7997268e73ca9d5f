/*
 * Holds typed references to the views of the fragment_glasses layout, so callers reach them as
 * fields instead of repeating id lookups. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up each required id beneath that root in a fixed order and, only when
 * all are found, hands them to the private constructor. Every field is final and set once, so an
 * instance stays tied to the one view tree it was built from. A missing id aborts with an
 * exception naming that id, so a partly filled binding is never returned.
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

/**
 * Implements ViewBinding so generic code can reach the root through getRoot without knowing this
 * concrete layout.
 */
public final class FragmentGlassesBinding implements ViewBinding {
  /**
   * Root of the bound tree, private and exposed only through getRoot; bind fills it by casting the
   * view it was given to ConstraintLayout.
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

  /**
   * Declared as the library's FloatingMagnetView, so the view found at fl_view must be that class
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FloatingMagnetView flView;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final AppCompatImageView ivAiViewRobot;

  @NonNull
  public final AppCompatImageView ivChatHistory;

  @NonNull
  public final AppCompatImageView ivRecord;

  @NonNull
  public final LottieAnimationView lavConning;

  /**
   * Unlike its neighbours this is not a View but a nested binding that wraps the view found under
   * layout_glasses_file; that view's children are reached through it.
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
  public final LinearLayoutCompat llRecord;

  @NonNull
  public final LinearLayoutCompat llTouchUp;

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

  /**
   * Typed as plain View, so only base View methods are available here without a cast.
   */
  @NonNull
  public final View viewPlaceholder;

  @NonNull
  public final ViewPager2 vpFeatures;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The parameter order must match the argument list in bind: many neighbours share a type, so a
   * swapped pair would still compile but bind the wrong views.
   */
  private FragmentGlassesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAiView, @NonNull ConstraintLayout clBtTip,
      @NonNull ConstraintLayout clPreview, @NonNull FrameLayout flPreviewClose,
      @NonNull FloatingMagnetView flView, @NonNull IndicatorView indicatorView,
      @NonNull AppCompatImageView ivAiViewRobot, @NonNull AppCompatImageView ivChatHistory,
      @NonNull AppCompatImageView ivRecord, @NonNull LottieAnimationView lavConning,
      @NonNull LayoutGlassesFileBinding layoutGlassesFile, @NonNull LinearLayoutCompat llGIssue,
      @NonNull LinearLayoutCompat llGLog, @NonNull LinearLayoutCompat llGTutorials,
      @NonNull LinearLayoutCompat llKeepAlive, @NonNull LinearLayoutCompat llPreviewLoading,
      @NonNull LinearLayoutCompat llRecord, @NonNull LinearLayoutCompat llTouchUp,
      @NonNull LinearLayoutCompat llVpFeatures, @NonNull RecyclerView rvActivity,
      @NonNull RecyclerView rvFeatures, @NonNull H264SurfaceView surfaceView,
      @NonNull AppCompatTextView tvActivity, @NonNull AppCompatTextView tvAiViewDesc,
      @NonNull AppCompatTextView tvAiViewStart, @NonNull AppCompatTextView tvAiViewTitle,
      @NonNull AppCompatTextView tvBtConnect, @NonNull AppCompatTextView tvBtTipDesc,
      @NonNull AppCompatTextView tvBtTipTitle, @NonNull AppCompatTextView tvEditFeatures,
      @NonNull AppCompatTextView tvGUseSkills, @NonNull GlassesInfoView viewDeviceInfo,
      @NonNull View viewPlaceholder, @NonNull ViewPager2 vpFeatures) {
    // Plain assignments with no checks, because validation has already happened in bind.
    this.rootView = rootView;
    this.clAiView = clAiView;
    this.clBtTip = clBtTip;
    this.clPreview = clPreview;
    this.flPreviewClose = flPreviewClose;
    this.flView = flView;
    this.indicatorView = indicatorView;
    this.ivAiViewRobot = ivAiViewRobot;
    this.ivChatHistory = ivChatHistory;
    this.ivRecord = ivRecord;
    this.lavConning = lavConning;
    this.layoutGlassesFile = layoutGlassesFile;
    this.llGIssue = llGIssue;
    this.llGLog = llGLog;
    this.llGTutorials = llGTutorials;
    this.llKeepAlive = llKeepAlive;
    this.llPreviewLoading = llPreviewLoading;
    this.llRecord = llRecord;
    this.llTouchUp = llTouchUp;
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
  public static FragmentGlassesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGlassesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. A non-null parent
    // still supplies matching LayoutParams, and the returned View is the layout's own root rather
    // than the parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_glasses, parent, false);
    // With attachToParent true and a null parent, this throws NullPointerException, so callers
    // asking for attachment must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so if bind throws, the root has already been added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentGlassesBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. It is assigned before each lookup, so after any
    // break it names the first id that was not found.
    int id;
    // Labeled block: each failed lookup breaks out to the single error path below instead of
    // repeating the throw. Control never falls off the block's end, because its last statement
    // returns.
    missingId: {
      id = R.id.cl_ai_view;
      // findChildViewById searches the children of rootView and their subtrees and returns null
      // when nothing matches. The result is cast to the declared type, so a view of an unrelated
      // class under this id would throw ClassCastException rather than break to the error path.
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

      id = R.id.iv_record;
      AppCompatImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.lav_conning;
      LottieAnimationView lavConning = ViewBindings.findChildViewById(rootView, id);
      if (lavConning == null) {
        break missingId;
      }

      id = R.id.layout_glasses_file;
      View layoutGlassesFile = ViewBindings.findChildViewById(rootView, id);
      if (layoutGlassesFile == null) {
        break missingId;
      }
      // The included layout is wrapped in its own binding right away, so that binding's lookups
      // run in the middle of this sequence, before the remaining ids here are checked.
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

      id = R.id.ll_record;
      LinearLayoutCompat llRecord = ViewBindings.findChildViewById(rootView, id);
      if (llRecord == null) {
        break missingId;
      }

      id = R.id.ll_touch_up;
      LinearLayoutCompat llTouchUp = ViewBindings.findChildViewById(rootView, id);
      if (llTouchUp == null) {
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
      // The order of these checks decides which id is reported when several are missing. If both
      // ll_g_log and vp_features are absent, the message names ll_g_log, because it is checked
      // first.
      ViewPager2 vpFeatures = ViewBindings.findChildViewById(rootView, id);
      if (vpFeatures == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The cast of rootView happens here, after
      // all lookups, so a root that is not a ConstraintLayout fails with ClassCastException rather
      // than the missing-id message.
      return new FragmentGlassesBinding((ConstraintLayout) rootView, clAiView, clBtTip, clPreview,
          flPreviewClose, flView, indicatorView, ivAiViewRobot, ivChatHistory, ivRecord, lavConning,
          binding_layoutGlassesFile, llGIssue, llGLog, llGTutorials, llKeepAlive,
          llPreviewLoading, llRecord, llTouchUp, llVpFeatures, rvActivity, rvFeatures, surfaceView,
          tvActivity, tvAiViewDesc, tvAiViewStart, tvAiViewTitle, tvBtConnect, tvBtTipDesc,
          tvBtTipTitle, tvEditFeatures, tvGUseSkills, viewDeviceInfo, viewPlaceholder, vpFeatures);
    }
    // Worked case: if cl_ai_view is found but cl_bt_tip is not, id still holds R.id.cl_bt_tip at
    // the break. getResourceName turns it into the package:id/cl_bt_tip form, which ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks a required view fail at bind time, rather than later
    // when one of the fields is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
