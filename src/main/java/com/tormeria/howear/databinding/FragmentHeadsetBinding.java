/*
 * Binds the headset fragment's layout to typed, final view references, so callers use fields
 * instead of repeated findViewById calls. Both inflate overloads inflate R.layout.fragment_headset
 * and hand the root to bind. bind looks up every required child by ID, in a fixed order, and stops
 * at the first one that is absent. If every lookup succeeds, the private constructor stores the
 * root and each child once. Otherwise bind throws a NullPointerException that names the missing
 * ID. An instance exists only after every required view was found, so no field is ever null.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tormeria.commonui.view.AiEnergyExpendView;
import com.tormeria.howear.R;
import com.tormeria.howear.view.device.view.DeviceFeatureView;
import com.tormeria.howear.view.device.view.DeviceOtherView;
import com.tormeria.howear.view.device.view.HeadsetInfoView;

public final class FragmentHeadsetBinding implements ViewBinding {
  /**
   * Outermost view of the layout. It is kept private and exposed through getRoot. bind casts the
   * inflated root to LinearLayout, so the layout's top element must be a LinearLayout or that cast
   * fails.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view type comes from the com.tormeria.commonui module. Like every field here, it is found
   * by ID under the root and fixed at construction.
   */
  @NonNull
  public final AiEnergyExpendView aeeTs;

  @NonNull
  public final ConstraintLayout aiCreateMusic;

  @NonNull
  public final AppCompatTextView btnAiRobot;

  @NonNull
  public final AppCompatTextView btnCreateMusic;

  @NonNull
  public final AppCompatTextView btnSimInter;

  @NonNull
  public final AppCompatTextView btnWhiteNoise;

  @NonNull
  public final ConstraintLayout clComm;

  @NonNull
  public final ConstraintLayout clMeeting;

  @NonNull
  public final ConstraintLayout clOcr;

  @NonNull
  public final ConstraintLayout containerSpeakLayout;

  @NonNull
  public final LottieAnimationView inputSpeakAnim;

  /**
   * Declared as AppCompatTextView, so the element with ID iv_comm_title must be a text view. The
   * lookup's generic result is cast to this type, and any other type fails with a
   * ClassCastException at that assignment in bind.
   */
  @NonNull
  public final AppCompatTextView ivCommTitle;

  @NonNull
  public final AppCompatImageView ivSwap;

  @NonNull
  public final AppCompatImageView ivVoice;

  /**
   * Typed as plain View, so the lookup for this ID accepts an element of any view class.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout llAiRobot;

  @NonNull
  public final ConstraintLayout llSimInter;

  @NonNull
  public final ConstraintLayout llWhiteNoise;

  @NonNull
  public final LinearLayoutCompat recordAnimateLayout;

  @NonNull
  public final View recordBgView;

  @NonNull
  public final ConstraintLayout recordLayout;

  /**
   * SmartRefreshLayout comes from the com.scwang smart refresh library. Only the reference is held
   * here; no listener or state is set on it.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayoutCompat speakLayout;

  @NonNull
  public final ConstraintLayout translateLayout;

  @NonNull
  public final AppCompatTextView tvAiRobot;

  @NonNull
  public final AppCompatTextView tvCommBtn;

  @NonNull
  public final AppCompatTextView tvCommDesc;

  @NonNull
  public final AppCompatTextView tvCreateMusic;

  @NonNull
  public final AppCompatTextView tvDeleteDevice;

  @NonNull
  public final AppCompatTextView tvFirstLan;

  @NonNull
  public final AppCompatTextView tvMeetingBtn;

  @NonNull
  public final AppCompatTextView tvMeetingDesc;

  @NonNull
  public final AppCompatTextView tvMeetingTitle;

  @NonNull
  public final AppCompatTextView tvOcrBtn;

  @NonNull
  public final AppCompatTextView tvOcrDesc;

  @NonNull
  public final AppCompatTextView tvOcrTitle;

  @NonNull
  public final AppCompatTextView tvRecordTiming;

  @NonNull
  public final AppCompatTextView tvSecondLan;

  @NonNull
  public final AppCompatTextView tvSimInter;

  @NonNull
  public final AppCompatTextView tvTsContent;

  @NonNull
  public final AppCompatTextView tvWhiteNoise;

  /**
   * Together with viewDeviceInfo and viewDeviceOther, these are the app's own view classes from
   * com.tormeria.howear.view.device.view. Their class names in the layout must match these
   * declared types for the casts in bind to hold.
   */
  @NonNull
  public final DeviceFeatureView viewDeviceFeature;

  @NonNull
  public final HeadsetInfoView viewDeviceInfo;

  @NonNull
  public final DeviceOtherView viewDeviceOther;

  private FragmentHeadsetBinding(@NonNull LinearLayout rootView, @NonNull AiEnergyExpendView aeeTs,
      @NonNull ConstraintLayout aiCreateMusic, @NonNull AppCompatTextView btnAiRobot,
      @NonNull AppCompatTextView btnCreateMusic, @NonNull AppCompatTextView btnSimInter,
      @NonNull AppCompatTextView btnWhiteNoise, @NonNull ConstraintLayout clComm,
      @NonNull ConstraintLayout clMeeting, @NonNull ConstraintLayout clOcr,
      @NonNull ConstraintLayout containerSpeakLayout, @NonNull LottieAnimationView inputSpeakAnim,
      @NonNull AppCompatTextView ivCommTitle, @NonNull AppCompatImageView ivSwap,
      @NonNull AppCompatImageView ivVoice, @NonNull View line, @NonNull ConstraintLayout llAiRobot,
      @NonNull ConstraintLayout llSimInter, @NonNull ConstraintLayout llWhiteNoise,
      @NonNull LinearLayoutCompat recordAnimateLayout, @NonNull View recordBgView,
      @NonNull ConstraintLayout recordLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayoutCompat speakLayout, @NonNull ConstraintLayout translateLayout,
      @NonNull AppCompatTextView tvAiRobot, @NonNull AppCompatTextView tvCommBtn,
      @NonNull AppCompatTextView tvCommDesc, @NonNull AppCompatTextView tvCreateMusic,
      @NonNull AppCompatTextView tvDeleteDevice, @NonNull AppCompatTextView tvFirstLan,
      @NonNull AppCompatTextView tvMeetingBtn, @NonNull AppCompatTextView tvMeetingDesc,
      @NonNull AppCompatTextView tvMeetingTitle, @NonNull AppCompatTextView tvOcrBtn,
      @NonNull AppCompatTextView tvOcrDesc, @NonNull AppCompatTextView tvOcrTitle,
      @NonNull AppCompatTextView tvRecordTiming, @NonNull AppCompatTextView tvSecondLan,
      @NonNull AppCompatTextView tvSimInter, @NonNull AppCompatTextView tvTsContent,
      @NonNull AppCompatTextView tvWhiteNoise, @NonNull DeviceFeatureView viewDeviceFeature,
      @NonNull HeadsetInfoView viewDeviceInfo, @NonNull DeviceOtherView viewDeviceOther) {
    this.rootView = rootView;
    this.aeeTs = aeeTs;
    this.aiCreateMusic = aiCreateMusic;
    this.btnAiRobot = btnAiRobot;
    this.btnCreateMusic = btnCreateMusic;
    this.btnSimInter = btnSimInter;
    this.btnWhiteNoise = btnWhiteNoise;
    this.clComm = clComm;
    this.clMeeting = clMeeting;
    this.clOcr = clOcr;
    this.containerSpeakLayout = containerSpeakLayout;
    this.inputSpeakAnim = inputSpeakAnim;
    this.ivCommTitle = ivCommTitle;
    this.ivSwap = ivSwap;
    this.ivVoice = ivVoice;
    this.line = line;
    this.llAiRobot = llAiRobot;
    this.llSimInter = llSimInter;
    this.llWhiteNoise = llWhiteNoise;
    this.recordAnimateLayout = recordAnimateLayout;
    this.recordBgView = recordBgView;
    this.recordLayout = recordLayout;
    this.refreshLayout = refreshLayout;
    this.speakLayout = speakLayout;
    this.translateLayout = translateLayout;
    this.tvAiRobot = tvAiRobot;
    this.tvCommBtn = tvCommBtn;
    this.tvCommDesc = tvCommDesc;
    this.tvCreateMusic = tvCreateMusic;
    this.tvDeleteDevice = tvDeleteDevice;
    this.tvFirstLan = tvFirstLan;
    this.tvMeetingBtn = tvMeetingBtn;
    this.tvMeetingDesc = tvMeetingDesc;
    this.tvMeetingTitle = tvMeetingTitle;
    this.tvOcrBtn = tvOcrBtn;
    this.tvOcrDesc = tvOcrDesc;
    this.tvOcrTitle = tvOcrTitle;
    this.tvRecordTiming = tvRecordTiming;
    this.tvSecondLan = tvSecondLan;
    this.tvSimInter = tvSimInter;
    this.tvTsContent = tvTsContent;
    this.tvWhiteNoise = tvWhiteNoise;
    this.viewDeviceFeature = viewDeviceFeature;
    this.viewDeviceInfo = viewDeviceInfo;
    this.viewDeviceOther = viewDeviceOther;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, so callers get the
   * layout-specific root without casting. It returns the same object that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHeadsetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach. With no parent, the inflater creates no LayoutParams for
    // the root, so the root's own layout_width and layout_height attributes are dropped until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHeadsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent but always with attach false. The inflater can then build LayoutParams
    // from the parent's type while the root stays detached. The root, not the parent, is what bind
    // receives. If attachToParent is true, parent must be non-null, because addView is called on
    // it directly.
    View root = inflater.inflate(R.layout.fragment_headset, parent, false);
    if (attachToParent) {
      // Attaching happens before bind. Lookups search only beneath the root, so whether the root
      // is attached does not change which views are found.
      parent.addView(root);
    }
    // Hands off to bind, so both inflate paths share the same missing-view check.
    return bind(root);
  }

  @NonNull
  public static FragmentHeadsetBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup just failed, and the error message can name it.
    int id;
    // The labeled block lets each failed lookup jump past the constructor call straight to the
    // error path. The label shares its name with the String local declared later, which is legal
    // because Java keeps labels and variables in separate namespaces.
    missingId: {
      // Each step assigns id before its lookup. The checks run in this fixed order, so when
      // several views are missing, only the first in this order is reported. Example: if both
      // tv_ocr_title and view_device_other are absent, the exception names tv_ocr_title.
      id = R.id.aee_ts;
      // ViewBindings.findChildViewById searches the root's children and their subtrees, not the
      // root itself. If the root is not a ViewGroup, it finds nothing, so bind fails here on the
      // first ID. When an ID appears more than once, the first match in child order is returned.
      AiEnergyExpendView aeeTs = ViewBindings.findChildViewById(rootView, id);
      if (aeeTs == null) {
        break missingId;
      }

      id = R.id.ai_create_music;
      ConstraintLayout aiCreateMusic = ViewBindings.findChildViewById(rootView, id);
      if (aiCreateMusic == null) {
        break missingId;
      }

      id = R.id.btn_ai_robot;
      AppCompatTextView btnAiRobot = ViewBindings.findChildViewById(rootView, id);
      if (btnAiRobot == null) {
        break missingId;
      }

      id = R.id.btn_create_music;
      AppCompatTextView btnCreateMusic = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateMusic == null) {
        break missingId;
      }

      id = R.id.btn_sim_inter;
      AppCompatTextView btnSimInter = ViewBindings.findChildViewById(rootView, id);
      if (btnSimInter == null) {
        break missingId;
      }

      id = R.id.btn_white_noise;
      AppCompatTextView btnWhiteNoise = ViewBindings.findChildViewById(rootView, id);
      if (btnWhiteNoise == null) {
        break missingId;
      }

      id = R.id.cl_comm;
      ConstraintLayout clComm = ViewBindings.findChildViewById(rootView, id);
      if (clComm == null) {
        break missingId;
      }

      id = R.id.cl_meeting;
      ConstraintLayout clMeeting = ViewBindings.findChildViewById(rootView, id);
      if (clMeeting == null) {
        break missingId;
      }

      id = R.id.cl_ocr;
      ConstraintLayout clOcr = ViewBindings.findChildViewById(rootView, id);
      if (clOcr == null) {
        break missingId;
      }

      id = R.id.container_speak_layout;
      ConstraintLayout containerSpeakLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerSpeakLayout == null) {
        break missingId;
      }

      id = R.id.input_speak_anim;
      LottieAnimationView inputSpeakAnim = ViewBindings.findChildViewById(rootView, id);
      if (inputSpeakAnim == null) {
        break missingId;
      }

      id = R.id.iv_comm_title;
      // The element found for this ID is typed as a text view, so a layout element of another
      // class fails here with a ClassCastException rather than taking the missing-ID path.
      AppCompatTextView ivCommTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivCommTitle == null) {
        break missingId;
      }

      id = R.id.iv_swap;
      AppCompatImageView ivSwap = ViewBindings.findChildViewById(rootView, id);
      if (ivSwap == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      AppCompatImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.line;
      // Because this lookup asks for a plain View, it can only fail by being absent, never by the
      // element's type.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_ai_robot;
      ConstraintLayout llAiRobot = ViewBindings.findChildViewById(rootView, id);
      if (llAiRobot == null) {
        break missingId;
      }

      id = R.id.ll_sim_inter;
      ConstraintLayout llSimInter = ViewBindings.findChildViewById(rootView, id);
      if (llSimInter == null) {
        break missingId;
      }

      id = R.id.ll_white_noise;
      ConstraintLayout llWhiteNoise = ViewBindings.findChildViewById(rootView, id);
      if (llWhiteNoise == null) {
        break missingId;
      }

      id = R.id.record_animate_layout;
      LinearLayoutCompat recordAnimateLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordAnimateLayout == null) {
        break missingId;
      }

      id = R.id.record_bg_view;
      View recordBgView = ViewBindings.findChildViewById(rootView, id);
      if (recordBgView == null) {
        break missingId;
      }

      id = R.id.record_layout;
      ConstraintLayout recordLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordLayout == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // A view class that cannot be loaded fails during inflate, before this lookup runs; this
      // step only checks that an element with this ID exists beneath the root.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.speak_layout;
      LinearLayoutCompat speakLayout = ViewBindings.findChildViewById(rootView, id);
      if (speakLayout == null) {
        break missingId;
      }

      id = R.id.translate_layout;
      ConstraintLayout translateLayout = ViewBindings.findChildViewById(rootView, id);
      if (translateLayout == null) {
        break missingId;
      }

      id = R.id.tv_ai_robot;
      AppCompatTextView tvAiRobot = ViewBindings.findChildViewById(rootView, id);
      if (tvAiRobot == null) {
        break missingId;
      }

      id = R.id.tv_comm_btn;
      AppCompatTextView tvCommBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvCommBtn == null) {
        break missingId;
      }

      id = R.id.tv_comm_desc;
      AppCompatTextView tvCommDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCommDesc == null) {
        break missingId;
      }

      id = R.id.tv_create_music;
      AppCompatTextView tvCreateMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateMusic == null) {
        break missingId;
      }

      id = R.id.tv_delete_device;
      AppCompatTextView tvDeleteDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteDevice == null) {
        break missingId;
      }

      id = R.id.tv_first_lan;
      AppCompatTextView tvFirstLan = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstLan == null) {
        break missingId;
      }

      id = R.id.tv_meeting_btn;
      AppCompatTextView tvMeetingBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingBtn == null) {
        break missingId;
      }

      id = R.id.tv_meeting_desc;
      AppCompatTextView tvMeetingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingDesc == null) {
        break missingId;
      }

      id = R.id.tv_meeting_title;
      AppCompatTextView tvMeetingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingTitle == null) {
        break missingId;
      }

      id = R.id.tv_ocr_btn;
      AppCompatTextView tvOcrBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvOcrBtn == null) {
        break missingId;
      }

      id = R.id.tv_ocr_desc;
      AppCompatTextView tvOcrDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOcrDesc == null) {
        break missingId;
      }

      id = R.id.tv_ocr_title;
      AppCompatTextView tvOcrTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOcrTitle == null) {
        break missingId;
      }

      id = R.id.tv_record_timing;
      AppCompatTextView tvRecordTiming = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTiming == null) {
        break missingId;
      }

      id = R.id.tv_second_lan;
      AppCompatTextView tvSecondLan = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondLan == null) {
        break missingId;
      }

      id = R.id.tv_sim_inter;
      AppCompatTextView tvSimInter = ViewBindings.findChildViewById(rootView, id);
      if (tvSimInter == null) {
        break missingId;
      }

      id = R.id.tv_ts_content;
      AppCompatTextView tvTsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTsContent == null) {
        break missingId;
      }

      id = R.id.tv_white_noise;
      AppCompatTextView tvWhiteNoise = ViewBindings.findChildViewById(rootView, id);
      if (tvWhiteNoise == null) {
        break missingId;
      }

      id = R.id.view_device_feature;
      DeviceFeatureView viewDeviceFeature = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceFeature == null) {
        break missingId;
      }

      id = R.id.view_device_info;
      HeadsetInfoView viewDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceInfo == null) {
        break missingId;
      }

      id = R.id.view_device_other;
      // This is the last lookup. Reaching the constructor call means every ID above resolved to a
      // non-null view of the declared type.
      DeviceOtherView viewDeviceOther = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceOther == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all lookups succeed. A layout whose children
      // are all present but whose root is of another class fails here with a ClassCastException
      // instead of the missing-ID error.
      return new FragmentHeadsetBinding((LinearLayout) rootView, aeeTs, aiCreateMusic, btnAiRobot,
          btnCreateMusic, btnSimInter, btnWhiteNoise, clComm, clMeeting, clOcr,
          containerSpeakLayout, inputSpeakAnim, ivCommTitle, ivSwap, ivVoice, line, llAiRobot,
          llSimInter, llWhiteNoise, recordAnimateLayout, recordBgView, recordLayout, refreshLayout,
          speakLayout, translateLayout, tvAiRobot, tvCommBtn, tvCommDesc, tvCreateMusic,
          tvDeleteDevice, tvFirstLan, tvMeetingBtn, tvMeetingDesc, tvMeetingTitle, tvOcrBtn,
          tvOcrDesc, tvOcrTitle, tvRecordTiming, tvSecondLan, tvSimInter, tvTsContent, tvWhiteNoise,
          viewDeviceFeature, viewDeviceInfo, viewDeviceOther);
    }
    // Reached only through a break, so id holds the failed lookup's ID. getResourceName returns
    // the full resource name, which has the form package:type/entry. For tv_ocr_desc, that would
    // be com.tormeria.howear:id/tv_ocr_desc.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown instead of returning null, which keeps bind's @NonNull return.
    // Example message: Missing required view with ID: com.tormeria.howear:id/tv_ocr_desc.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
