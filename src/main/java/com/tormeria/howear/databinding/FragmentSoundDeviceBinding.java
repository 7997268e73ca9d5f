/*
 * Binds the fragment_sound_device layout to typed fields, so callers reach its views without
 * repeated findViewById calls. inflate builds the view tree and passes its root to bind, and bind
 * can also be called directly on a tree built elsewhere. bind looks up 35 child views by id in a
 * fixed order and throws on the first one that is absent, naming it. Only when every lookup
 * succeeds does it call the private constructor, so each public field is assigned once and is
 * never null. No state is kept beyond these view references.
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
import com.tormeria.howear.view.device.view.DeviceInfoView;
import com.tormeria.howear.view.device.view.DeviceOtherView;
import com.tormeria.howear.view.device.view.DeviceThemeView;

/**
 * Every field is final and set only by the constructor, so a binding always points at the one tree
 * it was built from. Inflating again yields a new binding.
 */
public final class FragmentSoundDeviceBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. bind casts its argument to LinearLayout, so the layout's
   * top element has to be one.
   */
  @NonNull
  private final LinearLayout rootView;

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
   * Declared as plain View, so only View methods are available on it without a cast.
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
   * Plain View as well, so bind accepts any view class placed under record_bg_view.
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
  public final DeviceInfoView viewDeviceInfo;

  @NonNull
  public final DeviceOtherView viewDeviceOther;

  @NonNull
  public final DeviceThemeView viewDeviceTheme;

  /**
   * Private, so instances come only from bind, which has already null-checked each argument. The
   * constructor itself checks nothing and only stores the references.
   */
  private FragmentSoundDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull AiEnergyExpendView aeeTs, @NonNull ConstraintLayout aiCreateMusic,
      @NonNull AppCompatTextView btnAiRobot, @NonNull AppCompatTextView btnCreateMusic,
      @NonNull AppCompatTextView btnSimInter, @NonNull AppCompatTextView btnWhiteNoise,
      @NonNull ConstraintLayout containerSpeakLayout, @NonNull LottieAnimationView inputSpeakAnim,
      @NonNull AppCompatImageView ivSoundSwap, @NonNull AppCompatImageView ivVoice,
      @NonNull View line, @NonNull ConstraintLayout llAiRobot,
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
      @NonNull DeviceInfoView viewDeviceInfo, @NonNull DeviceOtherView viewDeviceOther,
      @NonNull DeviceThemeView viewDeviceTheme) {
    // Assignments mirror the parameter list one to one, and no view is wrapped or replaced.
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
   * Returns the root passed to bind. The narrowed LinearLayout return type lets callers use
   * LinearLayout methods on it without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching. With no parent, layout
   * params declared on the root element are not applied, and the caller must place the root
   * somewhere itself.
   */
  @NonNull
  public static FragmentSoundDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoundDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent supply the root's layout params while inflate still
    // returns the layout's own root. With true it would return parent instead, which is not the
    // layout's root.
    View root = inflater.inflate(R.layout.fragment_sound_device, parent, false);
    // parent may be null only when attachToParent is false, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing, the exception comes with root already
    // added to parent.
    return bind(root);
  }

  /**
   * Searches the descendants of rootView, not rootView itself, so every id below has to sit on a
   * child element of the layout.
   */
  @NonNull
  public static FragmentSoundDeviceBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block, leaving its id for the error below.
    int id;
    // id is reassigned just before each lookup, so after a break it holds the id that failed, and
    // only the first missing view in this order is reported. Example: with iv_sound_swap and line
    // both absent, the check for iv_sound_swap breaks with id = R.id.iv_sound_swap, and line is
    // never looked up.
    missingId: {
      id = R.id.aee_ts;
      // The generic result is cast to the declared type on assignment. A view of a different class
      // under this id therefore throws ClassCastException here instead of reaching the
      // missing-view error.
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
      // A Lottie animation view is found like any other; nothing here loads or starts its
      // animation.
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

      id = R.id.line;
      // Typed as View, so this check only tests that some view carries the id.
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
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.speak_layout;
      LinearLayoutCompat speakLayout = ViewBindings.findChildViewById(rootView, id);
      if (speakLayout == null) {
        break missingId;
      }

      // Containers are looked up by id like leaf views, and views inside them get their own
      // lookups. Each search starts from rootView, not from any earlier result.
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

      // The five device section views are app classes. Each must be that class or a subclass for
      // the assignment to succeed.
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

      // Last lookup; once it passes, all 35 views are known to be non-null.
      id = R.id.view_device_theme;
      DeviceThemeView viewDeviceTheme = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceTheme == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other class throws
      // ClassCastException rather than the missing-view error below. Arguments follow the
      // constructor's parameter order, so adding a view means changing both lists together.
      return new FragmentSoundDeviceBinding((LinearLayout) rootView, aeeTs, aiCreateMusic,
          btnAiRobot, btnCreateMusic, btnSimInter, btnWhiteNoise, containerSpeakLayout,
          inputSpeakAnim, ivSoundSwap, ivVoice, line, llAiRobot, llSimInter, llWhiteNoise,
          notifyView, recordAnimateLayout, recordBgView, recordLayout, refreshLayout, speakLayout,
          translateLayout, tvAiRobot, tvCreateMusic, tvDeleteDevice, tvFirstLan, tvRecordTiming,
          tvSecondLan, tvSimInter, tvTsContent, tvWhiteNoise, viewDeviceFeature, viewDeviceHelp,
          viewDeviceInfo, viewDeviceOther, viewDeviceTheme);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate need no throws clause. The message
    // ends with the resource name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
