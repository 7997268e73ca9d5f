/*
 * Binds the item_chat_notes layout, a note row with title, content, date, a line, and share and
 * delete texts inside a layout, to typed fields. inflate produces the root and passes it to bind,
 * which finds the seven children by id. bind returns a binding only when all seven are found.
 * Otherwise it throws a NullPointerException naming the first missing id, so callers never see a
 * partly filled binding.
 */
package com.tormeria.module.gpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.gpt.R;

public final class ItemChatNotesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView itemChatNotesContent;

  @NonNull
  public final TextView itemChatNotesDate;

  @NonNull
  public final TextView itemChatNotesDelete;

  @NonNull
  public final ConstraintLayout itemChatNotesLayout;

  @NonNull
  public final TextView itemChatNotesLine;

  @NonNull
  public final TextView itemChatNotesShare;

  @NonNull
  public final AppCompatTextView itemChatNotesTitle;

  private ItemChatNotesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView itemChatNotesContent, @NonNull TextView itemChatNotesDate,
      @NonNull TextView itemChatNotesDelete, @NonNull ConstraintLayout itemChatNotesLayout,
      @NonNull TextView itemChatNotesLine, @NonNull TextView itemChatNotesShare,
      @NonNull AppCompatTextView itemChatNotesTitle) {
    this.rootView = rootView;
    this.itemChatNotesContent = itemChatNotesContent;
    this.itemChatNotesDate = itemChatNotesDate;
    this.itemChatNotesDelete = itemChatNotesDelete;
    this.itemChatNotesLayout = itemChatNotesLayout;
    this.itemChatNotesLine = itemChatNotesLine;
    this.itemChatNotesShare = itemChatNotesShare;
    this.itemChatNotesTitle = itemChatNotesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so that attaching is done by the explicit addView below, after
    // inflation; that step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatNotesBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order of the fields, and the first null one ends the block with id
    // unchanged, so only the first missing view is reported even if several are absent.
    missingId: {
      id = R.id.item_chat_notes_content;
      AppCompatTextView itemChatNotesContent = ViewBindings.findChildViewById(rootView, id);
      if (itemChatNotesContent == null) {
        break missingId;
      }

      id = R.id.item_chat_notes_date;
      TextView itemChatNotesDate = ViewBindings.findChildViewById(rootView, id);
      if (itemChatNotesDate == null) {
        break missingId;
      }

      id = R.id.item_chat_notes_delete;
      TextView itemChatNotesDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemChatNotesDelete == null) {
        break missingId;
      }

      id = R.id.item_chat_notes_layout;
      ConstraintLayout itemChatNotesLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemChatNotesLayout == null) {
        break missingId;
      }

      id = R.id.item_chat_notes_line;
      TextView itemChatNotesLine = ViewBindings.findChildViewById(rootView, id);
      if (itemChatNotesLine == null) {
        break missingId;
      }

      id = R.id.item_chat_notes_share;
      TextView itemChatNotesShare = ViewBindings.findChildViewById(rootView, id);
      if (itemChatNotesShare == null) {
        break missingId;
      }

      id = R.id.item_chat_notes_title;
      AppCompatTextView itemChatNotesTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemChatNotesTitle == null) {
        break missingId;
      }

      // Reaching this line means all seven lookups succeeded; the cast still throws
      // ClassCastException when the root is not a ConstraintLayout.
      return new ItemChatNotesBinding((ConstraintLayout) rootView, itemChatNotesContent,
          itemChatNotesDate, itemChatNotesDelete, itemChatNotesLayout, itemChatNotesLine,
          itemChatNotesShare, itemChatNotesTitle);
    }
    // getResourceName turns the numeric id into a readable name; for example, a missing
    // item_chat_notes_title, the last lookup, gives a name of the form
    // package:id/item_chat_notes_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
