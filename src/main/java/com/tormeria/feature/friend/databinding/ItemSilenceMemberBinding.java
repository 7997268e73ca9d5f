/*
 * Gives typed access to the item_silence_member layout, a LinearLayout root with an ImageView and
 * two TextViews. inflate builds the layout and passes its root to bind. bind resolves
 * iv_userAvatar, tv_delSilence and tv_userName in that order and either returns a fully set
 * binding or throws.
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

public final class ItemSilenceMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final TextView tvDelSilence;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private: construction goes through bind, so no field can be null.
   */
  private ItemSilenceMemberBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivUserAvatar, @NonNull TextView tvDelSilence,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivUserAvatar = ivUserAvatar;
    this.tvDelSilence = tvDelSilence;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSilenceMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSilenceMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself. The parent only shapes
    // its layout params, and attaching is done by addView below.
    View root = inflater.inflate(R.layout.item_silence_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSilenceMemberBinding bind(@NonNull View rootView) {
    // Resolves each required child in turn; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.iv_userAvatar;
      // Searches only below rootView, so an iv_userAvatar ID on the root itself would be reported
      // as missing.
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.tv_delSilence;
      TextView tvDelSilence = ViewBindings.findChildViewById(rootView, id);
      if (tvDelSilence == null) {
        break missingId;
      }

      id = R.id.tv_userName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise the cast throws ClassCastException after all
      // three lookups succeeded.
      return new ItemSilenceMemberBinding((LinearLayout) rootView, ivUserAvatar, tvDelSilence,
          tvUserName);
    }
    // When only tv_userName is absent, id equals R.id.tv_userName here, and getResourceName
    // expands it to package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
