/*
 * Gives typed access to the views of the activity_friend_info layout, whose root is a
 * FriendInfoView. The two inflate methods lead into bind, and bind can also take a root that is
 * already inflated. bind checks twelve child ids in a fixed order and throws at the first one
 * missing. The root is cast rather than looked up, so it is exposed twice, as getRoot and as
 * friendInfoView. All fields are set once by the private constructor and are never reassigned.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

import jiguang.chat.view.FriendInfoView;

public final class ActivityFriendInfoBinding implements ViewBinding {
  @NonNull
  private final FriendInfoView rootView;

  @NonNull
  public final Button btnGoToChat;

  /**
   * Comes from casting the root, not from a child lookup. ViewBindings.findChildViewById only
   * searches the root's descendants, so it would never match the root's own id.
   */
  @NonNull
  public final FriendInfoView friendInfoView;

  @NonNull
  public final ImageView ivFriendPhoto;

  @NonNull
  public final ImageView jmuiCommitBtn;

  @NonNull
  public final ImageView returnBtn;

  @NonNull
  public final RelativeLayout rlNickName;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private ActivityFriendInfoBinding(@NonNull FriendInfoView rootView, @NonNull Button btnGoToChat,
      @NonNull FriendInfoView friendInfoView, @NonNull ImageView ivFriendPhoto,
      @NonNull ImageView jmuiCommitBtn, @NonNull ImageView returnBtn,
      @NonNull RelativeLayout rlNickName, @NonNull TextView tvAddress, @NonNull TextView tvBirthday,
      @NonNull TextView tvGender, @NonNull TextView tvNick, @NonNull TextView tvNickName,
      @NonNull TextView tvSignature, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnGoToChat = btnGoToChat;
    this.friendInfoView = friendInfoView;
    this.ivFriendPhoto = ivFriendPhoto;
    this.jmuiCommitBtn = jmuiCommitBtn;
    this.returnBtn = returnBtn;
    this.rlNickName = rlNickName;
    this.tvAddress = tvAddress;
    this.tvBirthday = tvBirthday;
    this.tvGender = tvGender;
    this.tvNick = tvNick;
    this.tvNickName = tvNickName;
    this.tvSignature = tvSignature;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public FriendInfoView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, the same as inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that inflate returns the layout root rather than the parent,
    // which is what bind needs. Attaching is done afterwards. With attachToParent true, the parent
    // must not be null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_friend_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before every search so that, after any break, the code below reports the
      // right view. For example, if tv_gender is missing, the message names id/tv_gender, and
      // tv_nick and the rest are never looked up.
      id = R.id.btn_goToChat;
      Button btnGoToChat = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToChat == null) {
        break missingId;
      }

      // The cast has no null check because rootView is non-null. A root of any other type throws
      // ClassCastException here, before the remaining lookups run.
      FriendInfoView friendInfoView = (FriendInfoView) rootView;

      id = R.id.iv_friendPhoto;
      ImageView ivFriendPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivFriendPhoto == null) {
        break missingId;
      }

      id = R.id.jmui_commit_btn;
      ImageView jmuiCommitBtn = ViewBindings.findChildViewById(rootView, id);
      if (jmuiCommitBtn == null) {
        break missingId;
      }

      id = R.id.return_btn;
      ImageView returnBtn = ViewBindings.findChildViewById(rootView, id);
      if (returnBtn == null) {
        break missingId;
      }

      id = R.id.rl_nickName;
      RelativeLayout rlNickName = ViewBindings.findChildViewById(rootView, id);
      if (rlNickName == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_nickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_signature;
      TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvSignature == null) {
        break missingId;
      }

      id = R.id.tv_userName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as friendInfoView, because both name
      // the same view.
      return new ActivityFriendInfoBinding((FriendInfoView) rootView, btnGoToChat,
          friendInfoView, ivFriendPhoto, jmuiCommitBtn, returnBtn, rlNickName, tvAddress,
          tvBirthday, tvGender, tvNick, tvNickName, tvSignature, tvUserName);
    }
    // The message is built from the id's resource name, such as package:id/tv_address, rather than
    // from the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
