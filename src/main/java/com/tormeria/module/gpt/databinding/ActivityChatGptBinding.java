/*
 * Holds typed references to the views of the activity_chat_gpt layout: a RecyclerView, a text
 * input inside its TextInputLayout, and a title bar, all under a ConstraintLayout root. inflate
 * builds the view tree and passes it to bind. bind looks up each child by ID and returns an
 * immutable holder, or throws a NullPointerException that names the first missing ID.
 */
package com.tormeria.module.gpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.gpt.R;

public final class ActivityChatGptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText chatGptInput;

  @NonNull
  public final TextInputLayout chatGptInputLayout;

  /**
   * Refers to the same object as rootView, because bind casts the root itself instead of looking
   * up a child.
   */
  @NonNull
  public final ConstraintLayout chatGptParent;

  @NonNull
  public final RecyclerView chatGptRv;

  @NonNull
  public final MyTitleBar chatGptTitle;

  private ActivityChatGptBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText chatGptInput, @NonNull TextInputLayout chatGptInputLayout,
      @NonNull ConstraintLayout chatGptParent, @NonNull RecyclerView chatGptRv,
      @NonNull MyTitleBar chatGptTitle) {
    this.rootView = rootView;
    this.chatGptInput = chatGptInput;
    this.chatGptInputLayout = chatGptInputLayout;
    this.chatGptParent = chatGptParent;
    this.chatGptRv = chatGptRv;
    this.chatGptTitle = chatGptTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatGptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatGptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached while it is inflated. When attachToParent is true, the root is
    // added to parent afterwards, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.activity_chat_gpt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatGptBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before its null check, so after a break, id names the view that was
    // missing. Lookups run in the order shown and stop at the first failure.
    missingId: {
      id = R.id.chat_gpt_input;
      TextInputEditText chatGptInput = ViewBindings.findChildViewById(rootView, id);
      if (chatGptInput == null) {
        break missingId;
      }

      id = R.id.chat_gpt_input_layout;
      TextInputLayout chatGptInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatGptInputLayout == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout; otherwise this cast throws ClassCastException.
      ConstraintLayout chatGptParent = (ConstraintLayout) rootView;

      id = R.id.chat_gpt_rv;
      RecyclerView chatGptRv = ViewBindings.findChildViewById(rootView, id);
      if (chatGptRv == null) {
        break missingId;
      }

      id = R.id.chat_gpt_title;
      MyTitleBar chatGptTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatGptTitle == null) {
        break missingId;
      }

      return new ActivityChatGptBinding((ConstraintLayout) rootView, chatGptInput,
          chatGptInputLayout, chatGptParent, chatGptRv, chatGptTitle);
    }
    // Turns the numeric ID into its resource name in package:type/entry form, so the message names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
