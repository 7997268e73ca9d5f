/*
 * Holds typed references to the views of the item_glasses_guide layout, so callers reach them
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, which both end in bind, or passes an already inflated root to bind directly. bind
 * resolves eighteen children by ID in a fixed order and builds the binding only when every lookup
 * succeeds. The first absent view stops the search and raises a NullPointerException naming its
 * ID. All fields are final and set once, so a binding stays tied to the one view tree it was built
 * from.
 */
package com.tormeria.module.glasses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.glasses.R;

public final class ItemGlassesGuideBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAnswer;

  @NonNull
  public final CheckBox cbContent;

  @NonNull
  public final CheckBox cbImg;

  @NonNull
  public final ConstraintLayout clAnswerLayout;

  @NonNull
  public final ConstraintLayout clAnswerLoading;

  @NonNull
  public final ConstraintLayout clAnswerText;

  /**
   * Not looked up by ID: bind fills it with the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout clChatItem;

  @NonNull
  public final ConstraintLayout clQuestionLoading;

  /**
   * Typed as AppCompatTextView, so only text-view methods are reachable without a cast.
   */
  @NonNull
  public final AppCompatTextView etAnswer;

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

  private ItemGlassesGuideBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbAnswer,
      @NonNull CheckBox cbContent, @NonNull CheckBox cbImg,
      @NonNull ConstraintLayout clAnswerLayout, @NonNull ConstraintLayout clAnswerLoading,
      @NonNull ConstraintLayout clAnswerText, @NonNull ConstraintLayout clChatItem,
      @NonNull ConstraintLayout clQuestionLoading, @NonNull AppCompatTextView etAnswer,
      @NonNull ConstraintLayout itemChatImgLayout, @NonNull ConstraintLayout itemChatOptionCl,
      @NonNull ConstraintLayout itemChatQtLayout,
      @NonNull ConstraintLayout itemChatUserContentLayout,
      @NonNull AppCompatImageView itemChatUserImg, @NonNull AppCompatImageView ivChatGptCopy,
      @NonNull AppCompatImageView ivChatGptPlay, @NonNull AppCompatImageView ivChatGptRefresh,
      @NonNull View line, @NonNull AppCompatTextView tvQuestion) {
    this.rootView = rootView;
    this.cbAnswer = cbAnswer;
    this.cbContent = cbContent;
    this.cbImg = cbImg;
    this.clAnswerLayout = clAnswerLayout;
    this.clAnswerLoading = clAnswerLoading;
    this.clAnswerText = clAnswerText;
    this.clChatItem = clChatItem;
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
   * No parent is given, so the root gets no layout parameters from a container and stays
   * unattached; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static ItemGlassesGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGlassesGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout's own root rather than parent, which is
    // what bind needs; a non-null parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.item_glasses_guide, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGlassesGuideBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID for the error message.
    int id;
    // id is set before each lookup, so after a break it still holds the ID that failed. Lookups
    // stop at the first null, so only one missing view is reported even when several are absent.
    missingId: {
      id = R.id.cb_answer;
      // findChildViewById returns null when rootView is not a ViewGroup or has no matching
      // descendant. The result is cast to the variable's type, so a view of another class under
      // this ID throws ClassCastException instead of returning null.
      CheckBox cbAnswer = ViewBindings.findChildViewById(rootView, id);
      if (cbAnswer == null) {
        break missingId;
      }

      id = R.id.cb_content;
      CheckBox cbContent = ViewBindings.findChildViewById(rootView, id);
      if (cbContent == null) {
        break missingId;
      }

      id = R.id.cb_img;
      CheckBox cbImg = ViewBindings.findChildViewById(rootView, id);
      if (cbImg == null) {
        break missingId;
      }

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

      // Cast rather than looked up, because findChildViewById searches only the root's children
      // and never the root itself. A root that is not a ConstraintLayout throws ClassCastException
      // here, before the remaining lookups run.
      ConstraintLayout clChatItem = (ConstraintLayout) rootView;

      id = R.id.cl_question_loading;
      ConstraintLayout clQuestionLoading = ViewBindings.findChildViewById(rootView, id);
      if (clQuestionLoading == null) {
        break missingId;
      }

      id = R.id.et_answer;
      AppCompatTextView etAnswer = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all eighteen lookups returned non-null. The root goes in twice, as
      // rootView and as clChatItem.
      return new ItemGlassesGuideBinding((ConstraintLayout) rootView, cbAnswer, cbContent, cbImg,
          clAnswerLayout, clAnswerLoading, clAnswerText, clChatItem, clQuestionLoading, etAnswer,
          itemChatImgLayout, itemChatOptionCl, itemChatQtLayout, itemChatUserContentLayout,
          itemChatUserImg, ivChatGptCopy, ivChatGptPlay, ivChatGptRefresh, line, tvQuestion);
    }
    // getResourceName gives the full package:type/entry form, so a missing tv_question yields a
    // message ending in id/tv_question. It can itself throw Resources.NotFoundException if
    // rootView's resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
