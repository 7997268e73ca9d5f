/*
 * Holds typed references to the 24 public views of a ConstraintLayout-rooted layout, among them a
 * RecyclerView, an AppCompatEditText, a LottieAnimationView and several image, text and layout
 * views. inflate inflates the layout, optionally attaches it, and hands the root to bind. bind
 * resolves 23 of the views by id in a fixed order and throws on the first one missing. The
 * remaining field, container, is not looked up: it is the root view itself, so rootView and
 * container refer to the same object in every instance.
 */
package com.tormeria.module.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tormeria.module.ai.R;

public final class ActivityWearFitAiBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object as the public container field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backImg;

  @NonNull
  public final ConstraintLayout chatBottomLayout;

  @NonNull
  public final RecyclerView chatContentRv;

  @NonNull
  public final AppCompatEditText chatInputEt;

  @NonNull
  public final LinearLayoutCompat clDeepThink;

  /**
   * Same object as rootView; bind fills it by casting the root, so changes made through container
   * act on the root view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout inputSpeakTipsView;

  @NonNull
  public final AppCompatImageView ivDeepThink;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final AppCompatImageView ivKeyBoard;

  /**
   * Declared as a LottieAnimationView, so the view with this id in the layout must be of that
   * class.
   */
  @NonNull
  public final LottieAnimationView ivLoading;

  @NonNull
  public final AppCompatImageView ivMenu;

  @NonNull
  public final AppCompatImageView ivSend;

  @NonNull
  public final AppCompatImageView ivSpeakTriangle;

  @NonNull
  public final AppCompatImageView ivVoice;

  @NonNull
  public final ConstraintLayout keyBoardLayout;

  @NonNull
  public final ConstraintLayout speakLayout;

  @NonNull
  public final LinearLayoutCompat speakTipLayout;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final AppCompatTextView tvDeepThink;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvKeyBoard;

  @NonNull
  public final AppCompatTextView tvSpeakTip;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Parameter order must match the argument order in bind's return; many parameters share a type,
   * so swapping two would still compile but bind the wrong views.
   */
  private ActivityWearFitAiBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backImg, @NonNull ConstraintLayout chatBottomLayout,
      @NonNull RecyclerView chatContentRv, @NonNull AppCompatEditText chatInputEt,
      @NonNull LinearLayoutCompat clDeepThink, @NonNull ConstraintLayout container,
      @NonNull ConstraintLayout inputSpeakTipsView, @NonNull AppCompatImageView ivDeepThink,
      @NonNull AppCompatImageView ivEdit, @NonNull AppCompatImageView ivKeyBoard,
      @NonNull LottieAnimationView ivLoading, @NonNull AppCompatImageView ivMenu,
      @NonNull AppCompatImageView ivSend, @NonNull AppCompatImageView ivSpeakTriangle,
      @NonNull AppCompatImageView ivVoice, @NonNull ConstraintLayout keyBoardLayout,
      @NonNull ConstraintLayout speakLayout, @NonNull LinearLayoutCompat speakTipLayout,
      @NonNull ConstraintLayout toolbar, @NonNull AppCompatTextView tvDeepThink,
      @NonNull AppCompatTextView tvDuration, @NonNull AppCompatTextView tvKeyBoard,
      @NonNull AppCompatTextView tvSpeakTip, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.chatBottomLayout = chatBottomLayout;
    this.chatContentRv = chatContentRv;
    this.chatInputEt = chatInputEt;
    this.clDeepThink = clDeepThink;
    this.container = container;
    this.inputSpeakTipsView = inputSpeakTipsView;
    this.ivDeepThink = ivDeepThink;
    this.ivEdit = ivEdit;
    this.ivKeyBoard = ivKeyBoard;
    this.ivLoading = ivLoading;
    this.ivMenu = ivMenu;
    this.ivSend = ivSend;
    this.ivSpeakTriangle = ivSpeakTriangle;
    this.ivVoice = ivVoice;
    this.keyBoardLayout = keyBoardLayout;
    this.speakLayout = speakLayout;
    this.speakTipLayout = speakTipLayout;
    this.toolbar = toolbar;
    this.tvDeepThink = tvDeepThink;
    this.tvDuration = tvDuration;
    this.tvKeyBoard = tvKeyBoard;
    this.tvSpeakTip = tvSpeakTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWearFitAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWearFitAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root instead of parent; that root
    // is what bind expects.
    View root = inflater.inflate(R.layout.activity_wear_fit_ai, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWearFitAiBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one ends in the exception below.
    int id;
    missingId: {
      // id is set before each lookup so a break leaves it naming the view that was not found.
      id = R.id.back_img;
      AppCompatImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.chat_bottom_layout;
      ConstraintLayout chatBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatBottomLayout == null) {
        break missingId;
      }

      id = R.id.chat_content_rv;
      RecyclerView chatContentRv = ViewBindings.findChildViewById(rootView, id);
      if (chatContentRv == null) {
        break missingId;
      }

      id = R.id.chat_input_et;
      AppCompatEditText chatInputEt = ViewBindings.findChildViewById(rootView, id);
      if (chatInputEt == null) {
        break missingId;
      }

      id = R.id.cl_deep_think;
      LinearLayoutCompat clDeepThink = ViewBindings.findChildViewById(rootView, id);
      if (clDeepThink == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is taken by cast instead of a
      // lookup. id is left unchanged because this step has no missing-view case; it can only fail
      // with ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // From here on, a failed lookup reports the id set just before it; if iv_send were missing,
      // id would hold R.id.iv_send and the message would name it.
      id = R.id.input_speak_tips_view;
      ConstraintLayout inputSpeakTipsView = ViewBindings.findChildViewById(rootView, id);
      if (inputSpeakTipsView == null) {
        break missingId;
      }

      id = R.id.iv_deep_think;
      AppCompatImageView ivDeepThink = ViewBindings.findChildViewById(rootView, id);
      if (ivDeepThink == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_key_board;
      AppCompatImageView ivKeyBoard = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyBoard == null) {
        break missingId;
      }

      // The generic result is cast to the declared type on assignment, so a view of another class
      // at this id throws ClassCastException here rather than taking the missing-view path.
      id = R.id.iv_loading;
      LottieAnimationView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      AppCompatImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_send;
      AppCompatImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.iv_speak_triangle;
      AppCompatImageView ivSpeakTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeakTriangle == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      AppCompatImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.key_board_layout;
      ConstraintLayout keyBoardLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyBoardLayout == null) {
        break missingId;
      }

      id = R.id.speak_layout;
      ConstraintLayout speakLayout = ViewBindings.findChildViewById(rootView, id);
      if (speakLayout == null) {
        break missingId;
      }

      id = R.id.speak_tip_layout;
      LinearLayoutCompat speakTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (speakTipLayout == null) {
        break missingId;
      }

      // A ConstraintLayout found by R.id.toolbar; it is looked up like the others and can end in
      // the missing-view exception.
      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_deep_think;
      AppCompatTextView tvDeepThink = ViewBindings.findChildViewById(rootView, id);
      if (tvDeepThink == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_key_board;
      AppCompatTextView tvKeyBoard = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyBoard == null) {
        break missingId;
      }

      id = R.id.tv_speak_tip;
      AppCompatTextView tvSpeakTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast again and also passed as container, so both constructor arguments receive
      // the same object.
      return new ActivityWearFitAiBinding((ConstraintLayout) rootView, backImg, chatBottomLayout,
          chatContentRv, chatInputEt, clDeepThink, container, inputSpeakTipsView, ivDeepThink,
          ivEdit, ivKeyBoard, ivLoading, ivMenu, ivSend, ivSpeakTriangle, ivVoice, keyBoardLayout,
          speakLayout, speakTipLayout, toolbar, tvDeepThink, tvDuration, tvKeyBoard, tvSpeakTip,
          tvTitle);
    }
    // Builds the message from the id left by the failed lookup; for a missing tv_title it would
    // end in a name of the form package:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
