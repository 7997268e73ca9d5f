/*
 * Binds activity_j_friend_info, a ConstraintLayout root with fifteen required children: a send
 * text view, three ConstraintLayout rows, two ImageFilterView images, four Switch views, a
 * MyTitleBar and four text views. inflate passes the inflated root to bind, which looks the
 * children up one at a time in field order. It throws a NullPointerException naming the first
 * absent id, and no binding is built unless all fifteen are found.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.friend.R;

public final class ActivityJFriendInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a TextView, not a Button, so only TextView members are reachable through it.
   */
  @NonNull
  public final TextView btnSend;

  @NonNull
  public final ConstraintLayout clMute;

  @NonNull
  public final ConstraintLayout clRemark;

  @NonNull
  public final ConstraintLayout clSpecial;

  @NonNull
  public final ImageFilterView ivHead;

  @NonNull
  public final ImageFilterView ivOnLineState;

  @NonNull
  public final Switch switch01;

  @NonNull
  public final Switch switch02;

  @NonNull
  public final Switch switch03;

  @NonNull
  public final Switch switch04;

  @NonNull
  public final MyTitleBar titleBar;

  /**
   * Unlike the other text fields, this one is typed as AppCompatTextView.
   */
  @NonNull
  public final AppCompatTextView tvRemark;

  @NonNull
  public final TextView tvTip01;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserName;

  /**
   * Called only from bind once all fifteen lookups are non-null; it just stores the references.
   */
  private ActivityJFriendInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSend, @NonNull ConstraintLayout clMute,
      @NonNull ConstraintLayout clRemark, @NonNull ConstraintLayout clSpecial,
      @NonNull ImageFilterView ivHead, @NonNull ImageFilterView ivOnLineState,
      @NonNull Switch switch01, @NonNull Switch switch02, @NonNull Switch switch03,
      @NonNull Switch switch04, @NonNull MyTitleBar titleBar, @NonNull AppCompatTextView tvRemark,
      @NonNull TextView tvTip01, @NonNull TextView tvUserId, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.clMute = clMute;
    this.clRemark = clRemark;
    this.clSpecial = clSpecial;
    this.ivHead = ivHead;
    this.ivOnLineState = ivOnLineState;
    this.switch01 = switch01;
    this.switch02 = switch02;
    this.switch03 = switch03;
    this.switch04 = switch04;
    this.titleBar = titleBar;
    this.tvRemark = tvRemark;
    this.tvTip01 = tvTip01;
    this.tvUserId = tvUserId;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJFriendInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated detached and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJFriendInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then adds the view by hand if asked, so bind always sees the layout
    // root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_j_friend_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJFriendInfoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id to the error below.
    int id;
    // Suppose btnSend, clMute and clRemark are present but clSpecial is absent. The block exits at
    // clSpecial, the message names that id, and the later views, such as the switches, are never
    // searched.
    missingId: {
      id = R.id.btnSend;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.clMute;
      ConstraintLayout clMute = ViewBindings.findChildViewById(rootView, id);
      if (clMute == null) {
        break missingId;
      }

      id = R.id.clRemark;
      ConstraintLayout clRemark = ViewBindings.findChildViewById(rootView, id);
      if (clRemark == null) {
        break missingId;
      }

      id = R.id.clSpecial;
      ConstraintLayout clSpecial = ViewBindings.findChildViewById(rootView, id);
      if (clSpecial == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageFilterView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivOnLineState;
      ImageFilterView ivOnLineState = ViewBindings.findChildViewById(rootView, id);
      if (ivOnLineState == null) {
        break missingId;
      }

      id = R.id.switch01;
      Switch switch01 = ViewBindings.findChildViewById(rootView, id);
      if (switch01 == null) {
        break missingId;
      }

      id = R.id.switch02;
      Switch switch02 = ViewBindings.findChildViewById(rootView, id);
      if (switch02 == null) {
        break missingId;
      }

      id = R.id.switch03;
      Switch switch03 = ViewBindings.findChildViewById(rootView, id);
      if (switch03 == null) {
        break missingId;
      }

      id = R.id.switch04;
      Switch switch04 = ViewBindings.findChildViewById(rootView, id);
      if (switch04 == null) {
        break missingId;
      }

      id = R.id.titleBar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      AppCompatTextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvTip01;
      TextView tvTip01 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip01 == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here. A root of another type throws
      // ClassCastException after every lookup has already succeeded.
      return new ActivityJFriendInfoBinding((ConstraintLayout) rootView, btnSend, clMute, clRemark,
          clSpecial, ivHead, ivOnLineState, switch01, switch02, switch03, switch04, titleBar,
          tvRemark, tvTip01, tvUserId, tvUserName);
    }
    // getResourceName gives the id's full resource name in package:type/entry form, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
