/*
 * Binds the views of the fragment_watch_device layout to typed final fields so callers reach them
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated root straight to bind. bind looks
 * up each child by resource ID in a fixed order and stops at the first one not found, throwing
 * NullPointerException that names it. When every lookup succeeds, it hands all the views to the
 * private constructor. The object holds no state beyond these references, and getRoot returns the
 * LinearLayout at the top of the layout.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tormeria.commonui.ad.ScenarioBannerView;
import com.tormeria.commonui.view.CommonNotifyView;
import com.tormeria.feature.device.dial.view.DialNudgeBar;
import com.tormeria.howear.R;
import com.tormeria.howear.view.device.view.DeviceFeatureView;
import com.tormeria.howear.view.device.view.DeviceHelpView;
import com.tormeria.howear.view.device.view.DeviceInfoView;
import com.tormeria.howear.view.device.view.DeviceOtherView;
import com.tormeria.howear.view.device.view.DeviceThemeView;
import com.tormeria.howear.view.device.view.HealthScoreCircleView;

/**
 * Instances come only from bind, since the constructor is private, so every field points at a view
 * that was found under the same root.
 */
public final class FragmentWatchDeviceBinding implements ViewBinding {
  /**
   * Top of the layout: bind casts the view it receives to LinearLayout and stores that same
   * object, whether the caller passed it in or inflate created it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is final and assigned once in the constructor. Each is non-null
   * because bind throws before construction if any lookup returns null. The declared type must
   * match the view class used in the layout, or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout aiWatchfaceEntry;

  /**
   * notifyView and audioNotifyView share the type CommonNotifyView; only their IDs, notify_view
   * and audio_notify_view, tell them apart in bind.
   */
  @NonNull
  public final CommonNotifyView audioNotifyView;

  @NonNull
  public final FrameLayout flDashboardIcon;

  @NonNull
  public final ImageView ivAiWfIcon;

  @NonNull
  public final LinearLayout layoutDashboardActive;

  @NonNull
  public final LinearLayout layoutDashboardNew;

  @NonNull
  public final ConstraintLayout llBlindBoxEntry;

  /**
   * Declared as FrameLayout although its name starts with ll; bind looks it up by
   * R.id.ll_health_dashboard and casts to FrameLayout.
   */
  @NonNull
  public final FrameLayout llHealthDashboard;

  @NonNull
  public final LinearLayoutCompat llUserData;

  @NonNull
  public final CommonNotifyView notifyView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * rvActivity and rvWonderful are separate RecyclerView instances with their own IDs. Nothing
   * here sets an adapter or layout manager, so the code that uses the binding must do that.
   */
  @NonNull
  public final RecyclerView rvActivity;

  @NonNull
  public final RecyclerView rvWonderful;

  @NonNull
  public final AppCompatTextView tvActivity;

  @NonNull
  public final AppCompatTextView tvAiWfGo;

  @NonNull
  public final AppCompatTextView tvAiWfTitle;

  @NonNull
  public final AppCompatTextView tvBlindBoxDesc;

  @NonNull
  public final AppCompatTextView tvBlindBoxGo;

  @NonNull
  public final AppCompatTextView tvBlindBoxSubtitle;

  @NonNull
  public final AppCompatTextView tvBlindBoxTag;

  @NonNull
  public final AppCompatTextView tvBlindBoxTitle;

  @NonNull
  public final TextView tvDashboardAiTag;

  @NonNull
  public final TextView tvDashboardAiText;

  @NonNull
  public final TextView tvDashboardDetailBadge;

  @NonNull
  public final TextView tvDashboardNewCta;

  @NonNull
  public final TextView tvDashboardNewDesc;

  @NonNull
  public final TextView tvDashboardNewTitle;

  @NonNull
  public final TextView tvDashboardSceneDays;

  @NonNull
  public final TextView tvDashboardSceneIcon;

  @NonNull
  public final TextView tvDashboardSceneName;

  @NonNull
  public final TextView tvDashboardTag;

  @NonNull
  public final AppCompatTextView tvDeleteDevice;

  @NonNull
  public final AppCompatTextView tvDistance;

  @NonNull
  public final AppCompatTextView tvKcal;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final AppCompatTextView tvStep;

