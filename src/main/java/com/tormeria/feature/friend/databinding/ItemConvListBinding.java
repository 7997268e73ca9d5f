/*
 * Wraps the item_conv_list layout, whose root is a SwipeMenuLayout, and exposes thirteen views as
 * final fields: twelve children found by id, plus the root itself as swpLayout. inflate inflates
 * the layout detached, optionally attaches it, and calls bind. bind looks up each child in a fixed
 * order and builds the binding only after all twelve lookups succeed. The first missing id ends it
 * with a NullPointerException naming that id. getRoot and swpLayout return the same
 * SwipeMenuLayout instance.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

import com.tormeria.commonui.view.SwipeMenuLayout;

public final class ItemConvListBinding implements ViewBinding {
  /**
   * Holds the same object as swpLayout; it is kept private and returned by getRoot.
   */
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView convItemName;

  @NonNull
  public final ImageView ivConvListSendFail;

  @NonNull
  public final ImageView ivGroupBlocked;

  @NonNull
  public final TextView msgItemContent;

  @NonNull
  public final TextView msgItemDate;

  @NonNull
  public final ImageFilterView msgItemHeadIcon;

  @NonNull
  public final ImageView newGroupMsgDisturb;

  @NonNull
  public final ImageView newMsgDisturb;

  @NonNull
  public final TextView newMsgNumber;

  /**
   * Aliases the root rather than a child, so it is never null and needs no id lookup.
   */
  @NonNull
  public final SwipeMenuLayout swpLayout;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView tvDelete;

  /**
   * Receives the root twice, as rootView and as swpLayout, so both fields refer to one view.
   */
  private ItemConvListBinding(@NonNull SwipeMenuLayout rootView, @NonNull RelativeLayout content,
      @NonNull TextView convItemName, @NonNull ImageView ivConvListSendFail,
      @NonNull ImageView ivGroupBlocked, @NonNull TextView msgItemContent,
      @NonNull TextView msgItemDate, @NonNull ImageFilterView msgItemHeadIcon,
      @NonNull ImageView newGroupMsgDisturb, @NonNull ImageView newMsgDisturb,
      @NonNull TextView newMsgNumber, @NonNull SwipeMenuLayout swpLayout,
      @NonNull ConstraintLayout titleLayout, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.content = content;
    this.convItemName = convItemName;
    this.ivConvListSendFail = ivConvListSendFail;
    this.ivGroupBlocked = ivGroupBlocked;
    this.msgItemContent = msgItemContent;
    this.msgItemDate = msgItemDate;
    this.msgItemHeadIcon = msgItemHeadIcon;
    this.newGroupMsgDisturb = newGroupMsgDisturb;
    this.newMsgDisturb = newMsgDisturb;
    this.newMsgNumber = newMsgNumber;
    this.swpLayout = swpLayout;
    this.titleLayout = titleLayout;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConvListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConvListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the SwipeMenuLayout root instead of parent, so bind's
    // cast to SwipeMenuLayout holds.
    View root = inflater.inflate(R.layout.item_conv_list, parent, false);
    // Attaching by hand requires a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConvListBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run from content through new_msg_number, then title_layout and tv_delete; any null
    // breaks out with id on that view.
    missingId: {
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.conv_item_name;
      TextView convItemName = ViewBindings.findChildViewById(rootView, id);
      if (convItemName == null) {
        break missingId;
      }

      id = R.id.iv_convListSendFail;
      ImageView ivConvListSendFail = ViewBindings.findChildViewById(rootView, id);
      if (ivConvListSendFail == null) {
        break missingId;
      }

      id = R.id.iv_groupBlocked;
      ImageView ivGroupBlocked = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupBlocked == null) {
        break missingId;
      }

      id = R.id.msg_item_content;
      TextView msgItemContent = ViewBindings.findChildViewById(rootView, id);
      if (msgItemContent == null) {
        break missingId;
      }

      id = R.id.msg_item_date;
      TextView msgItemDate = ViewBindings.findChildViewById(rootView, id);
      if (msgItemDate == null) {
        break missingId;
      }

      id = R.id.msg_item_head_icon;
      ImageFilterView msgItemHeadIcon = ViewBindings.findChildViewById(rootView, id);
      if (msgItemHeadIcon == null) {
        break missingId;
      }

      id = R.id.new_group_msg_disturb;
      ImageView newGroupMsgDisturb = ViewBindings.findChildViewById(rootView, id);
      if (newGroupMsgDisturb == null) {
        break missingId;
      }

      id = R.id.new_msg_disturb;
      ImageView newMsgDisturb = ViewBindings.findChildViewById(rootView, id);
      if (newMsgDisturb == null) {
        break missingId;
      }

      id = R.id.new_msg_number;
      TextView newMsgNumber = ViewBindings.findChildViewById(rootView, id);
      if (newMsgNumber == null) {
        break missingId;
      }

      // The root is cast here and not looked up, so id is left unchanged and no break is possible
      // at this step.
      SwipeMenuLayout swpLayout = (SwipeMenuLayout) rootView;

      // id must be reassigned before this search so that a failure reports title_layout and not
      // new_msg_number.
      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // Both the first and the twelfth argument come from rootView, which must be a
      // SwipeMenuLayout for either cast to work.
      return new ItemConvListBinding((SwipeMenuLayout) rootView, content, convItemName,
          ivConvListSendFail, ivGroupBlocked, msgItemContent, msgItemDate, msgItemHeadIcon,
          newGroupMsgDisturb, newMsgDisturb, newMsgNumber, swpLayout, titleLayout, tvDelete);
    }
    // id still holds the first id whose lookup failed, and its resource name becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
