/*
 * Gives typed, non-null references to the views of the activity_jacket_robot layout, each found by
 * id under one ConstraintLayout root. inflate builds the tree and passes it to bind, and bind can
 * also be called on a tree that already exists. The lookups run in a fixed order, and the first id
 * with no match ends the method with an exception naming that id, so a returned instance has every
 * field set. Unlike the other view fields, container is not looked up: it is the root itself.
 */
package com.tormeria.module.jacket.databinding;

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
import com.tormeria.commonui.view.AiEnergyExpendView;
import com.tormeria.module.jacket.R;

/**
 * Exposes the root privately through getRoot, and each layout view through a public final field
 * fixed at construction.
 */
public final class ActivityJacketRobotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AiEnergyExpendView aeeTs;

  @NonNull
  public final AppCompatImageView backImg;

  @NonNull
  public final ConstraintLayout chatBottomLayout;

  @NonNull
  public final RecyclerView chatContentRv;

  @NonNull
  public final AppCompatEditText chatInputEt;

  /**
   * The same object as rootView and getRoot(), not a child view, so changes made through either
   * reference affect one view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout inputSpeakTipsView;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final AppCompatImageView ivKeyBoard;

  /**
   * Typed as LottieAnimationView, so animation controls are reachable through this field.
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
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvKeyBoard;

  @NonNull
  public final AppCompatTextView tvSpeakTip;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so only bind creates instances; rootView and container arrive as the same reference.
   */
  private ActivityJacketRobotBinding(@NonNull ConstraintLayout rootView,
      @NonNull AiEnergyExpendView aeeTs, @NonNull AppCompatImageView backImg,
      @NonNull ConstraintLayout chatBottomLayout, @NonNull RecyclerView chatContentRv,
      @NonNull AppCompatEditText chatInputEt, @NonNull ConstraintLayout container,
      @NonNull ConstraintLayout inputSpeakTipsView, @NonNull AppCompatImageView ivEdit,
      @NonNull AppCompatImageView ivKeyBoard, @NonNull LottieAnimationView ivLoading,
      @NonNull AppCompatImageView ivMenu, @NonNull AppCompatImageView ivSend,
      @NonNull AppCompatImageView ivSpeakTriangle, @NonNull AppCompatImageView ivVoice,
      @NonNull ConstraintLayout keyBoardLayout, @NonNull ConstraintLayout speakLayout,
      @NonNull LinearLayoutCompat speakTipLayout, @NonNull ConstraintLayout toolbar,
      @NonNull AppCompatTextView tvDuration, @NonNull AppCompatTextView tvKeyBoard,
      @NonNull AppCompatTextView tvSpeakTip, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.aeeTs = aeeTs;
    this.backImg = backImg;
    this.chatBottomLayout = chatBottomLayout;
    this.chatContentRv = chatContentRv;
    this.chatInputEt = chatInputEt;
    this.container = container;
    this.inputSpeakTipsView = inputSpeakTipsView;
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
    this.tvDuration = tvDuration;
    this.tvKeyBoard = tvKeyBoard;
    this.tvSpeakTip = tvSpeakTip;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the ConstraintLayout that bind received, narrowed from View, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the caller must add getRoot() somewhere itself.
   */
  @NonNull
  public static ActivityJacketRobotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJacketRobotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand, so parent still supplies the root's layout params while
    // the value bound is always the inflated view, never parent.
    View root = inflater.inflate(R.layout.activity_jacket_robot, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a tree whose root must be a ConstraintLayout; for example, with a FrameLayout root in
   * which aee_ts through chat_input_et are all present, the container cast throws
   * ClassCastException before any later id is checked.
   */
  @NonNull
  public static ActivityJacketRobotBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id looked up, so a break out of this labeled block leaves the
    // failing id for the message built after it.
    missingId: {
      id = R.id.aee_ts;
      // Returns null when no view under rootView has the id; the assignment casts to the declared
      // type, so a view of the wrong type throws ClassCastException rather than breaking out.
      AiEnergyExpendView aeeTs = ViewBindings.findChildViewById(rootView, id);
      if (aeeTs == null) {
        break missingId;
      }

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

      // Not searched for: the root itself fills this role, and the cast runs here, between the
      // lookups, not at the end.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.input_speak_tips_view;
      ConstraintLayout inputSpeakTipsView = ViewBindings.findChildViewById(rootView, id);
      if (inputSpeakTipsView == null) {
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

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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

      // Reached only after all twenty-one lookups succeed; rootView is passed twice, once as the
      // root and once as container.
      return new ActivityJacketRobotBinding((ConstraintLayout) rootView, aeeTs, backImg,
          chatBottomLayout, chatContentRv, chatInputEt, container, inputSpeakTipsView, ivEdit,
          ivKeyBoard, ivLoading, ivMenu, ivSend, ivSpeakTriangle, ivVoice, keyBoardLayout,
          speakLayout, speakTipLayout, toolbar, tvDuration, tvKeyBoard, tvSpeakTip, tvTitle);
    }
    // Builds the message from the resource name of the failing id; only that first missing id is
    // reported, since no lookup runs after it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
