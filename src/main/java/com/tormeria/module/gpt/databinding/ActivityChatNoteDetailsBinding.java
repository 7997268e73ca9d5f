/*
 * Holds typed references to the views of the activity_chat_note_details layout: three text views
 * for the title, date and content, a ConstraintLayout share area, and a title bar. inflate builds
 * the view tree and passes it to bind, which finds each child by ID. If any child is absent, bind
 * throws a NullPointerException naming that child's resource.
 */
package com.tormeria.module.gpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.gpt.R;

public final class ActivityChatNoteDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root view itself, not a child; bind takes it by casting rootView.
   */
  @NonNull
  public final ConstraintLayout chatGptParent;

  @NonNull
  public final AppCompatTextView chatNoteDetailsContent;

  @NonNull
  public final AppCompatTextView chatNoteDetailsDate;

  /**
   * A ConstraintLayout child found by ID; it is separate from the root layout.
   */
  @NonNull
  public final ConstraintLayout chatNoteDetailsShare;

  @NonNull
  public final MyTitleBar chatNoteDetailsTitle;

  @NonNull
  public final AppCompatTextView chatNoteTitle;

  private ActivityChatNoteDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout chatGptParent, @NonNull AppCompatTextView chatNoteDetailsContent,
      @NonNull AppCompatTextView chatNoteDetailsDate,
      @NonNull ConstraintLayout chatNoteDetailsShare, @NonNull MyTitleBar chatNoteDetailsTitle,
      @NonNull AppCompatTextView chatNoteTitle) {
    this.rootView = rootView;
    this.chatGptParent = chatGptParent;
    this.chatNoteDetailsContent = chatNoteDetailsContent;
    this.chatNoteDetailsDate = chatNoteDetailsDate;
    this.chatNoteDetailsShare = chatNoteDetailsShare;
    this.chatNoteDetailsTitle = chatNoteDetailsTitle;
    this.chatNoteTitle = chatNoteTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatNoteDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatNoteDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, and the root is added to parent only when
    // attachToParent is true. A null parent with true therefore fails at addView.
    View root = inflater.inflate(R.layout.activity_chat_note_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatNoteDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The root is cast before any lookup, so a root of the wrong type fails with
    // ClassCastException before missing children are checked. Each later step records its ID in
    // id, so the throw after the block names the first child that was not found.
    missingId: {
      ConstraintLayout chatGptParent = (ConstraintLayout) rootView;

      id = R.id.chat_note_details_content;
      AppCompatTextView chatNoteDetailsContent = ViewBindings.findChildViewById(rootView, id);
      if (chatNoteDetailsContent == null) {
        break missingId;
      }

      id = R.id.chat_note_details_date;
      AppCompatTextView chatNoteDetailsDate = ViewBindings.findChildViewById(rootView, id);
      if (chatNoteDetailsDate == null) {
        break missingId;
      }

      id = R.id.chat_note_details_share;
      ConstraintLayout chatNoteDetailsShare = ViewBindings.findChildViewById(rootView, id);
      if (chatNoteDetailsShare == null) {
        break missingId;
      }

      id = R.id.chat_note_details_title;
      MyTitleBar chatNoteDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatNoteDetailsTitle == null) {
        break missingId;
      }

      id = R.id.chat_note_title;
      AppCompatTextView chatNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatNoteTitle == null) {
        break missingId;
      }

      return new ActivityChatNoteDetailsBinding((ConstraintLayout) rootView, chatGptParent,
          chatNoteDetailsContent, chatNoteDetailsDate, chatNoteDetailsShare, chatNoteDetailsTitle,
          chatNoteTitle);
    }
    // Resolves the failing numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
