/*
 * Builds or wraps the R.layout.dialog_wechat_calls layout and keeps its LinearLayoutCompat root,
 * an AppCompatImageView and an AppCompatTextView. Callers either inflate it or pass an existing
 * tree to bind. Either way, bind must find iv_head and wechat_invite_tv before the private
 * constructor creates the object.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class DialogWechatCallsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as AppCompatImageView, so the view under R.id.iv_head must be one, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivHead;

  @NonNull
  public final AppCompatTextView wechatInviteTv;

  private DialogWechatCallsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivHead, @NonNull AppCompatTextView wechatInviteTv) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.wechatInviteTv = wechatInviteTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWechatCallsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWechatCallsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching waits for the check below.
    View root = inflater.inflate(R.layout.dialog_wechat_calls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWechatCallsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // There are two lookups, iv_head then wechat_invite_tv. If both views are missing, the message
    // names iv_head because the search stops at the first miss.
    missingId: {
      id = R.id.iv_head;
      AppCompatImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.wechat_invite_tv;
      AppCompatTextView wechatInviteTv = ViewBindings.findChildViewById(rootView, id);
      if (wechatInviteTv == null) {
        break missingId;
      }

      return new DialogWechatCallsBinding((LinearLayoutCompat) rootView, ivHead, wechatInviteTv);
    }
    // getResourceName returns the id in its full package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
