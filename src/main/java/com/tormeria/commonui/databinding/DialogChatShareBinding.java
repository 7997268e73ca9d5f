/*
 * Binds the dialog_chat_share layout, which has a ConstraintLayout root holding a button text
 * view, a content text view, a NestedScrollView and a Space. inflate creates the views, attaches
 * them to the parent only if asked, and hands the root to bind. bind finds each child by id and
 * wraps them all in one binding object. If any child is missing, bind throws a
 * NullPointerException naming that view's resource.
 */
package com.tormeria.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.R;

public final class DialogChatShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dialogChatShareBtn;

  @NonNull
  public final AppCompatTextView dialogChatShareContent;

  @NonNull
  public final NestedScrollView dialogChatShareSc;

  @NonNull
  public final Space dialogChatShareSpace;

  /**
   * The constructor is private, so instances come only from bind, which passes only views it has
   * already found non-null.
   */
  private DialogChatShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dialogChatShareBtn,
      @NonNull AppCompatTextView dialogChatShareContent, @NonNull NestedScrollView dialogChatShareSc,
      @NonNull Space dialogChatShareSpace) {
    this.rootView = rootView;
    this.dialogChatShareBtn = dialogChatShareBtn;
    this.dialogChatShareContent = dialogChatShareContent;
    this.dialogChatShareSc = dialogChatShareSc;
    this.dialogChatShareSpace = dialogChatShareSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root without parent-generated layout params, so its
    // layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added by hand. parent must therefore be non-null
    // when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.dialog_chat_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets any failed lookup break out with id still holding that view's id,
    // and the code after the block reports that id.
    missingId: {
      id = R.id.dialog_chat_share_btn;
      AppCompatTextView dialogChatShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogChatShareBtn == null) {
        break missingId;
      }

      id = R.id.dialog_chat_share_content;
      AppCompatTextView dialogChatShareContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogChatShareContent == null) {
        break missingId;
      }

      id = R.id.dialog_chat_share_sc;
      NestedScrollView dialogChatShareSc = ViewBindings.findChildViewById(rootView, id);
      if (dialogChatShareSc == null) {
        break missingId;
      }

      id = R.id.dialog_chat_share_space;
      Space dialogChatShareSpace = ViewBindings.findChildViewById(rootView, id);
      if (dialogChatShareSpace == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new DialogChatShareBinding((ConstraintLayout) rootView, dialogChatShareBtn,
          dialogChatShareContent, dialogChatShareSc, dialogChatShareSpace);
    }
    // If the content view is missing, for example, id is R.id.dialog_chat_share_content and the
    // message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
