/*
 * Inflates or wraps the header_list_group_member layout, with a LinearLayout root, and binds three
 * required children: an ImageView, a nested LinearLayout and a TextView. Inflation always goes
 * through bind, which resolves iv_ownerAvatar, ll_groupSearch and tv_ownerName in that order. If
 * one is absent, bind throws NullPointerException with the name of the first missing id. The
 * resulting fields are final and non-null.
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

public final class HeaderListGroupMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivOwnerAvatar;

  @NonNull
  public final LinearLayout llGroupSearch;

  @NonNull
  public final TextView tvOwnerName;

  private HeaderListGroupMemberBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivOwnerAvatar, @NonNull LinearLayout llGroupSearch,
      @NonNull TextView tvOwnerName) {
    this.rootView = rootView;
    this.ivOwnerAvatar = ivOwnerAvatar;
    this.llGroupSearch = llGroupSearch;
    this.tvOwnerName = tvOwnerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderListGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the root stays detached and its layout attributes are not turned
    // into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderListGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is done by the addView below, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.header_list_group_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderListGroupMemberBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_ownerAvatar;
      ImageView ivOwnerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivOwnerAvatar == null) {
        break missingId;
      }

      id = R.id.ll_groupSearch;
      LinearLayout llGroupSearch = ViewBindings.findChildViewById(rootView, id);
      if (llGroupSearch == null) {
        break missingId;
      }

      id = R.id.tv_ownerName;
      TextView tvOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new HeaderListGroupMemberBinding((LinearLayout) rootView, ivOwnerAvatar, llGroupSearch,
          tvOwnerName);
    }
    // Because the lookups run in a fixed order, a layout lacking both ll_groupSearch and
    // tv_ownerName reports ll_groupSearch, as package:id/ll_groupSearch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
