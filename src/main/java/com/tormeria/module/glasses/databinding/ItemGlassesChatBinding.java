/*
 * Wraps one inflated item_glasses_chat view tree and keeps direct references to its root
 * ConstraintLayout and the child views the layout must contain, so callers reach them without
 * repeated lookups. Both inflate overloads end in bind, which is the only place the fields are
 * resolved. bind looks up each child by id beneath the root. It either builds the binding through
 * the private constructor or throws, naming the first id it could not find. The fields are final
 * and set once, so a binding stays tied to the view tree it was built from.
 */
package com.tormeria.module.glasses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.glasses.R;

/**
 * Implements ViewBinding so code that only knows the interface can still reach the item's root
 * through getRoot.
 */
public final class ItemGlassesChatBinding implements ViewBinding {
  /**
   * Holds the same object as clChatItem, because bind casts the one root view into both, so
   * changes made through either reference act on the same layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clChatItem;

  @NonNull
  public final ConstraintLayout clAnswerLayout;

  @NonNull
  public final ConstraintLayout clAnswerLoading;

  @NonNull
  public final ConstraintLayout clAnswerText;

  @NonNull
  public final ConstraintLayout clQuestionLoading;

  @NonNull
  public final AppCompatEditText etAnswer;

  @NonNull
  public final ConstraintLayout itemChatImgLayout;

  @NonNull
  public final ConstraintLayout itemChatOptionCl;

  @NonNull
  public final ConstraintLayout itemChatQtLayout;

  @NonNull
  public final ConstraintLayout itemChatUserContentLayout;

  @NonNull
  public final AppCompatImageView itemChatUserImg;

  @NonNull
  public final AppCompatImageView ivChatGptCopy;

  @NonNull
  public final AppCompatImageView ivChatGptPlay;

  @NonNull
  public final AppCompatImageView ivChatGptRefresh;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView tvQuestion;

  private ItemGlassesChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clChatItem, @NonNull ConstraintLayout clAnswerLayout,
      @NonNull ConstraintLayout clAnswerLoading, @NonNull ConstraintLayout clAnswerText,
      @NonNull ConstraintLayout clQuestionLoading, @NonNull AppCompatEditText etAnswer,
      @NonNull ConstraintLayout itemChatImgLayout, @NonNull ConstraintLayout itemChatOptionCl,
      @NonNull ConstraintLayout itemChatQtLayout,
      @NonNull ConstraintLayout itemChatUserContentLayout,
      @NonNull AppCompatImageView itemChatUserImg, @NonNull AppCompatImageView ivChatGptCopy,
      @NonNull AppCompatImageView ivChatGptPlay, @NonNull AppCompatImageView ivChatGptRefresh,
      @NonNull View line, @NonNull AppCompatTextView tvQuestion) {
    this.rootView = rootView;
    this.clChatItem = clChatItem;
    this.clAnswerLayout = clAnswerLayout;
    this.clAnswerLoading = clAnswerLoading;
    this.clAnswerText = clAnswerText;
    this.clQuestionLoading = clQuestionLoading;
    this.etAnswer = etAnswer;
    this.itemChatImgLayout = itemChatImgLayout;
    this.itemChatOptionCl = itemChatOptionCl;
    this.itemChatQtLayout = itemChatQtLayout;
    this.itemChatUserContentLayout = itemChatUserContentLayout;
    this.itemChatUserImg = itemChatUserImg;
    this.ivChatGptCopy = ivChatGptCopy;
    this.ivChatGptPlay = ivChatGptPlay;
    this.ivChatGptRefresh = ivChatGptRefresh;
    this.line = line;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout parameters from a
   * container; the caller must add or set the view itself.
   */
  @NonNull
  public static ItemGlassesChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGlassesChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but always false for attaching, so LayoutInflater can build layout parameters
    // that match parent while the addView below decides attachment.
    View root = inflater.inflate(R.layout.item_glasses_chat, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGlassesChatBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup sets id before searching, so a null result breaks out with id still holding that
    // view's id for the message below. For example, if cl_answer_text is absent, the first two
    // lookups succeed, id becomes R.id.cl_answer_text, the third returns null, and the exception
    // names that resource.
    missingId: {
      id = R.id.cl_answer_layout;
      ConstraintLayout clAnswerLayout = ViewBindings.findChildViewById(rootView, id);
      if (clAnswerLayout == null) {
        break missingId;
      }

      id = R.id.cl_answer_loading;
      ConstraintLayout clAnswerLoading = ViewBindings.findChildViewById(rootView, id);
      if (clAnswerLoading == null) {
        break missingId;
      }

      id = R.id.cl_answer_text;
      ConstraintLayout clAnswerText = ViewBindings.findChildViewById(rootView, id);
      if (clAnswerText == null) {
        break missingId;
      }

      // findChildViewById searches beneath the root rather than the root itself, so the root is
      // taken directly as clChatItem; the cast throws ClassCastException if the layout's root is
      // not a ConstraintLayout.
      ConstraintLayout clChatItem = (ConstraintLayout) rootView;

      id = R.id.cl_question_loading;
      ConstraintLayout clQuestionLoading = ViewBindings.findChildViewById(rootView, id);
      if (clQuestionLoading == null) {
        break missingId;
      }

      id = R.id.et_answer;
      AppCompatEditText etAnswer = ViewBindings.findChildViewById(rootView, id);
      if (etAnswer == null) {
        break missingId;
      }

      id = R.id.item_chat_img_layout;
      ConstraintLayout itemChatImgLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemChatImgLayout == null) {
        break missingId;
      }

      id = R.id.item_chat_option_cl;
      ConstraintLayout itemChatOptionCl = ViewBindings.findChildViewById(rootView, id);
      if (itemChatOptionCl == null) {
        break missingId;
      }

      id = R.id.item_chat_qt_layout;
      ConstraintLayout itemChatQtLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemChatQtLayout == null) {
        break missingId;
      }

      id = R.id.item_chat_user_content_layout;
      ConstraintLayout itemChatUserContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemChatUserContentLayout == null) {
        break missingId;
      }

      id = R.id.item_chat_user_img;
      AppCompatImageView itemChatUserImg = ViewBindings.findChildViewById(rootView, id);
      if (itemChatUserImg == null) {
        break missingId;
      }

      id = R.id.iv_chat_gpt_copy;
      AppCompatImageView ivChatGptCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivChatGptCopy == null) {
        break missingId;
      }

      id = R.id.iv_chat_gpt_play;
      AppCompatImageView ivChatGptPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivChatGptPlay == null) {
        break missingId;
      }

      id = R.id.iv_chat_gpt_refresh;
      AppCompatImageView ivChatGptRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivChatGptRefresh == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_question;
      AppCompatTextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view, so no field is ever null; rootView is
      // cast again for the private root field.
      return new ItemGlassesChatBinding((ConstraintLayout) rootView, clChatItem, clAnswerLayout,
          clAnswerLoading, clAnswerText, clQuestionLoading, etAnswer, itemChatImgLayout,
          itemChatOptionCl, itemChatQtLayout, itemChatUserContentLayout, itemChatUserImg,
          ivChatGptCopy, ivChatGptPlay, ivChatGptRefresh, line, tvQuestion);
    }
    // getResourceName turns the numeric id into its readable resource name for the message, and
    // throwing here means callers never receive a partly bound item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
