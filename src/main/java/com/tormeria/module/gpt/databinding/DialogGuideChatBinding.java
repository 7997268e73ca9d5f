/*
 * Binds the views of the dialog_guide_chat layout to typed fields, so callers reach the title, the
 * content text, the image and two text actions without their own lookups. The inflate methods
 * inflate the layout and pass its root to bind. A caller can also call bind directly on a root
 * inflated elsewhere. bind either builds an instance with every field set or throws, so a returned
 * binding never holds a null view.
 */
package com.tormeria.module.gpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.gpt.R;

public final class DialogGuideChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView guideChatContent;

  @NonNull
  public final TextView guideChatGo;

  @NonNull
  public final TextView guideChatIKnow;

  @NonNull
  public final AppCompatImageView guideChatIv;

  @NonNull
  public final TextView guideChatTitle;

  private DialogGuideChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView guideChatContent, @NonNull TextView guideChatGo,
      @NonNull TextView guideChatIKnow, @NonNull AppCompatImageView guideChatIv,
      @NonNull TextView guideChatTitle) {
    this.rootView = rootView;
    this.guideChatContent = guideChatContent;
    this.guideChatGo = guideChatGo;
    this.guideChatIKnow = guideChatIKnow;
    this.guideChatIv = guideChatIv;
    this.guideChatTitle = guideChatTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when attaching, so the root still gets
    // layout params from parent but is added only by the explicit addView below; attachToParent
    // true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_guide_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideChatBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a lookup returns null, the labeled block is
    // left with id still naming that view, and the code after the block reports it.
    int id;
    missingId: {
      id = R.id.guide_chat_content;
      TextView guideChatContent = ViewBindings.findChildViewById(rootView, id);
      if (guideChatContent == null) {
        break missingId;
      }

      id = R.id.guide_chat_go;
      TextView guideChatGo = ViewBindings.findChildViewById(rootView, id);
      if (guideChatGo == null) {
        break missingId;
      }

      id = R.id.guide_chat_i_know;
      TextView guideChatIKnow = ViewBindings.findChildViewById(rootView, id);
      if (guideChatIKnow == null) {
        break missingId;
      }

      id = R.id.guide_chat_iv;
      AppCompatImageView guideChatIv = ViewBindings.findChildViewById(rootView, id);
      if (guideChatIv == null) {
        break missingId;
      }

      id = R.id.guide_chat_title;
      TextView guideChatTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideChatTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new DialogGuideChatBinding((ConstraintLayout) rootView, guideChatContent, guideChatGo,
          guideChatIKnow, guideChatIv, guideChatTitle);
    }
    // Example: if guide_chat_go is absent, id equals R.id.guide_chat_go here, the last three
    // lookups never run, and the message ends with a name of the form package:id/guide_chat_go.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
