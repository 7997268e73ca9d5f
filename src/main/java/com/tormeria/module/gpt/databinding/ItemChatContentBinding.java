/*
 * Binds the item_chat_content layout, a reply row with an editable text, a head image, a loading
 * image inside its own layout, and remind and share texts, to typed fields. inflate inflates the
 * layout without attaching it, adds it to the parent only on request, and hands the root to bind.
 * bind looks up each required child by id in a fixed order and throws on the first one that is
 * missing. A returned binding therefore has every field non-null and fixed for its lifetime.
 */
package com.tormeria.module.gpt.databinding;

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

import com.tormeria.module.gpt.R;

public final class ItemChatContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind takes it by casting the root rather than by
   * an id lookup.
   */
  @NonNull
  public final ConstraintLayout itemChatContentParent;

  @NonNull
  public final AppCompatEditText itemChatGptContent;

  @NonNull
  public final ConstraintLayout itemChatGptContentLayout;

  @NonNull
  public final AppCompatImageView itemChatGptHead;

  @NonNull
  public final AppCompatImageView itemChatGptLoading;

  @NonNull
  public final ConstraintLayout itemChatGptLoadingLayout;

  @NonNull
  public final AppCompatTextView itemChatGptRemind;

  @NonNull
  public final AppCompatTextView itemChatGptShare;

  private ItemChatContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemChatContentParent,
      @NonNull AppCompatEditText itemChatGptContent,
      @NonNull ConstraintLayout itemChatGptContentLayout,
      @NonNull AppCompatImageView itemChatGptHead,
      @NonNull AppCompatImageView itemChatGptLoading,
      @NonNull ConstraintLayout itemChatGptLoadingLayout,
      @NonNull AppCompatTextView itemChatGptRemind,
      @NonNull AppCompatTextView itemChatGptShare) {
    this.rootView = rootView;
    this.itemChatContentParent = itemChatContentParent;
    this.itemChatGptContent = itemChatGptContent;
    this.itemChatGptContentLayout = itemChatGptContentLayout;
    this.itemChatGptHead = itemChatGptHead;
    this.itemChatGptLoading = itemChatGptLoading;
    this.itemChatGptLoadingLayout = itemChatGptLoadingLayout;
    this.itemChatGptRemind = itemChatGptRemind;
    this.itemChatGptShare = itemChatGptShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until a
    // caller adds getRoot() to a view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build layout params from
    // the parent without adding the view; addView then attaches it only when asked, and a null
    // parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.item_chat_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatContentBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block, leaving id set to the view that was not found;
    // falling off the end never happens because the block ends in a return.
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view exception.
      ConstraintLayout itemChatContentParent = (ConstraintLayout) rootView;

      id = R.id.item_chat_gpt_content;
      AppCompatEditText itemChatGptContent = ViewBindings.findChildViewById(rootView, id);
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

      // The root is passed twice, once as rootView for getRoot and once as itemChatContentParent,
      // so both fields refer to one view.
      return new ItemChatContentBinding((ConstraintLayout) rootView, itemChatContentParent,
          itemChatGptContent, itemChatGptContentLayout, itemChatGptHead, itemChatGptLoading,
          itemChatGptLoadingLayout, itemChatGptRemind, itemChatGptShare);
    }
    // Example: if item_chat_gpt_loading is absent, id holds R.id.item_chat_gpt_loading, the
    // loading-layout, remind and share lookups are skipped, and its resource name is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
