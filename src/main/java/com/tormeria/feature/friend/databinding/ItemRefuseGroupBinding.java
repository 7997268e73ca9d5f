/*
 * Gives typed, non-null access to the three children of the item_refuse_group layout, whose root
 * is a LinearLayout. An instance is made only through bind, directly or via inflate. bind checks
 * groupAvatar, groupName and refuseJoin in that order before building it.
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

public final class ItemRefuseGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView groupAvatar;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final TextView refuseJoin;

  /**
   * Private, so no instance exists unless bind found all three children.
   */
  private ItemRefuseGroupBinding(@NonNull LinearLayout rootView, @NonNull ImageView groupAvatar,
      @NonNull TextView groupName, @NonNull TextView refuseJoin) {
    this.rootView = rootView;
    this.groupAvatar = groupAvatar;
    this.groupName = groupName;
    this.refuseJoin = refuseJoin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRefuseGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRefuseGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back for bind; the parent, if any,
    // still supplies its layout params.
    View root = inflater.inflate(R.layout.item_refuse_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRefuseGroupBinding bind(@NonNull View rootView) {
    // Resolves each required child in turn; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.groupAvatar;
      ImageView groupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (groupAvatar == null) {
        break missingId;
      }

      id = R.id.groupName;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.refuseJoin;
      TextView refuseJoin = ViewBindings.findChildViewById(rootView, id);
      if (refuseJoin == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; other root types throw
      // ClassCastException.
      return new ItemRefuseGroupBinding((LinearLayout) rootView, groupAvatar, groupName,
          refuseJoin);
    }
    // id holds the lookup that failed, for example refuseJoin when the first two were found.
    // getResourceName expands it to package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
