/*
 * Gives typed access to fourteen children of an inflated ConstraintLayout layout: three
 * ConstraintLayout sections, an ImageFilterView, four Switch widgets, a title bar and five text
 * views. inflate produces the tree and always delegates to bind. bind resolves each child by ID
 * and constructs the binding only when every lookup succeeds. The binding holds nothing beyond
 * these final references and the root.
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

public final class ActivityAgreeFriendInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnFinish;

  @NonNull
  public final ConstraintLayout clMute;

  @NonNull
  public final ConstraintLayout clRemark;

  @NonNull
  public final ConstraintLayout clSpecial;

  @NonNull
  public final ImageFilterView ivHead;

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

  @NonNull
  public final AppCompatTextView tvRemark;

  @NonNull
  public final TextView tvTip01;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserName;

  private ActivityAgreeFriendInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnFinish, @NonNull ConstraintLayout clMute,
      @NonNull ConstraintLayout clRemark, @NonNull ConstraintLayout clSpecial,
      @NonNull ImageFilterView ivHead, @NonNull Switch switch01, @NonNull Switch switch02,
      @NonNull Switch switch03, @NonNull Switch switch04, @NonNull MyTitleBar titleBar,
      @NonNull AppCompatTextView tvRemark, @NonNull TextView tvTip01, @NonNull TextView tvUserId,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.clMute = clMute;
    this.clRemark = clRemark;
    this.clSpecial = clSpecial;
    this.ivHead = ivHead;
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
  public static ActivityAgreeFriendInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root receives no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgreeFriendInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so parent only supplies layout params. The attach happens
    // next and requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_agree_friend_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgreeFriendInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnFinish;
      TextView btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.clMute;
      // findChildViewById casts to the variable's type. A view with this ID but a different class
      // throws ClassCastException here rather than taking the missing-view path.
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

      // The four switches are told apart only by their numbered IDs. Each one is required, so
      // removing any of them from the layout makes bind throw.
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

      // The root is cast only after all fourteen lookups succeed, so a missing child is reported
      // before a non-ConstraintLayout root would cause ClassCastException.
      return new ActivityAgreeFriendInfoBinding((ConstraintLayout) rootView, btnFinish, clMute,
          clRemark, clSpecial, ivHead, switch01, switch02, switch03, switch04, titleBar, tvRemark,
          tvTip01, tvUserId, tvUserName);
    }
    // Reached only through a break, with id holding the first ID whose lookup returned null. When
    // several IDs are missing, the lookup order above decides which one appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
