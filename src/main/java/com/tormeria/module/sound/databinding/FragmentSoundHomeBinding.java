/*
 * Holds direct typed references to the views of the fragment_sound_home layout, so callers reach
 * them as fields instead of repeated id lookups. Either inflate method creates the view tree and
 * hands it to bind; bind can also be called alone on a tree from this layout that was inflated
 * elsewhere. bind looks up every required id under the root in a fixed order and calls the private
 * constructor only when all of them are found, so a built instance never holds a null view. The
 * first id that is not found ends the lookup and raises a NullPointerException naming that id.
 */
package com.tormeria.module.sound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tormeria.commonui.view.AiEnergyExpendView;
import com.tormeria.module.sound.R;

public final class FragmentSoundHomeBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. bind casts the view it receives to this type, so
   * that view must be a LinearLayoutCompat or bind fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Each public view field is final and is set once by the constructor, after bind has checked the
   * view for null. The declared type must match the view class in the layout, because
   * findChildViewById returns its result through a generic cast, and a mismatch throws
   * ClassCastException inside bind.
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
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivMenuMore;

  @NonNull
  public final AppCompatImageView ivSwap;

  @NonNull
  public final AppCompatImageView ivVoice;

  /**
   * Holds the same object as rootView, so getRoot() and layoutBg are interchangeable. bind fills
   * it from the root itself rather than through a child lookup.
   */
  @NonNull
  public final LinearLayoutCompat layoutBg;

  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout llAiRobot;

  @NonNull
  public final ConstraintLayout llSimInter;

  @NonNull
  public final ConstraintLayout llWhiteNoise;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayoutCompat recordAnimateLayout;

  @NonNull
  public final View recordBgView;

  @NonNull
  public final ConstraintLayout recordLayout;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvActivityZone;

  @NonNull
  public final RecyclerView rvDial;

  @NonNull
  public final RecyclerView rvWonderful;

  @NonNull
  public final LinearLayoutCompat speakLayout;

  @NonNull
  public final ConstraintLayout totalDialLayout;

  @NonNull
  public final ConstraintLayout translateLayout;

  @NonNull
  public final AppCompatTextView tvActivityZone;

  @NonNull
  public final AppCompatTextView tvAiRobot;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvCreateMusic;

  @NonNull
  public final AppCompatTextView tvFirstLan;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final AppCompatTextView tvRecordTiming;

  @NonNull
  public final AppCompatTextView tvSecondLan;

  @NonNull
  public final AppCompatTextView tvSimInter;

  @NonNull
  public final TextView tvTotalDial;

  @NonNull
  public final AppCompatTextView tvWhiteNoise;

  /**
   * Private, so instances come only from bind, which passes the root first and then the views in
   * field order. Swapping two arguments of the same type, such as two ConstraintLayout values,
   * would still compile but would wire the wrong views to the fields.
   */
  private FragmentSoundHomeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AiEnergyExpendView aeeTs, @NonNull ConstraintLayout aiCreateMusic,
      @NonNull AppCompatTextView btnAiRobot, @NonNull AppCompatTextView btnCreateMusic,
      @NonNull AppCompatTextView btnSimInter, @NonNull AppCompatTextView btnWhiteNoise,
      @NonNull ConstraintLayout containerSpeakLayout, @NonNull LottieAnimationView inputSpeakAnim,
      @NonNull ImageView ivArrow, @NonNull ImageView ivMenuMore, @NonNull AppCompatImageView ivSwap,
      @NonNull AppCompatImageView ivVoice, @NonNull LinearLayoutCompat layoutBg, @NonNull View line,
      @NonNull ConstraintLayout llAiRobot, @NonNull ConstraintLayout llSimInter,
      @NonNull ConstraintLayout llWhiteNoise, @NonNull NestedScrollView nestedScrollView,
      @NonNull LinearLayoutCompat recordAnimateLayout, @NonNull View recordBgView,
      @NonNull ConstraintLayout recordLayout, @NonNull RelativeLayout rlTop,
      @NonNull RecyclerView rvActivityZone, @NonNull RecyclerView rvDial,
      @NonNull RecyclerView rvWonderful, @NonNull LinearLayoutCompat speakLayout,
      @NonNull ConstraintLayout totalDialLayout, @NonNull ConstraintLayout translateLayout,
      @NonNull AppCompatTextView tvActivityZone, @NonNull AppCompatTextView tvAiRobot,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvCreateMusic,
      @NonNull AppCompatTextView tvFirstLan, @NonNull TextView tvRecord,
      @NonNull AppCompatTextView tvRecordTiming, @NonNull AppCompatTextView tvSecondLan,
      @NonNull AppCompatTextView tvSimInter, @NonNull TextView tvTotalDial,
      @NonNull AppCompatTextView tvWhiteNoise) {
    this.rootView = rootView;
    this.aeeTs = aeeTs;
    this.aiCreateMusic = aiCreateMusic;
    this.btnAiRobot = btnAiRobot;
    this.btnCreateMusic = btnCreateMusic;
    this.btnSimInter = btnSimInter;
    this.btnWhiteNoise = btnWhiteNoise;
    this.containerSpeakLayout = containerSpeakLayout;
    this.inputSpeakAnim = inputSpeakAnim;
    this.ivArrow = ivArrow;
    this.ivMenuMore = ivMenuMore;
    this.ivSwap = ivSwap;
    this.ivVoice = ivVoice;
    this.layoutBg = layoutBg;
    this.line = line;
    this.llAiRobot = llAiRobot;
    this.llSimInter = llSimInter;
    this.llWhiteNoise = llWhiteNoise;
    this.nestedScrollView = nestedScrollView;
    this.recordAnimateLayout = recordAnimateLayout;
    this.recordBgView = recordBgView;
    this.recordLayout = recordLayout;
    this.rlTop = rlTop;
    this.rvActivityZone = rvActivityZone;
    this.rvDial = rvDial;
    this.rvWonderful = rvWonderful;
    this.speakLayout = speakLayout;
    this.totalDialLayout = totalDialLayout;
    this.translateLayout = translateLayout;
    this.tvActivityZone = tvActivityZone;
    this.tvAiRobot = tvAiRobot;
    this.tvContent = tvContent;
    this.tvCreateMusic = tvCreateMusic;
    this.tvFirstLan = tvFirstLan;
    this.tvRecord = tvRecord;
    this.tvRecordTiming = tvRecordTiming;
    this.tvSecondLan = tvSecondLan;
    this.tvSimInter = tvSimInter;
    this.tvTotalDial = tvTotalDial;
    this.tvWhiteNoise = tvWhiteNoise;
  }

  /**
   * Returns the view that was passed to bind; for a binding made by inflate, this is the new
   * layout's top view.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. With no parent, the inflater has nothing to build
   * the root element's layout parameters from, so those attributes are not applied.
   */
  @NonNull
  public static FragmentSoundHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because the inflated root is added
   * through parent.addView.
   */
  @NonNull
  public static FragmentSoundHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With false, it returns the inflated layout root,
    // while attaching here would return parent instead, which bind cannot use. Passing parent
    // still lets the root's layout parameters be generated against it.
    View root = inflater.inflate(R.layout.fragment_sound_home, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent, using the layout parameters set during
      // inflation.
      parent.addView(root);
    }
    // bind runs after the root has been attached, so a missing view throws while the root is
    // already inside parent.
    return bind(root);
  }

  /**
   * Checks and wraps a tree that is already inflated, so inflate and outside callers share one
   * validation path.
   */
  @NonNull
  public static FragmentSoundHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id holding exactly the
    // id that was not found, and control jumps past the return to the throw below. Lookups follow
    // the fields' alphabetical order. For example, if iv_arrow and tv_content are both absent, the
    // iv_arrow check comes first and the exception names only iv_arrow.
    missingId: {
      id = R.id.aee_ts;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view matches. The result is cast to the declared type of the local variable.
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

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_menu_more;
      ImageView ivMenuMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuMore == null) {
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

      // The root itself serves as layoutBg, so no id is checked here and id keeps its previous
      // value. A root that is not a LinearLayoutCompat throws ClassCastException at this cast,
      // which is reached only after the twelve lookups above have passed.
      LinearLayoutCompat layoutBg = (LinearLayoutCompat) rootView;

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

      // This id is spelled in camel case, unlike the others, and must match that exact spelling in
      // the layout.
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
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

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rv_activity_zone;
      RecyclerView rvActivityZone = ViewBindings.findChildViewById(rootView, id);
      if (rvActivityZone == null) {
        break missingId;
      }

      id = R.id.rv_dial;
      RecyclerView rvDial = ViewBindings.findChildViewById(rootView, id);
      if (rvDial == null) {
        break missingId;
      }

      id = R.id.rv_wonderful;
      RecyclerView rvWonderful = ViewBindings.findChildViewById(rootView, id);
      if (rvWonderful == null) {
        break missingId;
      }

      id = R.id.speak_layout;
      LinearLayoutCompat speakLayout = ViewBindings.findChildViewById(rootView, id);
      if (speakLayout == null) {
        break missingId;
      }

      id = R.id.total_dial_layout;
      ConstraintLayout totalDialLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalDialLayout == null) {
        break missingId;
      }

      id = R.id.translate_layout;
      ConstraintLayout translateLayout = ViewBindings.findChildViewById(rootView, id);
      if (translateLayout == null) {
        break missingId;
      }

      id = R.id.tv_activity_zone;
      AppCompatTextView tvActivityZone = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityZone == null) {
        break missingId;
      }

      id = R.id.tv_ai_robot;
      AppCompatTextView tvAiRobot = ViewBindings.findChildViewById(rootView, id);
      if (tvAiRobot == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_create_music;
      AppCompatTextView tvCreateMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateMusic == null) {
        break missingId;
      }

      id = R.id.tv_first_lan;
      AppCompatTextView tvFirstLan = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstLan == null) {
        break missingId;
      }

      // Declared as a plain TextView, unlike its AppCompatTextView neighbours, so only TextView
      // methods are available through this field without a cast.
      id = R.id.tv_record;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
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

      // Also a plain TextView, with the same limit as tvRecord.
      id = R.id.tv_total_dial;
      TextView tvTotalDial = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDial == null) {
        break missingId;
      }

      id = R.id.tv_white_noise;
      AppCompatTextView tvWhiteNoise = ViewBindings.findChildViewById(rootView, id);
      if (tvWhiteNoise == null) {
        break missingId;
      }

      // Reached only when every lookup above has succeeded. The root is cast again for the
      // rootView field, which gives the same object as layoutBg.
      return new FragmentSoundHomeBinding((LinearLayoutCompat) rootView, aeeTs, aiCreateMusic,
          btnAiRobot, btnCreateMusic, btnSimInter, btnWhiteNoise, containerSpeakLayout,
          inputSpeakAnim, ivArrow, ivMenuMore, ivSwap, ivVoice, layoutBg, line, llAiRobot,
          llSimInter, llWhiteNoise, nestedScrollView, recordAnimateLayout, recordBgView,
          recordLayout, rlTop, rvActivityZone, rvDial, rvWonderful, speakLayout, totalDialLayout,
          translateLayout, tvActivityZone, tvAiRobot, tvContent, tvCreateMusic, tvFirstLan,
          tvRecord, tvRecordTiming, tvSecondLan, tvSimInter, tvTotalDial, tvWhiteNoise);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full name in
    // package:type/entry form, so the message ends in something like id/tv_record prefixed by the
    // package.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers need no try block; it signals that the layout
    // does not contain a view that this binding requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
