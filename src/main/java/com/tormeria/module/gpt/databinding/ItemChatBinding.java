package com.tormeria.module.gpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormeria.module.gpt.R;

/**
 * Holds the views of item_chat (one chat turn: the user's avatar, question and retry, the assistant's avatar,
 * loading state, answer, reminder, share and play), whose root is a ConstraintLayout; the views of item_user_content
 * and item_chat_content in one row.
 */
public final class ItemChatBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout itemChatAnLayout;

  public final AppCompatTextView itemChatGptContent;

  public final ConstraintLayout itemChatGptContentLayout;

  public final AppCompatImageView itemChatGptHead;

  public final AppCompatImageView itemChatGptLoading;

  public final ConstraintLayout itemChatGptLoadingLayout;

  public final AppCompatTextView itemChatGptRemind;

  public final AppCompatTextView itemChatGptShare;

  public final AppCompatTextView itemChatUserAgain;

  public final ConstraintLayout itemChatUserAgainLayout;

  public final AppCompatTextView itemChatUserContent;

  public final AppCompatImageView itemChatUserHead;

  public final AppCompatImageView ivChatGptPlay;

  private ItemChatBinding(ConstraintLayout rootView,
      ConstraintLayout itemChatAnLayout,
      AppCompatTextView itemChatGptContent,
      ConstraintLayout itemChatGptContentLayout,
      AppCompatImageView itemChatGptHead,
      AppCompatImageView itemChatGptLoading,
      ConstraintLayout itemChatGptLoadingLayout,
      AppCompatTextView itemChatGptRemind,
      AppCompatTextView itemChatGptShare,
      AppCompatTextView itemChatUserAgain,
      ConstraintLayout itemChatUserAgainLayout,
      AppCompatTextView itemChatUserContent,
      AppCompatImageView itemChatUserHead,
      AppCompatImageView ivChatGptPlay) {
    this.rootView = rootView;
    this.itemChatAnLayout = itemChatAnLayout;
    this.itemChatGptContent = itemChatGptContent;
    this.itemChatGptContentLayout = itemChatGptContentLayout;
    this.itemChatGptHead = itemChatGptHead;
    this.itemChatGptLoading = itemChatGptLoading;
    this.itemChatGptLoadingLayout = itemChatGptLoadingLayout;
    this.itemChatGptRemind = itemChatGptRemind;
    this.itemChatGptShare = itemChatGptShare;
    this.itemChatUserAgain = itemChatUserAgain;
    this.itemChatUserAgainLayout = itemChatUserAgainLayout;
    this.itemChatUserContent = itemChatUserContent;
    this.itemChatUserHead = itemChatUserHead;
    this.ivChatGptPlay = ivChatGptPlay;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemChatBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemChatBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChatBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.item_chat_an_layout;
      ConstraintLayout itemChatAnLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemChatAnLayout == null) {
        break missingId;
      }

      id = R.id.item_chat_gpt_content;
      AppCompatTextView itemChatGptContent = ViewBindings.findChildViewById(rootView, id);
      if (itemChatGptContent == null) {
        break missingId;
      }

      id = R.id.item_chat_gpt_content_layout;
      ConstraintLayout itemChatGptContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemChatGptContentLayout == null) {
        break missingId;
      }

      id = R.id.item_chat_gpt_head;
      AppCompatImageView itemChatGptHead = ViewBindings.findChildViewById(rootView, id);
      if (itemChatGptHead == null) {
        break missingId;
      }

      id = R.id.item_chat_gpt_loading;
      AppCompatImageView itemChatGptLoading = ViewBindings.findChildViewById(rootView, id);
      if (itemChatGptLoading == null) {
        break missingId;
      }

      id = R.id.item_chat_gpt_loading_layout;
      ConstraintLayout itemChatGptLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemChatGptLoadingLayout == null) {
        break missingId;
      }

      id = R.id.item_chat_gpt_remind;
      AppCompatTextView itemChatGptRemind = ViewBindings.findChildViewById(rootView, id);
      if (itemChatGptRemind == null) {
        break missingId;
      }

      id = R.id.item_chat_gpt_share;
      AppCompatTextView itemChatGptShare = ViewBindings.findChildViewById(rootView, id);
      if (itemChatGptShare == null) {
        break missingId;
      }

      id = R.id.item_chat_user_again;
      AppCompatTextView itemChatUserAgain = ViewBindings.findChildViewById(rootView, id);
      if (itemChatUserAgain == null) {
        break missingId;
      }

      id = R.id.item_chat_user_again_layout;
      ConstraintLayout itemChatUserAgainLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemChatUserAgainLayout == null) {
        break missingId;
      }

      id = R.id.item_chat_user_content;
      AppCompatTextView itemChatUserContent = ViewBindings.findChildViewById(rootView, id);
      if (itemChatUserContent == null) {
        break missingId;
      }

      id = R.id.item_chat_user_head;
      AppCompatImageView itemChatUserHead = ViewBindings.findChildViewById(rootView, id);
      if (itemChatUserHead == null) {
        break missingId;
      }

      id = R.id.iv_chat_gpt_play;
      AppCompatImageView ivChatGptPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivChatGptPlay == null) {
        break missingId;
      }

      return new ItemChatBinding((ConstraintLayout) rootView, itemChatAnLayout, itemChatGptContent, itemChatGptContentLayout, itemChatGptHead, itemChatGptLoading, itemChatGptLoadingLayout, itemChatGptRemind, itemChatGptShare, itemChatUserAgain, itemChatUserAgainLayout, itemChatUserContent, itemChatUserHead, ivChatGptPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
