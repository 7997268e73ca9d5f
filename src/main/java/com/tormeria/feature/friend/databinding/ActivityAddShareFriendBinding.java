/*
 * Holds typed references to the views of the add-share-friend layout so callers reach them without
 * repeated id lookups. A caller either uses inflate, which always hands the new root to bind, or
 * passes an already inflated root straight to bind. bind finds six views below the root in a fixed
 * order and throws on the first absent one, so a returned instance has every field set. getRoot
 * returns the ConstraintLayout root for use as a content view or child.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.friend.R;

public final class ActivityAddShareFriendBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot; bind casts to it,
   * so the layout root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivAddShareNewFriendUserAvatar;

  @NonNull
  public final MyTitleBar topBarAddShareFriend;

  @NonNull
  public final AppCompatTextView tvAddShareNewFriendUserCode;

  @NonNull
  public final AppCompatTextView tvAddShareNewFriendUserName;

  @NonNull
  public final AppCompatTextView tvBtnAddShareFriend;

  @NonNull
  public final View viewAddShareNewFriendGroup;

  private ActivityAddShareFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivAddShareNewFriendUserAvatar,
      @NonNull MyTitleBar topBarAddShareFriend, @NonNull AppCompatTextView tvAddShareNewFriendUserCode,
      @NonNull AppCompatTextView tvAddShareNewFriendUserName,
      @NonNull AppCompatTextView tvBtnAddShareFriend, @NonNull View viewAddShareNewFriendGroup) {
    this.rootView = rootView;
    this.ivAddShareNewFriendUserAvatar = ivAddShareNewFriendUserAvatar;
    this.topBarAddShareFriend = topBarAddShareFriend;
    this.tvAddShareNewFriendUserCode = tvAddShareNewFriendUserCode;
    this.tvAddShareNewFriendUserName = tvAddShareNewFriendUserName;
    this.tvBtnAddShareFriend = tvBtnAddShareFriend;
    this.viewAddShareNewFriendGroup = viewAddShareNewFriendGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddShareFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddShareFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to build matching LayoutParams, never attaching here, so bind
    // always receives the layout root itself and not parent.
    View root = inflater.inflate(R.layout.activity_add_share_friend, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddShareFriendBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order, so with several views missing the error names only the
      // first, for example the avatar id before the title bar.
      id = R.id.iv_add_share_new_friend_user_avatar;
      ShapeableImageView ivAddShareNewFriendUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAddShareNewFriendUserAvatar == null) {
        break missingId;
      }

      id = R.id.top_bar_add_share_friend;
      MyTitleBar topBarAddShareFriend = ViewBindings.findChildViewById(rootView, id);
      if (topBarAddShareFriend == null) {
        break missingId;
      }

      id = R.id.tv_add_share_new_friend_user_code;
      AppCompatTextView tvAddShareNewFriendUserCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAddShareNewFriendUserCode == null) {
        break missingId;
      }

      id = R.id.tv_add_share_new_friend_user_name;
      AppCompatTextView tvAddShareNewFriendUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvAddShareNewFriendUserName == null) {
        break missingId;
      }

      id = R.id.tv_btn_add_share_friend;
      AppCompatTextView tvBtnAddShareFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnAddShareFriend == null) {
        break missingId;
      }

      id = R.id.view_add_share_new_friend_group;
      View viewAddShareNewFriendGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewAddShareNewFriendGroup == null) {
        break missingId;
      }

      // The cast comes only after every lookup has succeeded; a root of another type then raises
      // ClassCastException instead of the missing-view error.
      return new ActivityAddShareFriendBinding((ConstraintLayout) rootView,
          ivAddShareNewFriendUserAvatar, topBarAddShareFriend, tvAddShareNewFriendUserCode,
          tvAddShareNewFriendUserName, tvBtnAddShareFriend, viewAddShareNewFriendGroup);
    }
    // id still holds the last id tried, which is the one that returned null; getResourceName turns
    // it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
