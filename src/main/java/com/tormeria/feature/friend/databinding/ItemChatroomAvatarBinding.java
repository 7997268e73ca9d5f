/*
 * Wraps the item_chatroom_avatar layout, holding its single ImageView child under a LinearLayout
 * root. inflate inflates the layout and passes it to bind. bind either finds that ImageView or
 * throws a NullPointerException naming its id.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

public final class ItemChatroomAvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView gridAvatar;

  /**
   * Called only after bind has found the grid_avatar view, so neither field can be null.
   */
  private ItemChatroomAvatarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView gridAvatar) {
    this.rootView = rootView;
    this.gridAvatar = gridAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatroomAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatroomAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root; attaching, if requested, is done below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chatroom_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatroomAvatarBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // With a single lookup, any break means grid_avatar was missing.
    missingId: {
      id = R.id.grid_avatar;
      ImageView gridAvatar = ViewBindings.findChildViewById(rootView, id);
      if (gridAvatar == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemChatroomAvatarBinding((LinearLayout) rootView, gridAvatar);
    }
    // Resolves the failing id to its package:type/entry name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
