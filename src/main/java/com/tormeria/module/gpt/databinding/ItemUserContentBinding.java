/*
 * Binds the item_user_content layout, a user message row with a head image, a content text in its
 * own layout, and an again text in another layout, to typed fields. inflate creates the root and
 * delegates to bind, which resolves each required child by id. bind throws on the first child that
 * is missing. One field is the root itself, taken by a cast instead of a lookup, so it always
 * equals getRoot().
 */
package com.tormeria.module.gpt.databinding;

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

import com.tormeria.module.gpt.R;

public final class ItemUserContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView itemChatUserAgain;

  @NonNull
  public final ConstraintLayout itemChatUserAgainLayout;

  @NonNull
  public final AppCompatTextView itemChatUserContent;

  @NonNull
  public final ConstraintLayout itemChatUserContentLayout;

  /**
   * This is the root view itself, assigned in bind by casting rootView, not found through
   * findChildViewById.
   */
  @NonNull
  public final ConstraintLayout itemChatUserContentParent;

  @NonNull
  public final AppCompatImageView itemChatUserHead;

  private ItemUserContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView itemChatUserAgain,
      @NonNull ConstraintLayout itemChatUserAgainLayout,
      @NonNull AppCompatTextView itemChatUserContent,
      @NonNull ConstraintLayout itemChatUserContentLayout,
      @NonNull ConstraintLayout itemChatUserContentParent,
      @NonNull AppCompatImageView itemChatUserHead) {
    this.rootView = rootView;
    this.itemChatUserAgain = itemChatUserAgain;
    this.itemChatUserAgainLayout = itemChatUserAgainLayout;
    this.itemChatUserContent = itemChatUserContent;
    this.itemChatUserContentLayout = itemChatUserContentLayout;
    this.itemChatUserContentParent = itemChatUserContentParent;
    this.itemChatUserHead = itemChatUserHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. When attachToParent is true, the addView call below adds
    // it, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_user_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserContentBinding bind(@NonNull View rootView) {
    int id;
    // On each null result control jumps past this block with id naming the view that failed, and
    // the exception below is built from it.
    missingId: {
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

      id = R.id.item_chat_user_content_layout;
      ConstraintLayout itemChatUserContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemChatUserContentLayout == null) {
        break missingId;
      }

      // This cast sits between lookups but does not change id, so a later missing view is still
      // reported by its own id; a non-ConstraintLayout root throws ClassCastException here before
      // item_chat_user_head is searched.
      ConstraintLayout itemChatUserContentParent = (ConstraintLayout) rootView;

      id = R.id.item_chat_user_head;
      AppCompatImageView itemChatUserHead = ViewBindings.findChildViewById(rootView, id);
      if (itemChatUserHead == null) {
        break missingId;
      }

      return new ItemUserContentBinding((ConstraintLayout) rootView, itemChatUserAgain,
          itemChatUserAgainLayout, itemChatUserContent, itemChatUserContentLayout,
          itemChatUserContentParent, itemChatUserHead);
    }
    // Example: if item_chat_user_head is missing, id holds R.id.item_chat_user_head and the
    // message ends with a name of the form package:id/item_chat_user_head.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
