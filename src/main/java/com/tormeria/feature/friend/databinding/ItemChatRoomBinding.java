/*
 * Wraps the item_chat_room layout, holding an ImageView and two TextViews under a LinearLayout
 * root. Both inflate methods inflate the layout detached, attach it only on request, and hand the
 * root to bind. bind finds the three children by id in order and throws a NullPointerException
 * naming the first id it cannot find.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

public final class ItemChatRoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChatRoomAvatar;

  @NonNull
  public final TextView tvChatRoomContent;

  @NonNull
  public final TextView tvChatRoomName;

  /**
   * Fields are assigned once here and stay final; bind guarantees none of them is null.
   */
  private ItemChatRoomBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivChatRoomAvatar,
      @NonNull TextView tvChatRoomContent, @NonNull TextView tvChatRoomName) {
    this.rootView = rootView;
    this.ivChatRoomAvatar = ivChatRoomAvatar;
    this.tvChatRoomContent = tvChatRoomContent;
    this.tvChatRoomName = tvChatRoomName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the layout root the return value, whatever attachToParent says,
    // so bind always receives that root.
    View root = inflater.inflate(R.layout.item_chat_room, parent, false);
    // parent.addView needs a non-null parent, so true must never be paired with null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRoomBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // If both tv_chatRoomContent and tv_chatRoomName are missing, only tv_chatRoomContent is
    // reported, because it is checked first.
    missingId: {
      id = R.id.iv_chatRoomAvatar;
      ImageView ivChatRoomAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivChatRoomAvatar == null) {
        break missingId;
      }

      id = R.id.tv_chatRoomContent;
      TextView tvChatRoomContent = ViewBindings.findChildViewById(rootView, id);
      if (tvChatRoomContent == null) {
        break missingId;
      }

      id = R.id.tv_chatRoomName;
      TextView tvChatRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvChatRoomName == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; otherwise ClassCastException is thrown before any
      // binding exists.
      return new ItemChatRoomBinding((LinearLayout) rootView, ivChatRoomAvatar, tvChatRoomContent,
          tvChatRoomName);
    }
    // The resource name of the last id tried becomes the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
