/*
 * Binds the item_group_normal_recomend layout to a group avatar, three texts and the root
 * LinearLayout. The root is also exposed as llGroupNormal. inflate builds the tree and passes its
 * root to bind, which finds each remaining child by id. A missing child stops the build with an
 * exception that names its id.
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

public final class ItemGroupNormalRecomendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGroupAvatar;

  @NonNull
  public final LinearLayout llGroupNormal;

  @NonNull
  public final TextView tvApplyUser;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvInvite;

  private ItemGroupNormalRecomendBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivGroupAvatar, @NonNull LinearLayout llGroupNormal,
      @NonNull TextView tvApplyUser, @NonNull TextView tvGroupName, @NonNull TextView tvInvite) {
    this.rootView = rootView;
    this.ivGroupAvatar = ivGroupAvatar;
    this.llGroupNormal = llGroupNormal;
    this.tvApplyUser = tvApplyUser;
    this.tvGroupName = tvGroupName;
    this.tvInvite = tvInvite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupNormalRecomendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupNormalRecomendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_group_normal_recomend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupNormalRecomendBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with its id kept for the error message.
    int id;
    // Order is iv_groupAvatar, tv_applyUser, tv_groupName, tv_invite. If only tv_groupName is
    // missing, the first two pass and the message names tv_groupName.
    missingId: {
      id = R.id.iv_groupAvatar;
      ImageView ivGroupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupAvatar == null) {
        break missingId;
      }

      // No lookup: the root itself fills llGroupNormal, so this step never breaks out, but the
      // cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout llGroupNormal = (LinearLayout) rootView;

      id = R.id.tv_applyUser;
      TextView tvApplyUser = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyUser == null) {
        break missingId;
      }

      id = R.id.tv_groupName;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_invite;
      TextView tvInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvInvite == null) {
        break missingId;
      }

      // The root appears twice in the constructor call, as rootView and as llGroupNormal, so both
      // fields refer to the same view.
      return new ItemGroupNormalRecomendBinding((LinearLayout) rootView, ivGroupAvatar,
          llGroupNormal, tvApplyUser, tvGroupName, tvInvite);
    }
    // Converts the stored id to its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