  /**
   * The custom view types below are collected like platform views; bind needs nothing from them
   * beyond being a View subclass found under the given ID.
   */
  @NonNull
  public final HealthScoreCircleView viewDashboardScoreCircle;

  @NonNull
  public final DeviceFeatureView viewDeviceFeature;

  @NonNull
  public final DeviceHelpView viewDeviceHelp;

  @NonNull
  public final DeviceInfoView viewDeviceInfo;

  @NonNull
  public final DeviceOtherView viewDeviceOther;

  @NonNull
  public final DeviceThemeView viewDeviceTheme;

  @NonNull
  public final DialNudgeBar viewDialNudgeBar;

  @NonNull
  public final ScenarioBannerView viewScenarioBanner;

  private FragmentWatchDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout aiWatchfaceEntry, @NonNull CommonNotifyView audioNotifyView,
      @NonNull FrameLayout flDashboardIcon, @NonNull ImageView ivAiWfIcon,
      @NonNull LinearLayout layoutDashboardActive, @NonNull LinearLayout layoutDashboardNew,
      @NonNull ConstraintLayout llBlindBoxEntry, @NonNull FrameLayout llHealthDashboard,
      @NonNull LinearLayoutCompat llUserData, @NonNull CommonNotifyView notifyView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvActivity,
      @NonNull RecyclerView rvWonderful, @NonNull AppCompatTextView tvActivity,
      @NonNull AppCompatTextView tvAiWfGo, @NonNull AppCompatTextView tvAiWfTitle,
      @NonNull AppCompatTextView tvBlindBoxDesc, @NonNull AppCompatTextView tvBlindBoxGo,
      @NonNull AppCompatTextView tvBlindBoxSubtitle, @NonNull AppCompatTextView tvBlindBoxTag,
      @NonNull AppCompatTextView tvBlindBoxTitle, @NonNull TextView tvDashboardAiTag,
      @NonNull TextView tvDashboardAiText, @NonNull TextView tvDashboardDetailBadge,
      @NonNull TextView tvDashboardNewCta, @NonNull TextView tvDashboardNewDesc,
      @NonNull TextView tvDashboardNewTitle, @NonNull TextView tvDashboardSceneDays,
      @NonNull TextView tvDashboardSceneIcon, @NonNull TextView tvDashboardSceneName,
      @NonNull TextView tvDashboardTag, @NonNull AppCompatTextView tvDeleteDevice,
      @NonNull AppCompatTextView tvDistance, @NonNull AppCompatTextView tvKcal,
      @NonNull TextView tvRecord, @NonNull AppCompatTextView tvStep,
      @NonNull HealthScoreCircleView viewDashboardScoreCircle,
      @NonNull DeviceFeatureView viewDeviceFeature, @NonNull DeviceHelpView viewDeviceHelp,
      @NonNull DeviceInfoView viewDeviceInfo, @NonNull DeviceOtherView viewDeviceOther,
      @NonNull DeviceThemeView viewDeviceTheme, @NonNull DialNudgeBar viewDialNudgeBar,
      @NonNull ScenarioBannerView viewScenarioBanner) {
    this.rootView = rootView;
    this.aiWatchfaceEntry = aiWatchfaceEntry;
    this.audioNotifyView = audioNotifyView;
    this.flDashboardIcon = flDashboardIcon;
    this.ivAiWfIcon = ivAiWfIcon;
    this.layoutDashboardActive = layoutDashboardActive;
    this.layoutDashboardNew = layoutDashboardNew;
    this.llBlindBoxEntry = llBlindBoxEntry;
    this.llHealthDashboard = llHealthDashboard;
    this.llUserData = llUserData;
    this.notifyView = notifyView;
    this.refreshLayout = refreshLayout;
    this.rvActivity = rvActivity;
    this.rvWonderful = rvWonderful;
    this.tvActivity = tvActivity;
    this.tvAiWfGo = tvAiWfGo;
    this.tvAiWfTitle = tvAiWfTitle;
    this.tvBlindBoxDesc = tvBlindBoxDesc;
    this.tvBlindBoxGo = tvBlindBoxGo;
    this.tvBlindBoxSubtitle = tvBlindBoxSubtitle;
    this.tvBlindBoxTag = tvBlindBoxTag;
    this.tvBlindBoxTitle = tvBlindBoxTitle;
    this.tvDashboardAiTag = tvDashboardAiTag;
    this.tvDashboardAiText = tvDashboardAiText;
    this.tvDashboardDetailBadge = tvDashboardDetailBadge;
    this.tvDashboardNewCta = tvDashboardNewCta;
    this.tvDashboardNewDesc = tvDashboardNewDesc;
    this.tvDashboardNewTitle = tvDashboardNewTitle;
    this.tvDashboardSceneDays = tvDashboardSceneDays;
    this.tvDashboardSceneIcon = tvDashboardSceneIcon;
    this.tvDashboardSceneName = tvDashboardSceneName;
    this.tvDashboardTag = tvDashboardTag;
    this.tvDeleteDevice = tvDeleteDevice;
    this.tvDistance = tvDistance;
    this.tvKcal = tvKcal;
    this.tvRecord = tvRecord;
    this.tvStep = tvStep;
    this.viewDashboardScoreCircle = viewDashboardScoreCircle;
    this.viewDeviceFeature = viewDeviceFeature;
    this.viewDeviceHelp = viewDeviceHelp;
    this.viewDeviceInfo = viewDeviceInfo;
    this.viewDeviceOther = viewDeviceOther;
    this.viewDeviceTheme = viewDeviceTheme;
    this.viewDialNudgeBar = viewDialNudgeBar;
    this.viewScenarioBanner = viewScenarioBanner;
  }

  /**
   * Implements ViewBinding. It returns the same LinearLayout that bind received, so repeated calls
   * yield one object and never inflate again.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The inflater therefore builds no LayoutParams
   * for the root, and the layout_ attributes on the layout's root element are not applied when the
   * caller later adds the view somewhere.
   */
  @NonNull
  public static FragmentWatchDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_watch_device, optionally attaches it to parent, then binds it. If
   * attachToParent is true, parent must be non-null, because parent.addView is called on it.
   */
  @NonNull
  public static FragmentWatchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With a non-null parent the inflater still builds
    // LayoutParams from it. LayoutInflater.inflate then returns the new root view rather than the
    // parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.fragment_watch_device, parent, false);
    if (attachToParent) {
      // Adding after inflation keeps the parent-derived LayoutParams built above and still lets
      // bind receive the inflated root rather than the parent.
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing, the exception is thrown with
    // root already added to parent.
    return bind(root);
  }

  /**
   * Finds each required child of rootView by ID and wraps them in a new binding, throwing
   * NullPointerException for the first ID with no match. rootView must be a LinearLayout, because
   * the constructor call casts it; another type gives ClassCastException.
   */
  @NonNull
  public static FragmentWatchDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported below.
    int id;
    // Labeled block: each break missingId leaves it and skips to the error path below it. The
    // return at the block's end is the only way out on success.
    missingId: {
      id = R.id.ai_watchface_entry;
      // findChildViewById searches the views under rootView rather than matching rootView itself,
      // and returns null when nothing has this ID. Its generic result is cast to the declared
      // type, so a view of another class throws ClassCastException instead of breaking out.
      ConstraintLayout aiWatchfaceEntry = ViewBindings.findChildViewById(rootView, id);
      if (aiWatchfaceEntry == null) {
        // Stops at the first miss; later IDs are not searched, so at most one missing view is
        // reported per call.
        break missingId;
      }

      id = R.id.audio_notify_view;
      CommonNotifyView audioNotifyView = ViewBindings.findChildViewById(rootView, id);
      if (audioNotifyView == null) {
        break missingId;
      }

      id = R.id.fl_dashboard_icon;
      FrameLayout flDashboardIcon = ViewBindings.findChildViewById(rootView, id);
      if (flDashboardIcon == null) {
        break missingId;
      }

      id = R.id.iv_ai_wf_icon;
      ImageView ivAiWfIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAiWfIcon == null) {
        break missingId;
      }

      id = R.id.layout_dashboard_active;
      LinearLayout layoutDashboardActive = ViewBindings.findChildViewById(rootView, id);
      if (layoutDashboardActive == null) {
        break missingId;
      }

      id = R.id.layout_dashboard_new;
      LinearLayout layoutDashboardNew = ViewBindings.findChildViewById(rootView, id);
      if (layoutDashboardNew == null) {
        break missingId;
      }

      id = R.id.ll_blind_box_entry;
      ConstraintLayout llBlindBoxEntry = ViewBindings.findChildViewById(rootView, id);
      if (llBlindBoxEntry == null) {
        break missingId;
      }

      id = R.id.ll_health_dashboard;
      FrameLayout llHealthDashboard = ViewBindings.findChildViewById(rootView, id);
      if (llHealthDashboard == null) {
        break missingId;
      }

      // The ID styles are mixed: llUserData, tvDistance, tvKcal and tvStep are camel case while
      // the rest use underscores. Each R.id name must match the ID written in the layout, so
      // renaming a field alone does not change which view bind finds.
      id = R.id.llUserData;
      LinearLayoutCompat llUserData = ViewBindings.findChildViewById(rootView, id);
      if (llUserData == null) {
        break missingId;
      }

      id = R.id.notify_view;
      CommonNotifyView notifyView = ViewBindings.findChildViewById(rootView, id);
      if (notifyView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // Same pattern as every lookup: the ID is stored before the search so the error path can
      // name it.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_activity;
      RecyclerView rvActivity = ViewBindings.findChildViewById(rootView, id);
      if (rvActivity == null) {
        break missingId;
      }

      id = R.id.rv_wonderful;
      RecyclerView rvWonderful = ViewBindings.findChildViewById(rootView, id);
      if (rvWonderful == null) {
        break missingId;
      }

      id = R.id.tv_activity;
      AppCompatTextView tvActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvActivity == null) {
        break missingId;
      }

      id = R.id.tv_ai_wf_go;
      AppCompatTextView tvAiWfGo = ViewBindings.findChildViewById(rootView, id);
      if (tvAiWfGo == null) {
        break missingId;
      }

      id = R.id.tv_ai_wf_title;
      AppCompatTextView tvAiWfTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAiWfTitle == null) {
        break missingId;
      }

      id = R.id.tv_blind_box_desc;
      AppCompatTextView tvBlindBoxDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBlindBoxDesc == null) {
        break missingId;
      }

      id = R.id.tv_blind_box_go;
      AppCompatTextView tvBlindBoxGo = ViewBindings.findChildViewById(rootView, id);
      if (tvBlindBoxGo == null) {
        break missingId;
      }

      id = R.id.tv_blind_box_subtitle;
      AppCompatTextView tvBlindBoxSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBlindBoxSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_blind_box_tag;
      AppCompatTextView tvBlindBoxTag = ViewBindings.findChildViewById(rootView, id);
      if (tvBlindBoxTag == null) {
        break missingId;
      }

      id = R.id.tv_blind_box_title;
      AppCompatTextView tvBlindBoxTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBlindBoxTitle == null) {
        break missingId;
      }

      id = R.id.tv_dashboard_ai_tag;
      TextView tvDashboardAiTag = ViewBindings.findChildViewById(rootView, id);
      if (tvDashboardAiTag == null) {
        break missingId;
      }

      id = R.id.tv_dashboard_ai_text;
      TextView tvDashboardAiText = ViewBindings.findChildViewById(rootView, id);
      if (tvDashboardAiText == null) {
        break missingId;
      }

      id = R.id.tv_dashboard_detail_badge;
      TextView tvDashboardDetailBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvDashboardDetailBadge == null) {
        break missingId;
      }

      id = R.id.tv_dashboard_new_cta;
      TextView tvDashboardNewCta = ViewBindings.findChildViewById(rootView, id);
      if (tvDashboardNewCta == null) {
        break missingId;
      }

      id = R.id.tv_dashboard_new_desc;
      TextView tvDashboardNewDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDashboardNewDesc == null) {
        break missingId;
      }

      id = R.id.tv_dashboard_new_title;
      TextView tvDashboardNewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDashboardNewTitle == null) {
        break missingId;
      }

      id = R.id.tv_dashboard_scene_days;
      TextView tvDashboardSceneDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDashboardSceneDays == null) {
        break missingId;
      }

      id = R.id.tv_dashboard_scene_icon;
      TextView tvDashboardSceneIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvDashboardSceneIcon == null) {
        break missingId;
      }

      id = R.id.tv_dashboard_scene_name;
      TextView tvDashboardSceneName = ViewBindings.findChildViewById(rootView, id);
      if (tvDashboardSceneName == null) {
        break missingId;
      }

      id = R.id.tv_dashboard_tag;
      TextView tvDashboardTag = ViewBindings.findChildViewById(rootView, id);
      if (tvDashboardTag == null) {
        break missingId;
      }

      id = R.id.tv_delete_device;
      AppCompatTextView tvDeleteDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteDevice == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      AppCompatTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvKcal;
      AppCompatTextView tvKcal = ViewBindings.findChildViewById(rootView, id);
      if (tvKcal == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        // Example of the fixed order: if both tv_record and tvStep are absent from the layout,
        // this break fires first, and only tv_record appears in the message.
        break missingId;
      }

      id = R.id.tvStep;
      AppCompatTextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.view_dashboard_score_circle;
      // The custom views were already constructed while the layout was inflated, so bind only
      // collects references to them and triggers no extra setup.
      HealthScoreCircleView viewDashboardScoreCircle = ViewBindings.findChildViewById(rootView, id);
      if (viewDashboardScoreCircle == null) {
        break missingId;
      }

      id = R.id.view_device_feature;
      DeviceFeatureView viewDeviceFeature = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceFeature == null) {
        break missingId;
      }

      id = R.id.view_device_help;
      DeviceHelpView viewDeviceHelp = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceHelp == null) {
        break missingId;
      }

      id = R.id.view_device_info;
      DeviceInfoView viewDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceInfo == null) {
        break missingId;
      }

      id = R.id.view_device_other;
      DeviceOtherView viewDeviceOther = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceOther == null) {
        break missingId;
      }

      id = R.id.view_device_theme;
      DeviceThemeView viewDeviceTheme = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceTheme == null) {
        break missingId;
      }

      id = R.id.view_dial_nudge_bar;
      DialNudgeBar viewDialNudgeBar = ViewBindings.findChildViewById(rootView, id);
      if (viewDialNudgeBar == null) {
        break missingId;
      }

      id = R.id.view_scenario_banner;
      // Last of the 44 lookups; reaching the return below means every ID matched a view of the
      // expected type.
      ScenarioBannerView viewScenarioBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewScenarioBanner == null) {
        break missingId;
      }

      // Casts rootView to LinearLayout, which throws ClassCastException for any other root type
      // even after all lookups succeed. Arguments follow the constructor's parameter order. Many
      // share a type, such as TextView or AppCompatTextView, so a swapped pair would still compile
      // and silently bind the wrong views.
      return new FragmentWatchDeviceBinding((LinearLayout) rootView, aiWatchfaceEntry,
          audioNotifyView, flDashboardIcon, ivAiWfIcon, layoutDashboardActive, layoutDashboardNew,
          llBlindBoxEntry, llHealthDashboard, llUserData, notifyView, refreshLayout, rvActivity,
          rvWonderful, tvActivity, tvAiWfGo, tvAiWfTitle, tvBlindBoxDesc, tvBlindBoxGo,
          tvBlindBoxSubtitle, tvBlindBoxTag, tvBlindBoxTitle, tvDashboardAiTag, tvDashboardAiText,
          tvDashboardDetailBadge, tvDashboardNewCta, tvDashboardNewDesc, tvDashboardNewTitle,
          tvDashboardSceneDays, tvDashboardSceneIcon, tvDashboardSceneName, tvDashboardTag,
          tvDeleteDevice, tvDistance, tvKcal, tvRecord, tvStep, viewDashboardScoreCircle,
          viewDeviceFeature, viewDeviceHelp, viewDeviceInfo, viewDeviceOther, viewDeviceTheme,
          viewDialNudgeBar, viewScenarioBanner);
    }
    // id was assigned just before the failed lookup, so this always names the first missing view,
    // for example "com.tormeria.howear:id/tv_record". getResourceName itself throws if id is not a
    // resource in this package's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps bind's @NonNull result true, and no partial
    // binding is ever built; the message is the fixed prefix followed by the resource name found
    // above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
