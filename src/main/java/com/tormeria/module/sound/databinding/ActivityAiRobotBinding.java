/*
 * Gives typed access to the views of the activity_ai_robot layout, so callers do not have to look
 * up ids by hand. An instance comes from one of the two inflate overloads, which inflate the
 * layout and pass its root to bind, or from calling bind directly on a tree that is already
 * inflated. bind looks up each required child id in a fixed order. It stops with a
 * NullPointerException naming the first id it cannot find, so any instance it returns has every
 * field filled. All fields are final and set once in the private constructor, so a binding always
 * points at the same views.
 */
package com.tormeria.module.sound.databinding;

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
import com.tormeria.module.sound.R;

public final class ActivityAiRobotBinding implements ViewBinding {
  /**
   * The inflated layout root. bind casts the given view to ConstraintLayout, so a layout with a
   * different root type fails with ClassCastException, and only after the first five lookups have
   * succeeded.
   */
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
   * This is the same object as rootView. bind takes it from the cast root instead of looking up an
   * id, so it can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout inputSpeakTipsView;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final AppCompatImageView ivKeyBoard;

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
   * Stores the views exactly as passed and checks nothing. The non-null guarantee comes from bind,
   * which is the only caller.
   */
  private ActivityAiRobotBinding(@NonNull ConstraintLayout rootView,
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root saved at bind time, which is the same view the container field holds.
    return rootView;
  }

  /**
   * Inflates with no parent, so layout parameters that need a parent to resolve are not applied to
   * the root. The caller must place the returned root itself.
   */
  @NonNull
  public static ActivityAiRobotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiRobotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, because with attachment inflate
    // returns the parent instead of the layout's own root, and bind needs the layout root. The
    // parent still supplies layout parameters here.
    View root = inflater.inflate(R.layout.activity_ai_robot, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiRobotBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in "id".
    int id;
    missingId: {
      // Lookups run in field-name order, and each one overwrites id before searching. For example,
      // if both back_img and tv_title are absent, the loop breaks at back_img, and only back_img
      // appears in the exception message.
      id = R.id.aee_ts;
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

      // This cast sits between the lookups rather than before them, so a wrongly typed root is
      // found only after aee_ts through chat_input_et have all been located.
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

      // The root is cast again for the private rootView field and is also passed as container, so
      // both fields refer to one view.
      return new ActivityAiRobotBinding((ConstraintLayout) rootView, aeeTs, backImg,
          chatBottomLayout, chatContentRv, chatInputEt, container, inputSpeakTipsView, ivEdit,
          ivKeyBoard, ivLoading, ivMenu, ivSend, ivSpeakTriangle, ivVoice, keyBoardLayout,
          speakLayout, speakTipLayout, toolbar, tvDuration, tvKeyBoard, tvSpeakTip, tvTitle);
    }
    // Only the first missing id is reported. getResourceName gives the full name, for example
    // "com.tormeria.module.sound:id/tv_title", not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException, not a resource exception, so code that catches by
    // type has to catch NullPointerException to handle a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
