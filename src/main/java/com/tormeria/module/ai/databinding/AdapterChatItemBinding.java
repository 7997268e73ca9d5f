/*
 * Holds typed references to the fourteen required child views of the adapter_chat_item layout,
 * whose root is a ConstraintLayout. Both inflate overloads build the view tree and pass its root
 * to bind. bind looks up each child and creates the binding only when every one is found. If any
 * child is absent, bind throws a NullPointerException naming the first missing ID. All fields are
 * final and set once in the constructor, so a binding never changes after bind returns it.
 */
package com.tormeria.module.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tormeria.module.ai.R;

/**
 * The constructor is private, so instances come only from bind, either directly or through either
 * inflate overload.
 */
public final class AdapterChatItemBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so a layout whose root element is another type fails
   * there with a ClassCastException rather than with the missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemHsChatAnLayout;

  @NonNull
  public final AppCompatImageView itemHsChatCopy;

  @NonNull
  public final AppCompatTextView itemHsChatGptContent;

  @NonNull
  public final ConstraintLayout itemHsChatGptContentLayout;

  @NonNull
  public final LottieAnimationView itemHsChatLoading;

  @NonNull
  public final ConstraintLayout itemHsChatQtLayout;

  @NonNull
  public final AppCompatImageView itemHsChatReset;

  @NonNull
  public final AppCompatTextView itemHsChatUserContent;

  @NonNull
  public final FrameLayout itemHsChatUserContentLayout;

  @NonNull
  public final AppCompatImageView itemHsChatVoice;

  @NonNull
  public final LottieAnimationView itemQsChatLoading;

  @NonNull
  public final AppCompatImageView ivChatUser;

  @NonNull
  public final AppCompatImageView ivRobot;

  @NonNull
  public final View spaceView;

  /**
   * Only stores views that bind has already resolved and checked; it does no lookups or null
   * checks itself, so the non-null guarantee on every field rests on bind.
   */
  private AdapterChatItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemHsChatAnLayout, @NonNull AppCompatImageView itemHsChatCopy,
      @NonNull AppCompatTextView itemHsChatGptContent,
      @NonNull ConstraintLayout itemHsChatGptContentLayout,
      @NonNull LottieAnimationView itemHsChatLoading,
      @NonNull ConstraintLayout itemHsChatQtLayout, @NonNull AppCompatImageView itemHsChatReset,
      @NonNull AppCompatTextView itemHsChatUserContent,
      @NonNull FrameLayout itemHsChatUserContentLayout, @NonNull AppCompatImageView itemHsChatVoice,
      @NonNull LottieAnimationView itemQsChatLoading, @NonNull AppCompatImageView ivChatUser,
      @NonNull AppCompatImageView ivRobot, @NonNull View spaceView) {
    this.rootView = rootView;
    this.itemHsChatAnLayout = itemHsChatAnLayout;
    this.itemHsChatCopy = itemHsChatCopy;
    this.itemHsChatGptContent = itemHsChatGptContent;
    this.itemHsChatGptContentLayout = itemHsChatGptContentLayout;
    this.itemHsChatLoading = itemHsChatLoading;
    this.itemHsChatQtLayout = itemHsChatQtLayout;
    this.itemHsChatReset = itemHsChatReset;
    this.itemHsChatUserContent = itemHsChatUserContent;
    this.itemHsChatUserContentLayout = itemHsChatUserContentLayout;
    this.itemHsChatVoice = itemHsChatVoice;
    this.itemQsChatLoading = itemQsChatLoading;
    this.ivChatUser = ivChatUser;
    this.ivRobot = ivRobot;
    this.spaceView = spaceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterChatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false makes the inflater return the layout root itself rather than
    // parent, which bind needs. Parent is still used to derive the root's layout params.
    View root = inflater.inflate(R.layout.adapter_chat_item, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation adds the root to parent with the layout params derived
      // from it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterChatItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be reported by name.
    int id;
    // Leaving this block by break is the only way to reach the throw below; a full pass returns
    // from inside it.
    missingId: {
      id = R.id.item_hs_chat_an_layout;
      ConstraintLayout itemHsChatAnLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemHsChatAnLayout == null) {
        break missingId;
      }

      id = R.id.item_hs_chat_copy;
      AppCompatImageView itemHsChatCopy = ViewBindings.findChildViewById(rootView, id);
      if (itemHsChatCopy == null) {
        break missingId;
      }

      id = R.id.item_hs_chat_gpt_content;
      AppCompatTextView itemHsChatGptContent = ViewBindings.findChildViewById(rootView, id);
      if (itemHsChatGptContent == null) {
        break missingId;
      }

      id = R.id.item_hs_chat_gpt_content_layout;
      ConstraintLayout itemHsChatGptContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemHsChatGptContentLayout == null) {
        break missingId;
      }

      id = R.id.item_hs_chat_loading;
      LottieAnimationView itemHsChatLoading = ViewBindings.findChildViewById(rootView, id);
      if (itemHsChatLoading == null) {
        break missingId;
      }

      id = R.id.item_hs_chat_qt_layout;
      ConstraintLayout itemHsChatQtLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemHsChatQtLayout == null) {
        break missingId;
      }

      id = R.id.item_hs_chat_reset;
      AppCompatImageView itemHsChatReset = ViewBindings.findChildViewById(rootView, id);
      if (itemHsChatReset == null) {
        break missingId;
      }

      id = R.id.item_hs_chat_user_content;
      AppCompatTextView itemHsChatUserContent = ViewBindings.findChildViewById(rootView, id);
      if (itemHsChatUserContent == null) {
        break missingId;
      }

      id = R.id.item_hs_chat_user_content_layout;
      FrameLayout itemHsChatUserContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemHsChatUserContentLayout == null) {
        break missingId;
      }

      id = R.id.item_hs_chat_voice;
      AppCompatImageView itemHsChatVoice = ViewBindings.findChildViewById(rootView, id);
      if (itemHsChatVoice == null) {
        break missingId;
      }

      id = R.id.item_qs_chat_loading;
      LottieAnimationView itemQsChatLoading = ViewBindings.findChildViewById(rootView, id);
      if (itemQsChatLoading == null) {
        break missingId;
      }

      id = R.id.iv_chat_user;
      AppCompatImageView ivChatUser = ViewBindings.findChildViewById(rootView, id);
      if (ivChatUser == null) {
        break missingId;
      }

      id = R.id.iv_robot;
      AppCompatImageView ivRobot = ViewBindings.findChildViewById(rootView, id);
      if (ivRobot == null) {
        break missingId;
      }

      id = R.id.space_view;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups found a view, so every argument here is non-null.
      return new AdapterChatItemBinding((ConstraintLayout) rootView, itemHsChatAnLayout,
          itemHsChatCopy, itemHsChatGptContent, itemHsChatGptContentLayout, itemHsChatLoading,
          itemHsChatQtLayout, itemHsChatReset, itemHsChatUserContent, itemHsChatUserContentLayout,
          itemHsChatVoice, itemQsChatLoading, ivChatUser, ivRobot, spaceView);
    }
    // id still holds the lookup that failed. For example, if item_hs_chat_reset and space_view are
    // both missing, the message names item_hs_chat_reset, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
