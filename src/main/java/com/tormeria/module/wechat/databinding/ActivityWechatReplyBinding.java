/*
 * Binds the views of the activity_wechat_reply layout to typed fields so callers need no repeated
 * lookups. Both inflate overloads build the view tree and pass it to bind. bind resolves eleven
 * child views by id in a fixed order and calls the private constructor only when all of them are
 * present. Otherwise it throws, naming the first absent id. Every field is final, so a binding
 * stays tied to the one tree it was built from.
 */
package com.tormeria.module.wechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.wechat.R;

public final class ActivityWechatReplyBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to this type only after every lookup succeeds,
   * so a root of another class fails with ClassCastException at that last step.
   */
  private final LinearLayoutCompat rootView;

  public final ConstraintLayout clQuickReply;

  public final AppCompatImageView ivDownloadState;

  public final AppCompatImageView ivIcon;

  public final AppCompatImageView ivNotify;

  public final AppCompatImageView ivQuickReply;

  public final View notifyLine;

  public final View quickReplyLine;

  public final View replyLine;

  public final Switch swtichReply;

  public final MyTitleBar titleBar;

  public final AppCompatTextView tvNotifyStatus;

  /**
   * Private so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityWechatReplyBinding(LinearLayoutCompat rootView,
      ConstraintLayout clQuickReply, AppCompatImageView ivDownloadState,
      AppCompatImageView ivIcon, AppCompatImageView ivNotify, AppCompatImageView ivQuickReply,
      View notifyLine, View quickReplyLine, View replyLine, Switch swtichReply,
      MyTitleBar titleBar, AppCompatTextView tvNotifyStatus) {
    this.rootView = rootView;
    this.clQuickReply = clQuickReply;
    this.ivDownloadState = ivDownloadState;
    this.ivIcon = ivIcon;
    this.ivNotify = ivNotify;
    this.ivQuickReply = ivQuickReply;
    this.notifyLine = notifyLine;
    this.quickReplyLine = quickReplyLine;
    this.replyLine = replyLine;
    this.swtichReply = swtichReply;
    this.titleBar = titleBar;
    this.tvNotifyStatus = tvNotifyStatus;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout attributes have no container to
   * be resolved against.
   */
  public static ActivityWechatReplyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attaching, and the view is added by hand afterwards, so bind
   * gets the same unattached-then-added root either way. When attachToParent is true, parent must
   * be non-null or addView throws.
   */
  public static ActivityWechatReplyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent, even without attaching, lets the inflater create layout parameters that
    // match that container.
    View root = inflater.inflate(R.layout.activity_wechat_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each required child is found with ViewBindings.findChildViewById, which searches below
   * rootView. id is assigned before every lookup, so when a null result breaks out of the labeled
   * block, id still holds the view that was missing.
   */
  public static ActivityWechatReplyBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cl_quick_reply;
      ConstraintLayout clQuickReply = ViewBindings.findChildViewById(rootView, id);
      if (clQuickReply == null) {
        break missingId;
      }

      id = R.id.iv_download_state;
      AppCompatImageView ivDownloadState = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadState == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_notify;
      AppCompatImageView ivNotify = ViewBindings.findChildViewById(rootView, id);
      if (ivNotify == null) {
        break missingId;
      }

      id = R.id.iv_quick_reply;
      AppCompatImageView ivQuickReply = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickReply == null) {
        break missingId;
      }

      id = R.id.notify_line;
      View notifyLine = ViewBindings.findChildViewById(rootView, id);
      if (notifyLine == null) {
        break missingId;
      }

      id = R.id.quick_reply_line;
      View quickReplyLine = ViewBindings.findChildViewById(rootView, id);
      if (quickReplyLine == null) {
        break missingId;
      }

      id = R.id.reply_line;
      View replyLine = ViewBindings.findChildViewById(rootView, id);
      if (replyLine == null) {
        break missingId;
      }

      id = R.id.swtich_reply;
      Switch swtichReply = ViewBindings.findChildViewById(rootView, id);
      if (swtichReply == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_notify_status;
      AppCompatTextView tvNotifyStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyStatus == null) {
        break missingId;
      }

      return new ActivityWechatReplyBinding((LinearLayoutCompat) rootView, clQuickReply,
          ivDownloadState, ivIcon, ivNotify, ivQuickReply, notifyLine, quickReplyLine, replyLine,
          swtichReply, titleBar, tvNotifyStatus);
    }
    // Reached only by a break. Example: with iv_icon absent, cl_quick_reply and iv_download_state
    // are found first, id holds R.id.iv_icon, and getResourceName turns it into the full
    // package:id/iv_icon name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
