/*
 * Gives typed, non-null access to the views of the fragment_device_home layout. The static inflate
 * methods build the view tree and hand its root to bind. bind looks up each required child by
 * resource ID in a fixed order, stops at the first one it cannot find and throws, and otherwise
 * passes every view to the private constructor. The result holds each reference in a final field
 * set once, with getRoot returning the FrameLayout the lookups ran against. The status_bar_layout
 * child is stored as its own StatusBarBinding rather than as a view.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.databinding.StatusBarBinding;
import com.tormeria.commonui.view.CommonNotifyView;
import com.tormeria.howear.R;

/**
 * Implements ViewBinding so code holding only the interface can still reach the root view;
 * instances come only from bind, because the constructor is private.
 */
public final class FragmentDeviceHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its FrameLayout type comes from the cast at the end
   * of bind, so a root of any other class fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each field is paired with one view ID in bind, either in matching camelCase
   * (adBannerContainer) or as the camelCase form of a snake_case ID (ai_watchface_entry becomes
   * aiWatchfaceEntry), so keep field, lookup and layout ID in step when editing any of them.
   */
  @NonNull
  public final FrameLayout adBannerContainer;

  @NonNull
  public final ConstraintLayout aiWatchfaceEntry;

  @NonNull
  public final CommonNotifyView audioNotifyView;

  @NonNull
  public final ConstraintLayout clImgGuide;

  @NonNull
  public final ConstraintLayout clVideoGuide;

  @NonNull
  public final LinearLayoutCompat deviceFunctionZone;

  /**
   * Typed as plain View, like deviceInfoDivider2, deviceUpdateRedDot and placeholderView, so any
   * view class under these IDs passes the assignment in bind without a cast failure.
   */
  @NonNull
  public final View deviceInfoDivider1;

  @NonNull
  public final View deviceInfoDivider2;

  @NonNull
  public final ConstraintLayout deviceInfoLayout;

  @NonNull
  public final AppCompatImageView deviceKeepAliveIcon;

  @NonNull
  public final ConstraintLayout deviceKeepAliveLayout;

  @NonNull
  public final AppCompatTextView deviceKeepAliveTip;

  @NonNull
  public final AppCompatTextView deviceKeepAliveTipDesc;

  @NonNull
  public final ConstraintLayout deviceResetLayout;

  @NonNull
  public final ConstraintLayout deviceUpdateLayout;

  @NonNull
  public final View deviceUpdateRedDot;

  @NonNull
  public final AppCompatTextView deviceUpdateTitle;

  @NonNull
  public final ConstraintLayout dialTitleLayout;

  @NonNull
  public final LinearLayout headsetExtraFeatures;

  /**
   * Plain ImageView here, while ivImgGuide, ivMenu and ivVideoGuide are AppCompatImageView; each
   * field type must be the class the layout declares for that ID or a supertype of it, or the
   * assignment in bind throws.
   */
  @NonNull
  public final ImageView ivAiWfIcon;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivImgGuide;

  @NonNull
  public final AppCompatImageView ivMenu;

  @NonNull
  public final AppCompatImageView ivVideoGuide;

  @NonNull
  public final ConstraintLayout keyOperationLayout;

  @NonNull
  public final LinearLayout llHelpGuide;

  @NonNull
  public final LinearLayoutCompat llUserData;

  @NonNull
  public final RelativeLayout miniAudioBookFeature;

  @NonNull
  public final TextView miniAudioBookTitle;

  @NonNull
  public final RelativeLayout miniMusicFeature;

  @NonNull
  public final TextView miniMusicTitle;

  @NonNull
  public final ConstraintLayout networkShareLayout;

  /**
   * Declared as the platform android.widget.Switch, not an AppCompat widget, so the element under
   * network_share_switch must be a Switch or a subclass for bind to succeed.
   */
  @NonNull
  public final Switch networkShareSwitch;

  @NonNull
  public final AppCompatTextView networkShareTitle;

  @NonNull
  public final CommonNotifyView notifyView;

  @NonNull
  public final View placeholderView;

  /**
   * The four RecyclerView fields are only located here; this class sets no adapter or layout
   * manager on any of them.
   */
  @NonNull
  public final RecyclerView rvActivityZone;

  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final RecyclerView rvDial;

  @NonNull
  public final RecyclerView rvFeatures;

  /**
   * Holds a nested binding rather than a view, so the status bar's inner views are reached through
   * this object instead of through fields of this class.
   */
  @NonNull
  public final StatusBarBinding statusBarLayout;

  @NonNull
  public final ConstraintLayout totalDialLayout;

  @NonNull
  public final AppCompatTextView tvActivityZone;

  @NonNull
  public final AppCompatTextView tvAiWatchfaceDesc;

  @NonNull
  public final AppCompatTextView tvAiWatchfaceGo;

  @NonNull
  public final AppCompatTextView tvAiWatchfaceTitle;

  @NonNull
  public final AppCompatTextView tvDelDevice;

  @NonNull
  public final AppCompatTextView tvDistance;

  @NonNull
  public final AppCompatTextView tvFeatures;

  @NonNull
  public final AppCompatTextView tvHelpGuide;

  @NonNull
  public final AppCompatTextView tvImgGuide;

  @NonNull
  public final AppCompatTextView tvKcal;

  @NonNull
  public final AppCompatTextView tvStep;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final TextView tvTotalDial;

  @NonNull
  public final AppCompatTextView tvVideoGuide;

  private FragmentDeviceHomeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adBannerContainer, @NonNull ConstraintLayout aiWatchfaceEntry,
      @NonNull CommonNotifyView audioNotifyView, @NonNull ConstraintLayout clImgGuide,
      @NonNull ConstraintLayout clVideoGuide, @NonNull LinearLayoutCompat deviceFunctionZone,
      @NonNull View deviceInfoDivider1, @NonNull View deviceInfoDivider2,
      @NonNull ConstraintLayout deviceInfoLayout, @NonNull AppCompatImageView deviceKeepAliveIcon,
      @NonNull ConstraintLayout deviceKeepAliveLayout, @NonNull AppCompatTextView deviceKeepAliveTip,
      @NonNull AppCompatTextView deviceKeepAliveTipDesc,
      @NonNull ConstraintLayout deviceResetLayout, @NonNull ConstraintLayout deviceUpdateLayout,
      @NonNull View deviceUpdateRedDot, @NonNull AppCompatTextView deviceUpdateTitle,
      @NonNull ConstraintLayout dialTitleLayout, @NonNull LinearLayout headsetExtraFeatures,
      @NonNull ImageView ivAiWfIcon, @NonNull ImageView ivArrow,
      @NonNull AppCompatImageView ivImgGuide, @NonNull AppCompatImageView ivMenu,
      @NonNull AppCompatImageView ivVideoGuide, @NonNull ConstraintLayout keyOperationLayout,
      @NonNull LinearLayout llHelpGuide, @NonNull LinearLayoutCompat llUserData,
      @NonNull RelativeLayout miniAudioBookFeature, @NonNull TextView miniAudioBookTitle,
      @NonNull RelativeLayout miniMusicFeature, @NonNull TextView miniMusicTitle,
      @NonNull ConstraintLayout networkShareLayout, @NonNull Switch networkShareSwitch,
      @NonNull AppCompatTextView networkShareTitle, @NonNull CommonNotifyView notifyView,
      @NonNull View placeholderView, @NonNull RecyclerView rvActivityZone,
      @NonNull RecyclerView rvDevice, @NonNull RecyclerView rvDial,
      @NonNull RecyclerView rvFeatures, @NonNull StatusBarBinding statusBarLayout,
      @NonNull ConstraintLayout totalDialLayout, @NonNull AppCompatTextView tvActivityZone,
      @NonNull AppCompatTextView tvAiWatchfaceDesc, @NonNull AppCompatTextView tvAiWatchfaceGo,
      @NonNull AppCompatTextView tvAiWatchfaceTitle, @NonNull AppCompatTextView tvDelDevice,
      @NonNull AppCompatTextView tvDistance, @NonNull AppCompatTextView tvFeatures,
      @NonNull AppCompatTextView tvHelpGuide, @NonNull AppCompatTextView tvImgGuide,
      @NonNull AppCompatTextView tvKcal, @NonNull AppCompatTextView tvStep,
      @NonNull AppCompatTextView tvTitle, @NonNull TextView tvTotalDial,
      @NonNull AppCompatTextView tvVideoGuide) {
    this.rootView = rootView;
    this.adBannerContainer = adBannerContainer;
    this.aiWatchfaceEntry = aiWatchfaceEntry;
    this.audioNotifyView = audioNotifyView;
    this.clImgGuide = clImgGuide;
    this.clVideoGuide = clVideoGuide;
    this.deviceFunctionZone = deviceFunctionZone;
    this.deviceInfoDivider1 = deviceInfoDivider1;
    this.deviceInfoDivider2 = deviceInfoDivider2;
    this.deviceInfoLayout = deviceInfoLayout;
    this.deviceKeepAliveIcon = deviceKeepAliveIcon;
    this.deviceKeepAliveLayout = deviceKeepAliveLayout;
    this.deviceKeepAliveTip = deviceKeepAliveTip;
    this.deviceKeepAliveTipDesc = deviceKeepAliveTipDesc;
    this.deviceResetLayout = deviceResetLayout;
    this.deviceUpdateLayout = deviceUpdateLayout;
    this.deviceUpdateRedDot = deviceUpdateRedDot;
    this.deviceUpdateTitle = deviceUpdateTitle;
    this.dialTitleLayout = dialTitleLayout;
    this.headsetExtraFeatures = headsetExtraFeatures;
    this.ivAiWfIcon = ivAiWfIcon;
    this.ivArrow = ivArrow;
    this.ivImgGuide = ivImgGuide;
    this.ivMenu = ivMenu;
    this.ivVideoGuide = ivVideoGuide;
    this.keyOperationLayout = keyOperationLayout;
    this.llHelpGuide = llHelpGuide;
    this.llUserData = llUserData;
    this.miniAudioBookFeature = miniAudioBookFeature;
    this.miniAudioBookTitle = miniAudioBookTitle;
    this.miniMusicFeature = miniMusicFeature;
    this.miniMusicTitle = miniMusicTitle;
    this.networkShareLayout = networkShareLayout;
    this.networkShareSwitch = networkShareSwitch;
    this.networkShareTitle = networkShareTitle;
    this.notifyView = notifyView;
    this.placeholderView = placeholderView;
    this.rvActivityZone = rvActivityZone;
    this.rvDevice = rvDevice;
    this.rvDial = rvDial;
    this.rvFeatures = rvFeatures;
    this.statusBarLayout = statusBarLayout;
    this.totalDialLayout = totalDialLayout;
    this.tvActivityZone = tvActivityZone;
    this.tvAiWatchfaceDesc = tvAiWatchfaceDesc;
    this.tvAiWatchfaceGo = tvAiWatchfaceGo;
    this.tvAiWatchfaceTitle = tvAiWatchfaceTitle;
    this.tvDelDevice = tvDelDevice;
    this.tvDistance = tvDistance;
    this.tvFeatures = tvFeatures;
    this.tvHelpGuide = tvHelpGuide;
    this.tvImgGuide = tvImgGuide;
    this.tvKcal = tvKcal;
    this.tvStep = tvStep;
    this.tvTitle = tvTitle;
    this.tvTotalDial = tvTotalDial;
    this.tvVideoGuide = tvVideoGuide;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to FrameLayout, so callers get FrameLayout
   * methods without casting; it returns the exact view that was passed to bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no container to build LayoutParams for the root
   * from its layout attributes; those take effect only once the caller adds the root to a
   * container.
   */
  @NonNull
  public static FragmentDeviceHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: passing parent still lets the inflater create
    // LayoutParams for the root, while the explicit addView below does any attaching. With true,
    // inflate would return parent instead of the layout root, and bind would then search the wrong
    // view.
    View root = inflater.inflate(R.layout.fragment_device_home, parent, false);
    // parent may be null only when attachToParent is false; with true and a null parent, addView
    // is called on null and throws NullPointerException before any binding exists.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so if an ID is missing, bind throws while the
    // inflated root stays added to parent.
    return bind(root);
  }

  /**
   * Accepts any View but expects the root of fragment_device_home or an equivalent tree: every
   * listed ID must resolve among rootView's descendants, and rootView itself must be a
   * FrameLayout.
   */
  @NonNull
  public static FragmentDeviceHomeBinding bind(@NonNull View rootView) {
    // Left unassigned on purpose; each lookup sets it just before searching, so after a break it
    // still names the ID that was not found. Java's definite-assignment rule allows its use after
    // the block because the block can only be left by the return or by a break, and each break
    // follows an assignment.
    int id;
    // Labeled block used as a single failure exit: the first null result breaks past the return
    // and skips all later lookups. The order therefore decides which ID is reported when several
    // are absent; with both tv_title and tv_video_guide missing, only tv_title appears in the
    // message.
    missingId: {
      id = R.id.adBannerContainer;
      // findChildViewById is generic over its result type, so the cast to FrameLayout happens on
      // this assignment; a view under this ID of an incompatible class throws ClassCastException
      // here instead of taking the missing-ID path.
      FrameLayout adBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (adBannerContainer == null) {
        break missingId;
      }

      // New lookups follow the same three steps: set id, search, break on null. Skipping the
      // assignment to id would make a later failure report the previous view's ID.
      id = R.id.ai_watchface_entry;
      ConstraintLayout aiWatchfaceEntry = ViewBindings.findChildViewById(rootView, id);
      if (aiWatchfaceEntry == null) {
        break missingId;
      }

      id = R.id.audio_notify_view;
      CommonNotifyView audioNotifyView = ViewBindings.findChildViewById(rootView, id);
      if (audioNotifyView == null) {
        break missingId;
      }

      id = R.id.cl_img_guide;
      ConstraintLayout clImgGuide = ViewBindings.findChildViewById(rootView, id);
      if (clImgGuide == null) {
        break missingId;
      }

      id = R.id.cl_video_guide;
      ConstraintLayout clVideoGuide = ViewBindings.findChildViewById(rootView, id);
      if (clVideoGuide == null) {
        break missingId;
      }

      id = R.id.device_function_zone;
      LinearLayoutCompat deviceFunctionZone = ViewBindings.findChildViewById(rootView, id);
      if (deviceFunctionZone == null) {
        break missingId;
      }

      id = R.id.device_info_divider1;
      View deviceInfoDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoDivider1 == null) {
        break missingId;
      }

      id = R.id.device_info_divider2;
      View deviceInfoDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoDivider2 == null) {
        break missingId;
      }

      id = R.id.device_info_layout;
      ConstraintLayout deviceInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoLayout == null) {
        break missingId;
      }

      id = R.id.device_keep_alive_icon;
      AppCompatImageView deviceKeepAliveIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceKeepAliveIcon == null) {
        break missingId;
      }

      id = R.id.device_keep_alive_layout;
      ConstraintLayout deviceKeepAliveLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceKeepAliveLayout == null) {
        break missingId;
      }

      id = R.id.device_keep_alive_tip;
      AppCompatTextView deviceKeepAliveTip = ViewBindings.findChildViewById(rootView, id);
      if (deviceKeepAliveTip == null) {
        break missingId;
      }

      id = R.id.device_keep_alive_tip_desc;
      AppCompatTextView deviceKeepAliveTipDesc = ViewBindings.findChildViewById(rootView, id);
      if (deviceKeepAliveTipDesc == null) {
        break missingId;
      }

      id = R.id.device_reset_layout;
      ConstraintLayout deviceResetLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceResetLayout == null) {
        break missingId;
      }

      id = R.id.device_update_layout;
      ConstraintLayout deviceUpdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceUpdateLayout == null) {
        break missingId;
      }

      id = R.id.device_update_red_dot;
      View deviceUpdateRedDot = ViewBindings.findChildViewById(rootView, id);
      if (deviceUpdateRedDot == null) {
        break missingId;
      }

      id = R.id.device_update_title;
      AppCompatTextView deviceUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceUpdateTitle == null) {
        break missingId;
      }

      id = R.id.dial_title_layout;
      ConstraintLayout dialTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialTitleLayout == null) {
        break missingId;
      }

      id = R.id.headset_extra_features;
      LinearLayout headsetExtraFeatures = ViewBindings.findChildViewById(rootView, id);
      if (headsetExtraFeatures == null) {
        break missingId;
      }

      id = R.id.iv_ai_wf_icon;
      ImageView ivAiWfIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAiWfIcon == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_img_guide;
      AppCompatImageView ivImgGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivImgGuide == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      AppCompatImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_video_guide;
      AppCompatImageView ivVideoGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoGuide == null) {
        break missingId;
      }

      id = R.id.key_operation_layout;
      ConstraintLayout keyOperationLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyOperationLayout == null) {
        break missingId;
      }

      id = R.id.ll_help_guide;
      LinearLayout llHelpGuide = ViewBindings.findChildViewById(rootView, id);
      if (llHelpGuide == null) {
        break missingId;
      }

      // IDs are used exactly as spelled in R.id, so camelCase names such as llUserData,
      // tvDistance, tvKcal and tvStep sit alongside snake_case ones; each must exist in R.id for
      // this class to compile.
      id = R.id.llUserData;
      LinearLayoutCompat llUserData = ViewBindings.findChildViewById(rootView, id);
      if (llUserData == null) {
        break missingId;
      }

      id = R.id.mini_audio_book_feature;
      RelativeLayout miniAudioBookFeature = ViewBindings.findChildViewById(rootView, id);
      if (miniAudioBookFeature == null) {
        break missingId;
      }

      id = R.id.mini_audio_book_title;
      TextView miniAudioBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (miniAudioBookTitle == null) {
        break missingId;
      }

      id = R.id.mini_music_feature;
      RelativeLayout miniMusicFeature = ViewBindings.findChildViewById(rootView, id);
      if (miniMusicFeature == null) {
        break missingId;
      }

      id = R.id.mini_music_title;
      TextView miniMusicTitle = ViewBindings.findChildViewById(rootView, id);
      if (miniMusicTitle == null) {
        break missingId;
      }

      id = R.id.network_share_layout;
      ConstraintLayout networkShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (networkShareLayout == null) {
        break missingId;
      }

      id = R.id.network_share_switch;
      Switch networkShareSwitch = ViewBindings.findChildViewById(rootView, id);
      if (networkShareSwitch == null) {
        break missingId;
      }

      id = R.id.network_share_title;
      AppCompatTextView networkShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (networkShareTitle == null) {
        break missingId;
      }

      id = R.id.notify_view;
      CommonNotifyView notifyView = ViewBindings.findChildViewById(rootView, id);
      if (notifyView == null) {
        break missingId;
      }

      id = R.id.placeholder_view;
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.rv_activity_zone;
      RecyclerView rvActivityZone = ViewBindings.findChildViewById(rootView, id);
      if (rvActivityZone == null) {
        break missingId;
      }

      id = R.id.rv_device;
      RecyclerView rvDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvDevice == null) {
        break missingId;
      }

      id = R.id.rv_dial;
      RecyclerView rvDial = ViewBindings.findChildViewById(rootView, id);
      if (rvDial == null) {
        break missingId;
      }

      id = R.id.rv_features;
      RecyclerView rvFeatures = ViewBindings.findChildViewById(rootView, id);
      if (rvFeatures == null) {
        break missingId;
      }

      // Typed as plain View because it is handed to StatusBarBinding.bind; only its presence is
      // checked here, and its class and children are left to that binding.
      id = R.id.status_bar_layout;
      View statusBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusBarLayout == null) {
        break missingId;
      }
      // Runs in the middle of the sequence, so anything StatusBarBinding.bind throws surfaces
      // before the lookups from total_dial_layout onward are tried.
      StatusBarBinding binding_statusBarLayout = StatusBarBinding.bind(statusBarLayout);

      id = R.id.total_dial_layout;
      ConstraintLayout totalDialLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalDialLayout == null) {
        break missingId;
      }

      id = R.id.tv_activity_zone;
      AppCompatTextView tvActivityZone = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityZone == null) {
        break missingId;
      }

      id = R.id.tv_ai_watchface_desc;
      AppCompatTextView tvAiWatchfaceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAiWatchfaceDesc == null) {
        break missingId;
      }

      id = R.id.tv_ai_watchface_go;
      AppCompatTextView tvAiWatchfaceGo = ViewBindings.findChildViewById(rootView, id);
      if (tvAiWatchfaceGo == null) {
        break missingId;
      }

      id = R.id.tv_ai_watchface_title;
      AppCompatTextView tvAiWatchfaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAiWatchfaceTitle == null) {
        break missingId;
      }

      id = R.id.tv_del_device;
      AppCompatTextView tvDelDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDelDevice == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      AppCompatTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_features;
      AppCompatTextView tvFeatures = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatures == null) {
        break missingId;
      }

      id = R.id.tv_help_guide;
      AppCompatTextView tvHelpGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpGuide == null) {
        break missingId;
      }

      id = R.id.tv_img_guide;
      AppCompatTextView tvImgGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvImgGuide == null) {
        break missingId;
      }

      id = R.id.tvKcal;
      AppCompatTextView tvKcal = ViewBindings.findChildViewById(rootView, id);
      if (tvKcal == null) {
        break missingId;
      }

      id = R.id.tvStep;
      AppCompatTextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_dial;
      TextView tvTotalDial = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDial == null) {
        break missingId;
      }

      id = R.id.tv_video_guide;
      AppCompatTextView tvVideoGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoGuide == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so all arguments are non-null. rootView is cast
      // only here, after the lookups, so a non-FrameLayout root with all children present fails
      // with ClassCastException rather than the missing-view exception.
      return new FragmentDeviceHomeBinding((FrameLayout) rootView, adBannerContainer,
          aiWatchfaceEntry, audioNotifyView, clImgGuide, clVideoGuide, deviceFunctionZone,
          deviceInfoDivider1, deviceInfoDivider2, deviceInfoLayout, deviceKeepAliveIcon,
          deviceKeepAliveLayout, deviceKeepAliveTip, deviceKeepAliveTipDesc, deviceResetLayout,
          deviceUpdateLayout, deviceUpdateRedDot, deviceUpdateTitle, dialTitleLayout,
          headsetExtraFeatures, ivAiWfIcon, ivArrow, ivImgGuide, ivMenu, ivVideoGuide,
          keyOperationLayout, llHelpGuide, llUserData, miniAudioBookFeature, miniAudioBookTitle,
          miniMusicFeature, miniMusicTitle, networkShareLayout, networkShareSwitch,
          networkShareTitle, notifyView, placeholderView, rvActivityZone, rvDevice, rvDial,
          rvFeatures, binding_statusBarLayout, totalDialLayout, tvActivityZone, tvAiWatchfaceDesc,
          tvAiWatchfaceGo, tvAiWatchfaceTitle, tvDelDevice, tvDistance, tvFeatures, tvHelpGuide,
          tvImgGuide, tvKcal, tvStep, tvTitle, tvTotalDial, tvVideoGuide);
    }
    // getResourceName turns the numeric ID into its full resource name, in the form
    // package:type/entry. For example, a missing tv_title gives "com.tormeria.howear:id/tv_title" in
    // the message, not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as NullPointerException, and both inflate overloads
    // surface it unchanged because they end by calling bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
