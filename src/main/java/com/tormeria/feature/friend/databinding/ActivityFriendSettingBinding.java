/*
 * Wraps the activity_friend_setting layout in an object that holds typed references to its views.
 * inflate builds the view tree and passes its root to bind. bind finds each required child by id
 * and stops with a NullPointerException at the first one that is absent. Otherwise it hands the
 * root and children to the private constructor, so every public field of a returned binding is
 * non-null and never changes.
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

import jiguang.chat.view.SlipButton;

public final class ActivityFriendSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlipButton btnAddBlackList;

  @NonNull
  public final Button btnDeleteFriend;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final RelativeLayout rlBusiness;

  @NonNull
  public final RelativeLayout setNoteName;

  @NonNull
  public final TextView tvNoteName;

  private ActivityFriendSettingBinding(@NonNull LinearLayout rootView,
      @NonNull SlipButton btnAddBlackList, @NonNull Button btnDeleteFriend, @NonNull ImageView iv,
      @NonNull RelativeLayout rlBusiness, @NonNull RelativeLayout setNoteName,
      @NonNull TextView tvNoteName) {
    this.rootView = rootView;
    this.btnAddBlackList = btnAddBlackList;
    this.btnDeleteFriend = btnDeleteFriend;
    this.iv = iv;
    this.rlBusiness = rlBusiness;
    this.setNoteName = setNoteName;
    this.tvNoteName = tvNoteName;
  }

  /**
   * Returns LinearLayout rather than View, so callers can use the root without a cast, for example
   * in setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout parameters from it. false makes
    // inflate return the layout's own root, which bind needs, instead of the parent.
    View root = inflater.inflate(R.layout.activity_friend_setting, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendSettingBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the id that was not found.
    int id;
    missingId: {
      // Ids are checked in this order, so when several are absent the earliest is reported. If
      // btn_deleteFriend and tv_noteName are both missing, the message names btn_deleteFriend.
      id = R.id.btn_addBlackList;
      SlipButton btnAddBlackList = ViewBindings.findChildViewById(rootView, id);
      if (btnAddBlackList == null) {
        break missingId;
      }

      id = R.id.btn_deleteFriend;
      Button btnDeleteFriend = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteFriend == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.rl_business;
      RelativeLayout rlBusiness = ViewBindings.findChildViewById(rootView, id);
      if (rlBusiness == null) {
        break missingId;
      }

      id = R.id.setNoteName;
      RelativeLayout setNoteName = ViewBindings.findChildViewById(rootView, id);
      if (setNoteName == null) {
        break missingId;
      }

      id = R.id.tv_noteName;
      TextView tvNoteName = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteName == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityFriendSettingBinding((LinearLayout) rootView, btnAddBlackList,
          btnDeleteFriend, iv, rlBusiness, setNoteName, tvNoteName);
    }
    // id still holds the lookup that failed, and getResourceName turns it into the readable name
    // shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
