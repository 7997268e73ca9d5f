/*
 * Gives typed access to the views of the fragment_sound layout so callers reach each one through a
 * final field instead of repeated id lookups. A caller either calls inflate, which builds the
 * layout, optionally attaches it to a parent and then binds it, or calls bind directly on a root
 * view it already has. bind looks up 35 child ids in a fixed order and builds an instance only
 * when every lookup succeeds; otherwise it throws, naming the first id that was not found. The
 * root view must be a LinearLayout, because bind casts it before calling the constructor.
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
import com.tormeria.commonui.view.CommonNotifyView;
import com.tormeria.howear.R;
import com.tormeria.howear.view.device.view.DeviceFeatureView;
import com.tormeria.howear.view.device.view.DeviceHelpView;
import com.tormeria.howear.view.device.view.DeviceHomeInfoView;
import com.tormeria.howear.view.device.view.DeviceOtherView;
import com.tormeria.howear.view.device.view.DeviceThemeView;

/**
 * Holds one reference per bound view plus the layout root. Instances come only from bind, so every
 * field is set exactly once and is non-null for the life of the object.
 */
public final class FragmentSoundBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed LinearLayout because bind casts the
   * supplied root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field below is non-null once the object exists, since bind calls the
   * constructor only after all of its lookups have returned a view.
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
  public final ConstraintLayout containerSpeakLayout;

  @NonNull
  public final LottieAnimationView inputSpeakAnim;

  @NonNull
  public final AppCompatImageView ivSoundSwap;

  @NonNull
  public final AppCompatImageView ivVoice;

  /**
   * Declared as plain View, so the lookup accepts any view class carrying this id, and callers get
   * only the base View API without a cast.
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
  public final CommonNotifyView notifyView;

  @NonNull
  public final LinearLayoutCompat recordAnimateLayout;

  /**
   * Also a plain View, with the same effect as the field above: any view type with this id binds
   * here.
   */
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
  public final AppCompatTextView tvCreateMusic;

  @NonNull
  public final AppCompatTextView tvDeleteDevice;

  @NonNull
  public final AppCompatTextView tvFirstLan;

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

  @NonNull
  public final DeviceFeatureView viewDeviceFeature;

  @NonNull
  public final DeviceHelpView viewDeviceHelp;

  @NonNull
  public final DeviceHomeInfoView viewDeviceInfo;

  @NonNull
  public final DeviceOtherView viewDeviceOther;

  @NonNull
  public final DeviceThemeView viewDeviceTheme;

  /**
   * Private, so the only path to an instance is through bind, which has already checked each
   * argument against null. The argument order must match the call in bind exactly, because many
   * parameters share a type and a swap would still compile.
   */
  private FragmentSoundBinding(@NonNull LinearLayout rootView, @NonNull AiEnergyExpendView aeeTs,
      @NonNull ConstraintLayout aiCreateMusic, @NonNull AppCompatTextView btnAiRobot,
      @NonNull AppCompatTextView btnCreateMusic, @NonNull AppCompatTextView btnSimInter,
      @NonNull AppCompatTextView btnWhiteNoise, @NonNull ConstraintLayout containerSpeakLayout,
      @NonNull LottieAnimationView inputSpeakAnim, @NonNull AppCompatImageView ivSoundSwap,
      @NonNull AppCompatImageView ivVoice, @NonNull View line, @NonNull ConstraintLayout llAiRobot,
      @NonNull ConstraintLayout llSimInter, @NonNull ConstraintLayout llWhiteNoise,
      @NonNull CommonNotifyView notifyView, @NonNull LinearLayoutCompat recordAnimateLayout,
      @NonNull View recordBgView, @NonNull ConstraintLayout recordLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayoutCompat speakLayout,
      @NonNull ConstraintLayout translateLayout, @NonNull AppCompatTextView tvAiRobot,
      @NonNull AppCompatTextView tvCreateMusic, @NonNull AppCompatTextView tvDeleteDevice,
      @NonNull AppCompatTextView tvFirstLan, @NonNull AppCompatTextView tvRecordTiming,
      @NonNull AppCompatTextView tvSecondLan, @NonNull AppCompatTextView tvSimInter,
      @NonNull AppCompatTextView tvTsContent, @NonNull AppCompatTextView tvWhiteNoise,
      @NonNull DeviceFeatureView viewDeviceFeature, @NonNull DeviceHelpView viewDeviceHelp,
      @NonNull DeviceHomeInfoView viewDeviceInfo, @NonNull DeviceOtherView viewDeviceOther,
      @NonNull DeviceThemeView viewDeviceTheme) {
    this.rootView = rootView;
    this.aeeTs = aeeTs;
    this.aiCreateMusic = aiCreateMusic;
    this.btnAiRobot = btnAiRobot;
    this.btnCreateMusic = btnCreateMusic;
    this.btnSimInter = btnSimInter;
    this.btnWhiteNoise = btnWhiteNoise;
    this.containerSpeakLayout = containerSpeakLayout;
    this.inputSpeakAnim = inputSpeakAnim;
    this.ivSoundSwap = ivSoundSwap;
    this.ivVoice = ivVoice;
    this.line = line;
    this.llAiRobot = llAiRobot;
    this.llSimInter = llSimInter;
    this.llWhiteNoise = llWhiteNoise;
    this.notifyView = notifyView;
    this.recordAnimateLayout = recordAnimateLayout;
    this.recordBgView = recordBgView;
    this.recordLayout = recordLayout;
    this.refreshLayout = refreshLayout;
    this.speakLayout = speakLayout;
    this.translateLayout = translateLayout;
    this.tvAiRobot = tvAiRobot;
    this.tvCreateMusic = tvCreateMusic;
    this.tvDeleteDevice = tvDeleteDevice;
    this.tvFirstLan = tvFirstLan;
    this.tvRecordTiming = tvRecordTiming;
    this.tvSecondLan = tvSecondLan;
    this.tvSimInter = tvSimInter;
    this.tvTsContent = tvTsContent;
    this.tvWhiteNoise = tvWhiteNoise;
    this.viewDeviceFeature = viewDeviceFeature;
    this.viewDeviceHelp = viewDeviceHelp;
    this.viewDeviceInfo = viewDeviceInfo;
    this.viewDeviceOther = viewDeviceOther;
    this.viewDeviceTheme = viewDeviceTheme;
  }

  /**
   * Returns the layout's own root, not the parent passed to inflate. This holds even when inflate
   * attached the layout, because the inflater was told not to attach.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent, LayoutInflater does not build
   * layout params for the root element, so the caller must add the root to a container itself.
   */
  @NonNull
  public static FragmentSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if given, supplies the layout params for the root. Passing attachToParent as true
   * requires a non-null parent, because the parent's addView is called directly.
   */
  @NonNull
  public static FragmentSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches separately below. With true, LayoutInflater would return
    // the parent instead of the layout root, and bind needs the layout root to cast it and search
    // its children.
    View root = inflater.inflate(R.layout.fragment_sound, parent, false);
    if (attachToParent) {
      // Runs only after inflation has finished, so the root is added with the layout params that
      // were just built against this parent.
      parent.addView(root);
    }
    // Binding happens after any attach, but the lookups search only under the layout root, so the
    // result is the same whether or not the root was attached.
    return bind(root);
  }

  /**
   * Binds an already inflated view tree. findChildViewById searches rootView's children and their
   * descendants, not rootView itself. A view whose id matches but whose class differs from the
   * field type fails with a ClassCastException at its assignment, not through the missing-id path.
   */
  @NonNull
  public static FragmentSoundBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the return and falls through to the error code, with
    // id still holding the failed lookup. Lookups stop at the first miss. For example, if both
    // iv_voice and line are absent, the message names iv_voice, because it is checked first.
    missingId: {
      id = R.id.aee_ts;
      // The target type comes from the local variable's declared type. The generic lookup casts to
      // it, which is where a wrong view class would surface.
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

      id = R.id.iv_sound_swap;
      AppCompatImageView ivSoundSwap = ViewBindings.findChildViewById(rootView, id);
      if (ivSoundSwap == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      AppCompatImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      // Typed as View, the same as the field, so this lookup can fail only when the id is absent,
      // never because of the view's class.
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

      id = R.id.notify_view;
      CommonNotifyView notifyView = ViewBindings.findChildViewById(rootView, id);
      if (notifyView == null) {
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
      // The view type here comes from an external refresh library. A layout that places a
      // different class under refresh_layout fails on this assignment.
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

      id = R.id.view_device_help;
      DeviceHelpView viewDeviceHelp = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceHelp == null) {
        break missingId;
      }

      id = R.id.view_device_info;
      DeviceHomeInfoView viewDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceInfo == null) {
        break missingId;
      }

      id = R.id.view_device_other;
      DeviceOtherView viewDeviceOther = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceOther == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means all 35 ids were found under
      // rootView.
      id = R.id.view_device_theme;
      DeviceThemeView viewDeviceTheme = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceTheme == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded. A root that is not a LinearLayout
      // therefore raises a ClassCastException here, even when all child views are present.
      return new FragmentSoundBinding((LinearLayout) rootView, aeeTs, aiCreateMusic, btnAiRobot,
          btnCreateMusic, btnSimInter, btnWhiteNoise, containerSpeakLayout, inputSpeakAnim,
          ivSoundSwap, ivVoice, line, llAiRobot, llSimInter, llWhiteNoise, notifyView,
          recordAnimateLayout, recordBgView, recordLayout, refreshLayout, speakLayout,
          translateLayout, tvAiRobot, tvCreateMusic, tvDeleteDevice, tvFirstLan, tvRecordTiming,
          tvSecondLan, tvSimInter, tvTsContent, tvWhiteNoise, viewDeviceFeature, viewDeviceHelp,
          viewDeviceInfo, viewDeviceOther, viewDeviceTheme);
    }
    // getResourceName gives the full "package:type/entry" form. For a missing aee_ts, the message
    // reads "Missing required view with ID: com.tormeria.howear:id/aee_ts".
    String missingId = rootView.getResources().getResourceName(id);
    // This line is reached only through a break, so id names the view that failed. The exception
    // is unchecked, so a layout missing a view makes inflate and bind fail at runtime rather than
    // return a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
