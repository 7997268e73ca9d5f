/*
 * Wraps one inflated item_glasses_chat_file view tree, holding its root ConstraintLayout and every
 * child view the layout must contain as final fields. The two inflate overloads create the view
 * tree and hand it to bind, which resolves all references by id beneath the root in a fixed order.
 * If every view is found, bind passes the references to the private constructor. Otherwise it
 * stops at the first absent id and throws an exception naming it. After construction nothing is
 * reassigned, so a binding always refers to the one tree it was made from.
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
 * Implements ViewBinding, so generic adapter or helper code can take this binding and ask only for
 * its root.
 */
public final class ItemGlassesChatFileBinding implements ViewBinding {
  /**
   * Same object as clChatItem, since bind casts the one root view into both.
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
  public final ConstraintLayout itemChatFileQtLayout;

  @NonNull
  public final ConstraintLayout itemChatFileUserContentLayout;

  @NonNull
  public final AppCompatImageView itemChatGptHead;

  @NonNull
  public final ConstraintLayout itemChatOptionCl;

  @NonNull
  public final ConstraintLayout itemChatQtLayout;

  @NonNull
  public final ConstraintLayout itemChatUserContentLayout;

  @NonNull
  public final AppCompatImageView itemChatUserHead;

  @NonNull
  public final AppCompatImageView ivChatGptCopy;

  @NonNull
  public final AppCompatImageView ivChatGptPlay;

  @NonNull
  public final AppCompatImageView ivChatGptRefresh;

  @NonNull
  public final AppCompatImageView ivFile;

  @NonNull
  public final AppCompatImageView ivFileTime;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView tvFileName;

  @NonNull
  public final AppCompatTextView tvFileTime;

  @NonNull
  public final AppCompatTextView tvQuestion;

  private ItemGlassesChatFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clChatItem, @NonNull ConstraintLayout clAnswerLayout,
      @NonNull ConstraintLayout clAnswerLoading, @NonNull ConstraintLayout clAnswerText,
      @NonNull ConstraintLayout clQuestionLoading, @NonNull AppCompatEditText etAnswer,
      @NonNull ConstraintLayout itemChatFileQtLayout,
      @NonNull ConstraintLayout itemChatFileUserContentLayout,
      @NonNull AppCompatImageView itemChatGptHead, @NonNull ConstraintLayout itemChatOptionCl,
      @NonNull ConstraintLayout itemChatQtLayout,
      @NonNull ConstraintLayout itemChatUserContentLayout,
      @NonNull AppCompatImageView itemChatUserHead, @NonNull AppCompatImageView ivChatGptCopy,
      @NonNull AppCompatImageView ivChatGptPlay, @NonNull AppCompatImageView ivChatGptRefresh,
      @NonNull AppCompatImageView ivFile, @NonNull AppCompatImageView ivFileTime,
      @NonNull View line, @NonNull AppCompatTextView tvFileName,
      @NonNull AppCompatTextView tvFileTime, @NonNull AppCompatTextView tvQuestion) {
    this.rootView = rootView;
    this.clChatItem = clChatItem;
    this.clAnswerLayout = clAnswerLayout;
    this.clAnswerLoading = clAnswerLoading;
    this.clAnswerText = clAnswerText;
    this.clQuestionLoading = clQuestionLoading;
    this.etAnswer = etAnswer;
    this.itemChatFileQtLayout = itemChatFileQtLayout;
    this.itemChatFileUserContentLayout = itemChatFileUserContentLayout;
    this.itemChatGptHead = itemChatGptHead;
    this.itemChatOptionCl = itemChatOptionCl;
    this.itemChatQtLayout = itemChatQtLayout;
    this.itemChatUserContentLayout = itemChatUserContentLayout;
    this.itemChatUserHead = itemChatUserHead;
    this.ivChatGptCopy = ivChatGptCopy;
    this.ivChatGptPlay = ivChatGptPlay;
    this.ivChatGptRefresh = ivChatGptRefresh;
    this.ivFile = ivFile;
    this.ivFileTime = ivFileTime;
    this.line = line;
    this.tvFileName = tvFileName;
    this.tvFileTime = tvFileTime;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root is neither attached nor given container layout
   * parameters.
   */
  @NonNull
  public static ItemGlassesChatFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGlassesChatFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater only uses parent to create fitting
    // layout parameters; whether the root is actually added is decided by the attachToParent
    // branch below.
    View root = inflater.inflate(R.layout.item_glasses_chat_file, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since parent is used directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGlassesChatFileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is assigned before each search, so any null result breaks out with id naming the view
    // that was missing. Reaching the end of the block means every required child exists.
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

      // The root itself is not searched by findChildViewById, so clChatItem comes from casting
      // rootView directly; a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      ConstraintLayout clChatItem = (ConstraintLayout) rootView;

      id = R.id.cl_question_loading;
      ConstraintLayout clQuestionLoading = ViewBindings.findChildViewById(rootView, id);
      if (clQuestionLoading == null) {
        break missingId;
      }

      id = R.id.et_answer;
      // findChildViewById returns a generic type that is cast on assignment, so a view with this
      // id but a different class throws ClassCastException rather than reaching the null check.
      AppCompatEditText etAnswer = ViewBindings.findChildViewById(rootView, id);
      if (etAnswer == null) {
        break missingId;
      }

      id = R.id.item_chat_file_qt_layout;
      ConstraintLayout itemChatFileQtLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemChatFileQtLayout == null) {
        break missingId;
      }

      id = R.id.item_chat_file_user_content_layout;
      ConstraintLayout itemChatFileUserContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemChatFileUserContentLayout == null) {
        break missingId;
      }

      id = R.id.item_chat_gpt_head;
      AppCompatImageView itemChatGptHead = ViewBindings.findChildViewById(rootView, id);
      if (itemChatGptHead == null) {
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

      id = R.id.item_chat_user_head;
      AppCompatImageView itemChatUserHead = ViewBindings.findChildViewById(rootView, id);
      if (itemChatUserHead == null) {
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

      // Lookup order decides which id is reported when several are absent. For example, if both
      // iv_file and tv_file_name were missing, this check runs first and the message names iv_file
      // only.
      id = R.id.iv_file;
      AppCompatImageView ivFile = ViewBindings.findChildViewById(rootView, id);
      if (ivFile == null) {
        break missingId;
      }

      id = R.id.iv_file_time;
      AppCompatImageView ivFileTime = ViewBindings.findChildViewById(rootView, id);
      if (ivFileTime == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      AppCompatTextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_time;
      AppCompatTextView tvFileTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFileTime == null) {
        break missingId;
      }

      id = R.id.tv_question;
      AppCompatTextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // Only reached after every check above passed; rootView is cast again to fill the private
      // root field.
      return new ItemGlassesChatFileBinding((ConstraintLayout) rootView, clChatItem, clAnswerLayout,
          clAnswerLoading, clAnswerText, clQuestionLoading, etAnswer, itemChatFileQtLayout,
          itemChatFileUserContentLayout, itemChatGptHead, itemChatOptionCl, itemChatQtLayout,
          itemChatUserContentLayout, itemChatUserHead, ivChatGptCopy, ivChatGptPlay,
          ivChatGptRefresh, ivFile, ivFileTime, line, tvFileName, tvFileTime, tvQuestion);
    }
    // The numeric id is turned into its resource name so the exception message says which view is
    // missing; throwing means no partly bound object is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
