/*
 * Inflates or wraps the friend_item layout and holds typed references to its five required child
 * views under a LinearLayout root. Both inflate overloads end in bind, which looks each child up
 * by id and throws NullPointerException naming the first one it cannot find. A binding object
 * therefore exists only when all five views are present. Callers then read the public final fields
 * instead of searching the view tree again, and those references never change after construction.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

import jiguang.chat.utils.photochoose.SelectableRoundedImageView;

public final class FriendItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView friendId;

  @NonNull
  public final SelectableRoundedImageView friendPhoto;

  @NonNull
  public final LinearLayout frienditem;

  @NonNull
  public final TextView friendname;

  @NonNull
  public final CheckBox selectedCb;

  private FriendItemBinding(@NonNull LinearLayout rootView, @NonNull TextView friendId,
      @NonNull SelectableRoundedImageView friendPhoto, @NonNull LinearLayout frienditem,
      @NonNull TextView friendname, @NonNull CheckBox selectedCb) {
    this.rootView = rootView;
    this.friendId = friendId;
    this.friendPhoto = friendPhoto;
    this.frienditem = frienditem;
    this.friendname = friendname;
    this.selectedCb = selectedCb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the root's layout attributes are not turned
   * into LayoutParams and the caller must add the view to a container itself.
   */
  @NonNull
  public static FriendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attach false lets the root's layout attributes resolve
    // against the parent's LayoutParams; attaching is done by hand below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.friend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.friend_id;
      TextView friendId = ViewBindings.findChildViewById(rootView, id);
      if (friendId == null) {
        break missingId;
      }

      id = R.id.friend_photo;
      SelectableRoundedImageView friendPhoto = ViewBindings.findChildViewById(rootView, id);
      if (friendPhoto == null) {
        break missingId;
      }

      id = R.id.frienditem;
      LinearLayout frienditem = ViewBindings.findChildViewById(rootView, id);
      if (frienditem == null) {
        break missingId;
      }

      id = R.id.friendname;
      TextView friendname = ViewBindings.findChildViewById(rootView, id);
      if (friendname == null) {
        break missingId;
      }

      id = R.id.selected_cb;
      CheckBox selectedCb = ViewBindings.findChildViewById(rootView, id);
      if (selectedCb == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new FriendItemBinding((LinearLayout) rootView, friendId, friendPhoto, frienditem,
          friendname, selectedCb);
    }
    // Reached only through a break, so id holds the first missing view in lookup order: if
    // friend_photo and friendname are both absent, the message names friend_photo, in the
    // package:id/friend_photo form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
