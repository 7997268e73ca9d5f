/*
 * Binds the item_app_llm_result_text layout: the ConstraintLayout root, also stored as
 * clResultText, the etAnswer text view, a ConstraintLayout found under item_chat_option_cl, a copy
 * icon, a selection icon and a line view. bind casts the root and resolves the five children by ID
 * in a fixed order, and inflate inflates the layout and delegates to bind. A binding exists only
 * when every child is found; otherwise a NullPointerException names the first missing ID.
 */
package com.tormeria.module.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.ai.R;

public final class ItemAppLlmResultTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clResultText;

  /**
   * Typed as AppCompatTextView; the view with ID et_answer must be one, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView etAnswer;

  @NonNull
  public final ConstraintLayout itemChatOptionCl;

  @NonNull
  public final AppCompatImageView ivChatGptCopy;

  @NonNull
  public final AppCompatImageView ivResultTextSelect;

  @NonNull
  public final View line;

  /**
   * Called only from bind, with every view already checked for null.
   */
  private ItemAppLlmResultTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clResultText, @NonNull AppCompatTextView etAnswer,
      @NonNull ConstraintLayout itemChatOptionCl, @NonNull AppCompatImageView ivChatGptCopy,
      @NonNull AppCompatImageView ivResultTextSelect, @NonNull View line) {
    this.rootView = rootView;
    this.clResultText = clResultText;
    this.etAnswer = etAnswer;
    this.itemChatOptionCl = itemChatOptionCl;
    this.ivChatGptCopy = ivChatGptCopy;
    this.ivResultTextSelect = ivResultTextSelect;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppLlmResultTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppLlmResultTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attachToParent alone decides attachment; parent still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.item_app_llm_result_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppLlmResultTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast, not found by ID, since findChildViewById searches only below rootView.
      ConstraintLayout clResultText = (ConstraintLayout) rootView;

      id = R.id.et_answer;
      AppCompatTextView etAnswer = ViewBindings.findChildViewById(rootView, id);
      if (etAnswer == null) {
        break missingId;
      }

      id = R.id.item_chat_option_cl;
      ConstraintLayout itemChatOptionCl = ViewBindings.findChildViewById(rootView, id);
      if (itemChatOptionCl == null) {
        break missingId;
      }

      id = R.id.iv_chat_gpt_copy;
      AppCompatImageView ivChatGptCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivChatGptCopy == null) {
        break missingId;
      }

      id = R.id.iv_result_text_select;
      AppCompatImageView ivResultTextSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivResultTextSelect == null) {
        break missingId;
      }

      // line is the last lookup, so it is reported only when all four earlier children exist.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      return new ItemAppLlmResultTextBinding((ConstraintLayout) rootView, clResultText, etAnswer,
          itemChatOptionCl, ivChatGptCopy, ivResultTextSelect, line);
    }
    // Builds the message from the resource name of whichever ID the failing lookup left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
