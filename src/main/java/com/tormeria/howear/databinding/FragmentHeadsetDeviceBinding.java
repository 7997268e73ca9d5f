/*
 * Binds the views of the fragment_headset_device layout to typed, final fields, so callers reach
 * each child without doing their own lookups. A caller either inflates the layout through one of
 * the inflate overloads, which hand the new root to bind, or passes an already-inflated root
 * straight to bind. bind looks up each required ID in a fixed order, stops at the first one that
 * is absent, and throws with that ID's resource name. Only when all forty lookups succeed does it
 * call the private constructor, which stores the views as given. The result is a holder whose
 * getRoot returns the LinearLayout at the top of the layout.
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
import com.tormeria.howear.view.device.view.DeviceInfoView;
import com.tormeria.howear.view.device.view.DeviceOtherView;

public final class FragmentHeadsetDeviceBinding implements ViewBinding {
  /**
   * Kept private so the root is reached only through getRoot, which the ViewBinding interface
   * requires; it is the same view object that bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is final and non-null, because bind never constructs an instance
   * unless each lookup returned a view, so callers can use them without null checks for as long as
   * they hold the binding.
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
  public final ConstraintLayout clOcr;

  @NonNull
  public final ConstraintLayout containerSpeakLayout;

  @NonNull
  public final LottieAnimationView inputSpeakAnim;

  @NonNull
  public final AppCompatTextView ivCommTitle;

  @NonNull
  public final AppCompatImageView ivSwap;

  @NonNull
  public final AppCompatImageView ivVoice;

  /**
   * Declared as plain View, so any view class with this ID satisfies the lookup, and callers get
   * only View methods unless they cast.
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
   * The three device views are the custom classes DeviceFeatureView, DeviceInfoView and
   * DeviceOtherView; bind requires each one to be present and to be of its declared class.
   */
  @NonNull
  public final DeviceFeatureView viewDeviceFeature;

  @NonNull
  public final DeviceInfoView viewDeviceInfo;

  @NonNull
  public final DeviceOtherView viewDeviceOther;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument;
   * the constructor does no checks of its own and only assigns each argument to the field of the
   * same name.
   */
  private FragmentHeadsetDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull AiEnergyExpendView aeeTs, @NonNull ConstraintLayout aiCreateMusic,
      @NonNull AppCompatTextView btnAiRobot, @NonNull AppCompatTextView btnCreateMusic,
      @NonNull AppCompatTextView btnSimInter, @NonNull AppCompatTextView btnWhiteNoise,
      @NonNull ConstraintLayout clComm, @NonNull ConstraintLayout clOcr,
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
      @NonNull AppCompatTextView tvOcrBtn, @NonNull AppCompatTextView tvOcrDesc,
      @NonNull AppCompatTextView tvOcrTitle, @NonNull AppCompatTextView tvRecordTiming,
      @NonNull AppCompatTextView tvSecondLan, @NonNull AppCompatTextView tvSimInter,
      @NonNull AppCompatTextView tvTsContent, @NonNull AppCompatTextView tvWhiteNoise,
      @NonNull DeviceFeatureView viewDeviceFeature, @NonNull DeviceInfoView viewDeviceInfo,
      @NonNull DeviceOtherView viewDeviceOther) {
    this.rootView = rootView;
    this.aeeTs = aeeTs;
    this.aiCreateMusic = aiCreateMusic;
    this.btnAiRobot = btnAiRobot;
    this.btnCreateMusic = btnCreateMusic;
    this.btnSimInter = btnSimInter;
    this.btnWhiteNoise = btnWhiteNoise;
    this.clComm = clComm;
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
   * Returns the stored root with its narrower LinearLayout type, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout parameters are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static FragmentHeadsetDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHeadsetDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so that it returns the layout's own root rather than the
    // parent; when a parent is given, it is still used to build matching layout parameters for
    // that root.
    View root = inflater.inflate(R.layout.fragment_headset_device, parent, false);
    // Attaching is done by hand after inflation, so a caller that passes attachToParent as true
    // must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs whether or not the view was attached, so a missing ID throws after the root may
    // already have been added to the parent.
    return bind(root);
  }

  /**
   * Expects a root whose top view is a LinearLayout; any other root class makes the final cast
   * throw ClassCastException, and only after every lookup has passed.
   */
  @NonNull
  public static FragmentHeadsetDeviceBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; it is declared outside the labeled block so that its
    // last value survives the break and names the missing view.
    int id;
    // The labeled block gives failure a single exit: each null check breaks out of it, which skips
    // the constructor call and falls through to the throw, while success returns from inside the
    // block.
    missingId: {
      id = R.id.aee_ts;
      // findChildViewById searches the views under rootView, and its generic result is cast to the
      // declared local type, so a view that has this ID but a different class fails here with
      // ClassCastException rather than later when it is used.
      AiEnergyExpendView aeeTs = ViewBindings.findChildViewById(rootView, id);
      if (aeeTs == null) {
        break missingId;
      }

      id = R.id.ai_create_music;
      ConstraintLayout aiCreateMusic = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in field order and stop at the first gap: if aee_ts exists but ai_create_music
      // does not, the break leaves id equal to R.id.ai_create_music, and later IDs are never
      // checked, even if they are also missing.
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

      // Requested as plain View, so the null check is the only requirement this ID has to meet.
      id = R.id.line;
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

      // The view with this ID must be a SmartRefreshLayout; any other container class fails the
      // implicit cast on assignment.
      id = R.id.refresh_layout;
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

      // The custom device views are found the same way as the platform widgets; inflation has
      // already constructed them, so bind only retrieves them.
      id = R.id.view_device_feature;
      DeviceFeatureView viewDeviceFeature = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceFeature == null) {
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

      // Reached only when all forty lookups returned non-null. Argument order must match the
      // constructor's parameter list, because many arguments share the type AppCompatTextView, and
      // swapping two of them would still compile while binding the wrong views.
      return new FragmentHeadsetDeviceBinding((LinearLayout) rootView, aeeTs, aiCreateMusic,
          btnAiRobot, btnCreateMusic, btnSimInter, btnWhiteNoise, clComm, clOcr,
          containerSpeakLayout, inputSpeakAnim, ivCommTitle, ivSwap, ivVoice, line, llAiRobot,
          llSimInter, llWhiteNoise, recordAnimateLayout, recordBgView, recordLayout, refreshLayout,
          speakLayout, translateLayout, tvAiRobot, tvCommBtn, tvCommDesc, tvCreateMusic,
          tvDeleteDevice, tvFirstLan, tvOcrBtn, tvOcrDesc, tvOcrTitle, tvRecordTiming, tvSecondLan,
          tvSimInter, tvTsContent, tvWhiteNoise, viewDeviceFeature, viewDeviceInfo,
          viewDeviceOther);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full
    // package:type/entry name, so the message ends in a name such as id/ai_create_music.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so a caller that wants to handle it must
    // catch that type; no binding instance is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
