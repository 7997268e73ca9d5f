/*
 * Binds the item_friend_recomend layout to typed view fields. inflate builds the view tree and
 * hands its root to bind. bind looks up each required child by id and, only when all are found,
 * stores them in a new immutable instance. The root LinearLayout is also exposed as
 * friendVerifyItemLl, and swpLayout is the project's SwipeMenuLayout found among its descendants.
 * The constructor is private, so instances come only from inflate or bind, and a missing child
 * aborts with an exception naming its id.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

import jiguang.chat.utils.photochoose.SelectableRoundedImageView;
import com.tormeria.commonui.view.SwipeMenuLayout;

public final class ItemFriendRecomendBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which returns it typed as LinearLayout rather than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout avatarContainer;

  @NonNull
  public final LinearLayout contactitemLayout;

  @NonNull
  public final LinearLayout friendVerifyItemLl;

  @NonNull
  public final TextView itemAddBtn;

  @NonNull
  public final SelectableRoundedImageView itemHeadIcon;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemReason;

  @NonNull
  public final TextView itemState;

  @NonNull
  public final LinearLayout layoutBack;

  @NonNull
  public final SwipeMenuLayout swpLayout;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView txtDel;

  private ItemFriendRecomendBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout avatarContainer, @NonNull LinearLayout contactitemLayout,
      @NonNull LinearLayout friendVerifyItemLl, @NonNull TextView itemAddBtn,
      @NonNull SelectableRoundedImageView itemHeadIcon, @NonNull TextView itemName,
      @NonNull TextView itemReason, @NonNull TextView itemState, @NonNull LinearLayout layoutBack,
      @NonNull SwipeMenuLayout swpLayout, @NonNull LinearLayout titleLayout,
      @NonNull TextView txtDel) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.contactitemLayout = contactitemLayout;
    this.friendVerifyItemLl = friendVerifyItemLl;
    this.itemAddBtn = itemAddBtn;
    this.itemHeadIcon = itemHeadIcon;
    this.itemName = itemName;
    this.itemReason = itemReason;
    this.itemState = itemState;
    this.layoutBack = layoutBack;
    this.swpLayout = swpLayout;
    this.titleLayout = titleLayout;
    this.txtDel = txtDel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendRecomendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached, so
    // the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendRecomendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false lets the parent supply the root's
    // layout parameters while the add is deferred. When attachToParent is true, parent must be
    // non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.item_friend_recomend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendRecomendBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with its id kept for the error message.
    int id;
    // Each step stores its id before searching, so on a break id holds the first missing view in
    // this order. If item_add_btn is absent, avatar_container and contactitem_layout have already
    // passed and the message names item_add_btn.
    missingId: {
      id = R.id.avatar_container;
      RelativeLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.contactitem_layout;
      LinearLayout contactitemLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactitemLayout == null) {
        break missingId;
      }

      // No lookup: the root view itself fills this field, so this step cannot break out of the
      // block.
      LinearLayout friendVerifyItemLl = (LinearLayout) rootView;

      id = R.id.item_add_btn;
      TextView itemAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemAddBtn == null) {
        break missingId;
      }

      id = R.id.item_head_icon;
      SelectableRoundedImageView itemHeadIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemHeadIcon == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_reason;
      TextView itemReason = ViewBindings.findChildViewById(rootView, id);
      if (itemReason == null) {
        break missingId;
      }

      id = R.id.item_state;
      TextView itemState = ViewBindings.findChildViewById(rootView, id);
      if (itemState == null) {
        break missingId;
      }

      id = R.id.layout_back;
      LinearLayout layoutBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutBack == null) {
        break missingId;
      }

      id = R.id.swp_layout;
      // The lookup result is cast on assignment, so a view of another class under swp_layout
      // throws ClassCastException instead of taking the missing-id path.
      SwipeMenuLayout swpLayout = ViewBindings.findChildViewById(rootView, id);
      if (swpLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.txt_del;
      TextView txtDel = ViewBindings.findChildViewById(rootView, id);
      if (txtDel == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The root is passed twice, as rootView and
      // as friendVerifyItemLl.
      return new ItemFriendRecomendBinding((LinearLayout) rootView, avatarContainer,
          contactitemLayout, friendVerifyItemLl, itemAddBtn, itemHeadIcon, itemName, itemReason,
          itemState, layoutBack, swpLayout, titleLayout, txtDel);
    }
    // getResourceName turns the numeric id into a package:type/entry string, so the message names
    // the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
