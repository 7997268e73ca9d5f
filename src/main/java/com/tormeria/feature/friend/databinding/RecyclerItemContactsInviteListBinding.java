/*
 * Binds the contacts-invite row layout to typed fields. inflate builds the view tree and passes
 * its root to bind. bind finds the avatar image and three text views by id and keeps them in final
 * fields next to the ConstraintLayout root. Callers fill the row through those fields and use
 * getRoot() as the row view.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.feature.friend.R;

public final class RecyclerItemContactsInviteListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivContactsInviteItemAvatar;

  @NonNull
  public final AppCompatTextView tvBtnContactsInviteItemAction;

  @NonNull
  public final AppCompatTextView tvContactsInviteItemLinkName;

  @NonNull
  public final AppCompatTextView tvContactsInviteRegisterItemNickName;

  private RecyclerItemContactsInviteListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivContactsInviteItemAvatar,
      @NonNull AppCompatTextView tvBtnContactsInviteItemAction,
      @NonNull AppCompatTextView tvContactsInviteItemLinkName,
      @NonNull AppCompatTextView tvContactsInviteRegisterItemNickName) {
    this.rootView = rootView;
    this.ivContactsInviteItemAvatar = ivContactsInviteItemAvatar;
    this.tvBtnContactsInviteItemAction = tvBtnContactsInviteItemAction;
    this.tvContactsInviteItemLinkName = tvContactsInviteItemLinkName;
    this.tvContactsInviteRegisterItemNickName = tvContactsInviteRegisterItemNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemContactsInviteListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params declared on the row's root element are not applied, so
    // prefer the three-argument form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemContactsInviteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which the
    // cast in bind relies on, while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.recycler_item_contacts_invite_list, parent, false);
    if (attachToParent) {
      // Attaching happens here by hand, so parent must be non-null whenever attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemContactsInviteListBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labelled block to the error path. id is set before each
    // lookup, so it names the first absent view. For example, if the avatar resolves but the
    // action text does not, id holds tv_btn_contacts_invite_item_action.
    missingId: {
      id = R.id.iv_contacts_invite_item_avatar;
      ShapeableImageView ivContactsInviteItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivContactsInviteItemAvatar == null) {
        break missingId;
      }

      id = R.id.tv_btn_contacts_invite_item_action;
      AppCompatTextView tvBtnContactsInviteItemAction = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnContactsInviteItemAction == null) {
        break missingId;
      }

      id = R.id.tv_contacts_invite_item_link_name;
      AppCompatTextView tvContactsInviteItemLinkName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactsInviteItemLinkName == null) {
        break missingId;
      }

      id = R.id.tv_contacts_invite_register_item_nick_name;
      AppCompatTextView tvContactsInviteRegisterItemNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactsInviteRegisterItemNickName == null) {
        break missingId;
      }

      // Reached only when all four views were found, and the cast requires the layout's root
      // element to be a ConstraintLayout.
      return new RecyclerItemContactsInviteListBinding((ConstraintLayout) rootView,
          ivContactsInviteItemAvatar, tvBtnContactsInviteItemAction, tvContactsInviteItemLinkName,
          tvContactsInviteRegisterItemNickName);
    }
    // Converts the numeric id to its resource name so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
