/*
 * Holds typed references to the views of the activity_chat_notes layout: a RecyclerView for the
 * notes and a title bar under a ConstraintLayout root. inflate passes the new view tree to bind,
 * which returns the holder or throws a NullPointerException naming the first missing child ID.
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

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.gpt.R;

public final class ActivityChatNotesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as the root; it is cast from rootView, not found by ID.
   */
  @NonNull
  public final ConstraintLayout chatGptParent;

  @NonNull
  public final RecyclerView chatNotesRv;

  @NonNull
  public final MyTitleBar chatNotesTitle;

  private ActivityChatNotesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout chatGptParent, @NonNull RecyclerView chatNotesRv,
      @NonNull MyTitleBar chatNotesTitle) {
    this.rootView = rootView;
    this.chatGptParent = chatGptParent;
    this.chatNotesRv = chatNotesRv;
    this.chatNotesTitle = chatNotesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent only when attachToParent is true,
    // so parent must not be null in that case.
    View root = inflater.inflate(R.layout.activity_chat_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatNotesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a ConstraintLayout fails with
      // ClassCastException before either child lookup. After that, id always holds the ID being
      // checked, so the throw names the missing one.
      ConstraintLayout chatGptParent = (ConstraintLayout) rootView;

      id = R.id.chat_notes_rv;
      RecyclerView chatNotesRv = ViewBindings.findChildViewById(rootView, id);
      if (chatNotesRv == null) {
        break missingId;
      }

      id = R.id.chat_notes_title;
      MyTitleBar chatNotesTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatNotesTitle == null) {
        break missingId;
      }

      return new ActivityChatNotesBinding((ConstraintLayout) rootView, chatGptParent, chatNotesRv,
          chatNotesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
