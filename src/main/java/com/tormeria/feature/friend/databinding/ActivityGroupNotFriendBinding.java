/*
 * Holds typed references to the fifteen required child views of the activity_group_not_friend
 * layout: two buttons, three image views, two containers and eight text views. inflate creates the
 * tree and calls bind. bind looks up every child by id in a fixed sequence. The first failed
 * lookup aborts with a NullPointerException naming that id. When all succeed, the views go to the
 * private constructor, so each public field of a returned binding is non-null.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

public final class ActivityGroupNotFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddFriend;

  @NonNull
  public final Button btnSendMessage;

  @NonNull
  public final ImageView ivFriendPhoto;

  @NonNull
  public final ImageView ivMore;

  /**
   * A LinearLayout child found by id, separate from the LinearLayout that is the root.
   */
  @NonNull
  public final LinearLayout llAdditional;

  @NonNull
  public final ImageView returnBtn;

  @NonNull
  public final RelativeLayout rlNickName;

  @NonNull
  public final TextView tvAdditionalMsg;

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
  public final TextView tvSign;

  @NonNull
  public final TextView tvUserName;

  /**
   * Eight parameters share the TextView type and are matched by position. Swapping two of them
   * here or in bind still compiles but binds the wrong view to a field.
   */
  private ActivityGroupNotFriendBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAddFriend, @NonNull Button btnSendMessage, @NonNull ImageView ivFriendPhoto,
      @NonNull ImageView ivMore, @NonNull LinearLayout llAdditional,
      @NonNull ImageView returnBtn, @NonNull RelativeLayout rlNickName,
      @NonNull TextView tvAdditionalMsg, @NonNull TextView tvAddress, @NonNull TextView tvBirthday,
      @NonNull TextView tvGender, @NonNull TextView tvNick, @NonNull TextView tvNickName,
      @NonNull TextView tvSign, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnAddFriend = btnAddFriend;
    this.btnSendMessage = btnSendMessage;
    this.ivFriendPhoto = ivFriendPhoto;
    this.ivMore = ivMore;
    this.llAdditional = llAdditional;
    this.returnBtn = returnBtn;
    this.rlNickName = rlNickName;
    this.tvAdditionalMsg = tvAdditionalMsg;
    this.tvAddress = tvAddress;
    this.tvBirthday = tvBirthday;
    this.tvGender = tvGender;
    this.tvNick = tvNick;
    this.tvNickName = tvNickName;
    this.tvSign = tvSign;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupNotFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupNotFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root itself, which bind needs. Attaching happens only through
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_group_not_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupNotFriendBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the id that was not found.
    int id;
    missingId: {
      // Fifteen lookups run in this order, and the first failure ends bind. If iv_more and tv_sign
      // are both missing, the message names iv_more.
      id = R.id.btn_add_friend;
      Button btnAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFriend == null) {
        break missingId;
      }

      id = R.id.btn_send_message;
      Button btnSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMessage == null) {
        break missingId;
      }

      id = R.id.iv_friendPhoto;
      ImageView ivFriendPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivFriendPhoto == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll_additional;
      LinearLayout llAdditional = ViewBindings.findChildViewById(rootView, id);
      if (llAdditional == null) {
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

      id = R.id.tv_additionalMsg;
      TextView tvAdditionalMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalMsg == null) {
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

      // tv_nickName is a different id from tv_nick, and each must resolve to its own view.
      id = R.id.tv_nickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_userName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Arguments follow the constructor's order exactly. The root must be a LinearLayout for the
      // cast to succeed.
      return new ActivityGroupNotFriendBinding((LinearLayout) rootView, btnAddFriend,
          btnSendMessage, ivFriendPhoto, ivMore, llAdditional, returnBtn, rlNickName,
          tvAdditionalMsg, tvAddress, tvBirthday, tvGender, tvNick, tvNickName, tvSign, tvUserName);
    }
    // id holds the failed lookup, which getResourceName turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
