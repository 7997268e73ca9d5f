/*
 * Binds the item_group_owner_recomend layout to nine typed fields. These are a head image, four
 * texts, a group-invite text, two nested LinearLayouts and the root LinearLayout, which doubles as
 * friendVerifyItemLl. inflate builds the tree and hands its root to bind. bind searches for each
 * other child by id in a fixed order and creates the instance only when every one exists.
 * Otherwise it throws with the resource name of the first missing id.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

public final class ItemGroupOwnerRecomendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contactitemLayout;

  @NonNull
  public final LinearLayout friendVerifyItemLl;

  @NonNull
  public final TextView itemAddBtn;

  /**
   * Typed as a plain ImageView, so any ImageView subclass declared under item_head_icon in this
   * layout is accepted.
   */
  @NonNull
  public final ImageView itemHeadIcon;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemReason;

  @NonNull
  public final TextView itemState;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvGroupInvite;

  private ItemGroupOwnerRecomendBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contactitemLayout, @NonNull LinearLayout friendVerifyItemLl,
      @NonNull TextView itemAddBtn, @NonNull ImageView itemHeadIcon, @NonNull TextView itemName,
      @NonNull TextView itemReason, @NonNull TextView itemState,
      @NonNull LinearLayout titleLayout, @NonNull TextView tvGroupInvite) {
    this.rootView = rootView;
    this.contactitemLayout = contactitemLayout;
    this.friendVerifyItemLl = friendVerifyItemLl;
    this.itemAddBtn = itemAddBtn;
    this.itemHeadIcon = itemHeadIcon;
    this.itemName = itemName;
    this.itemReason = itemReason;
    this.itemState = itemState;
    this.titleLayout = titleLayout;
    this.tvGroupInvite = tvGroupInvite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupOwnerRecomendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupOwnerRecomendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate without attaching, then add manually; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_group_owner_recomend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupOwnerRecomendBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with its id kept for the error message.
    int id;
    // Each id is stored before its search. If tv_groupInvite is the only missing view, all six
    // earlier lookups pass and the message names tv_groupInvite.
    missingId: {
      id = R.id.contactitem_layout;
      LinearLayout contactitemLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactitemLayout == null) {
        break missingId;
      }

      // No lookup: the root itself fills this field, and the cast throws ClassCastException if the
      // layout's top view is not a LinearLayout.
      LinearLayout friendVerifyItemLl = (LinearLayout) rootView;

      id = R.id.item_add_btn;
      TextView itemAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemAddBtn == null) {
        break missingId;
      }

      id = R.id.item_head_icon;
      ImageView itemHeadIcon = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_groupInvite;
      TextView tvGroupInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupInvite == null) {
        break missingId;
      }

      // Reached only after seven successful lookups; rootView and friendVerifyItemLl are the same
      // view.
      return new ItemGroupOwnerRecomendBinding((LinearLayout) rootView, contactitemLayout,
          friendVerifyItemLl, itemAddBtn, itemHeadIcon, itemName, itemReason, itemState,
          titleLayout, tvGroupInvite);
    }
    // getResourceName gives a package:type/entry string for the id left by the failed step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
