/*
 * Binds the item_search layout: a LinearLayout root with two children, searchTitle and
 * tvChatRoomTitle. Both inflate overloads lead into bind, which resolves the two IDs and throws if
 * either is absent.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

public final class ItemSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout searchTitle;

  @NonNull
  public final TextView tvChatRoomTitle;

  private ItemSearchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout searchTitle,
      @NonNull TextView tvChatRoomTitle) {
    this.rootView = rootView;
    this.searchTitle = searchTitle;
    this.tvChatRoomTitle = tvChatRoomTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the root itself, and parent only supplies layout
    // params. Attaching is left to addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchBinding bind(@NonNull View rootView) {
    // Resolves each required child in turn; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.search_title;
      // Searched below the root, so searchTitle is a nested LinearLayout and never the root
      // itself.
      LinearLayout searchTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchTitle == null) {
        break missingId;
      }

      id = R.id.tv_chatRoomTitle;
      TextView tvChatRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChatRoomTitle == null) {
        break missingId;
      }

      return new ItemSearchBinding((LinearLayout) rootView, searchTitle, tvChatRoomTitle);
    }
    // If searchTitle is absent, id still equals R.id.search_title, so that name is reported and
    // tv_chatRoomTitle is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
