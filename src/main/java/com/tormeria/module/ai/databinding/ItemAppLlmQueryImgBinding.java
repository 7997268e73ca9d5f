/*
 * Binds the item_app_llm_query_img layout, whose ConstraintLayout root also serves as the
 * clQueryImg field. bind casts the root for that field and looks up the two image views
 * item_chat_user_img and iv_query_img_select, returning a binding only when both exist. inflate
 * builds the view tree and delegates to bind.
 */
package com.tormeria.module.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.ai.R;

public final class ItemAppLlmQueryImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView; bind takes it from the root instead of finding it by
   * ID.
   */
  @NonNull
  public final ConstraintLayout clQueryImg;

  @NonNull
  public final AppCompatImageView itemChatUserImg;

  @NonNull
  public final AppCompatImageView ivQueryImgSelect;

  private ItemAppLlmQueryImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clQueryImg, @NonNull AppCompatImageView itemChatUserImg,
      @NonNull AppCompatImageView ivQueryImgSelect) {
    this.rootView = rootView;
    this.clQueryImg = clQueryImg;
    this.itemChatUserImg = itemChatUserImg;
    this.ivQueryImgSelect = ivQueryImgSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppLlmQueryImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppLlmQueryImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the root's layout parameters; the root is added to it separately, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_app_llm_query_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppLlmQueryImgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast instead of looked up because findChildViewById searches only its children
      // and would never match the root itself; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout clQueryImg = (ConstraintLayout) rootView;

      id = R.id.item_chat_user_img;
      AppCompatImageView itemChatUserImg = ViewBindings.findChildViewById(rootView, id);
      if (itemChatUserImg == null) {
        break missingId;
      }

      id = R.id.iv_query_img_select;
      AppCompatImageView ivQueryImgSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivQueryImgSelect == null) {
        break missingId;
      }

      return new ItemAppLlmQueryImgBinding((ConstraintLayout) rootView, clQueryImg, itemChatUserImg,
          ivQueryImgSelect);
    }
    // Names the ID of the first missing image view in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
