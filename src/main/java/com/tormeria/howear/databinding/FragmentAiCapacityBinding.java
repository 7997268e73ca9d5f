/*
 * Gives typed, final references to the 32 child views of the fragment_ai_capacity layout, plus its
 * LinearLayout root, so callers can reach them without repeated lookups. inflate builds the view
 * tree from the layout resource, attaches it to a parent if asked, and passes the new root to
 * bind. bind finds each required child by ID in a fixed order. It then either hands all of them to
 * the private constructor or throws an exception naming the first ID it could not find. Each field
 * is set once at construction, so a binding always refers to the exact tree it was bound to.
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

public final class FragmentAiCapacityBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field from here on is non-null once an instance exists, because bind only calls
   * the constructor after all lookups have returned a view.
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
  public final ConstraintLayout containerSpeakLayout;

  @NonNull
  public final LottieAnimationView inputSpeakAnim;

  @NonNull
  public final AppCompatTextView ivCommTitle;

  @NonNull
  public final AppCompatImageView ivSwap;

  @NonNull
  public final AppCompatImageView ivVoice;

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

  /**
   * Private, so bind is the only way to build an instance, which keeps the non-null guarantee.
   * Arguments are positional and many share the AppCompatTextView type, so reordering two of them
   * here or in bind's call would still compile but would wire the wrong views to the fields.
   */
  private FragmentAiCapacityBinding(@NonNull LinearLayout rootView,
      @NonNull AiEnergyExpendView aeeTs, @NonNull ConstraintLayout aiCreateMusic,
      @NonNull AppCompatTextView btnAiRobot, @NonNull AppCompatTextView btnCreateMusic,
      @NonNull AppCompatTextView btnSimInter, @NonNull AppCompatTextView btnWhiteNoise,
      @NonNull ConstraintLayout clComm, @NonNull ConstraintLayout containerSpeakLayout,
      @NonNull LottieAnimationView inputSpeakAnim, @NonNull AppCompatTextView ivCommTitle,
      @NonNull AppCompatImageView ivSwap, @NonNull AppCompatImageView ivVoice, @NonNull View line,
      @NonNull ConstraintLayout llAiRobot, @NonNull ConstraintLayout llSimInter,
      @NonNull ConstraintLayout llWhiteNoise,
      @NonNull LinearLayoutCompat recordAnimateLayout, @NonNull View recordBgView,
      @NonNull ConstraintLayout recordLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayoutCompat speakLayout, @NonNull ConstraintLayout translateLayout,
      @NonNull AppCompatTextView tvAiRobot, @NonNull AppCompatTextView tvCommBtn,
      @NonNull AppCompatTextView tvCommDesc, @NonNull AppCompatTextView tvCreateMusic,
      @NonNull AppCompatTextView tvFirstLan, @NonNull AppCompatTextView tvRecordTiming,
      @NonNull AppCompatTextView tvSecondLan, @NonNull AppCompatTextView tvSimInter,
      @NonNull AppCompatTextView tvTsContent, @NonNull AppCompatTextView tvWhiteNoise) {
    this.rootView = rootView;
    this.aeeTs = aeeTs;
    this.aiCreateMusic = aiCreateMusic;
    this.btnAiRobot = btnAiRobot;
    this.btnCreateMusic = btnCreateMusic;
    this.btnSimInter = btnSimInter;
    this.btnWhiteNoise = btnWhiteNoise;
    this.clComm = clComm;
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
    this.tvFirstLan = tvFirstLan;
    this.tvRecordTiming = tvRecordTiming;
    this.tvSecondLan = tvSecondLan;
    this.tvSimInter = tvSimInter;
    this.tvTsContent = tvTsContent;
    this.tvWhiteNoise = tvWhiteNoise;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind, not a copy or a fresh inflation.
    return rootView;
  }

  @NonNull
  public static FragmentAiCapacityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root has no parent to supply LayoutParams. The
    // caller must attach it and give it layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiCapacityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so LayoutInflater returns the layout's own root
    // instead of the parent. The parent is still used to build matching LayoutParams. Passing true
    // would return the parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_ai_capacity, parent, false);
    // Attaching by hand after inflation keeps root as the value handed to bind, while still
    // honoring the caller's request to add it to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes bind throw, so an inflate call either returns a complete binding or
    // fails.
    return bind(root);
  }

  @NonNull
  public static FragmentAiCapacityBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it still holds the ID of the view that
    // was not found, which the error path reports.
    int id;
    // Labeled block used as an early exit. Each failed lookup breaks to the code after the block,
    // and the return inside is reached only when every lookup has succeeded.
    missingId: {
      id = R.id.aee_ts;
      // findChildViewById searches the children of rootView and their descendants, and returns
      // null when no view has the ID. The result type is inferred from the local variable, so a
      // view of an incompatible class fails with a cast error rather than a null.
      AiEnergyExpendView aeeTs = ViewBindings.findChildViewById(rootView, id);
      if (aeeTs == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first absence. If several IDs are missing, only
      // the earliest one in this sequence is reported.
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

      // Declared as plain View, so any view class carrying this ID satisfies the check.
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

      // Typed as the refresh-library class, so the layout must use that class (or a subclass) for
      // this ID or the assignment fails.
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

      // The same null check applies to every entry. For example, if all views up to
      // translateLayout are found but tv_ai_robot is not, id holds R.id.tv_ai_robot and nothing
      // after it is searched.
      id = R.id.tv_ts_content;
      AppCompatTextView tvTsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTsContent == null) {
        break missingId;
      }

      // Last lookup. Passing this check means all 32 children were found under rootView.
      id = R.id.tv_white_noise;
      AppCompatTextView tvWhiteNoise = ViewBindings.findChildViewById(rootView, id);
      if (tvWhiteNoise == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after every child is found. A root of another class
      // therefore fails here with a ClassCastException, not with the missing-view error.
      return new FragmentAiCapacityBinding((LinearLayout) rootView, aeeTs, aiCreateMusic, btnAiRobot,
          btnCreateMusic, btnSimInter, btnWhiteNoise, clComm, containerSpeakLayout,
          inputSpeakAnim, ivCommTitle, ivSwap, ivVoice, line, llAiRobot, llSimInter, llWhiteNoise,
          recordAnimateLayout, recordBgView, recordLayout, refreshLayout, speakLayout,
          translateLayout, tvAiRobot, tvCommBtn, tvCommDesc, tvCreateMusic, tvFirstLan,
          tvRecordTiming, tvSecondLan, tvSimInter, tvTsContent, tvWhiteNoise);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a readable name of
    // the form package:id/entry, for example ending in id/tv_white_noise when the last lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so bind and both inflate overloads never hand back a
    // partial binding. The message carries the resource name, so the missing view can be found in
    // the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
