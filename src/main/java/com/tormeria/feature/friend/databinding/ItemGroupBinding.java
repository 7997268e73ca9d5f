/*
 * Binds the item_group layout, a LinearLayout holding two images and a name text, to three typed
 * fields. inflate builds the view tree and passes its root to bind. bind finds each child by id
 * and creates the instance only if all three exist; otherwise it throws an exception naming the
 * first missing id.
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

public final class ItemGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView gridAvatar;

  @NonNull
  public final ImageView gridDeleteIcon;

  @NonNull
  public final TextView gridName;

  private ItemGroupBinding(@NonNull LinearLayout rootView, @NonNull ImageView gridAvatar,
      @NonNull ImageView gridDeleteIcon, @NonNull TextView gridName) {
    this.rootView = rootView;
    this.gridAvatar = gridAvatar;
    this.gridDeleteIcon = gridDeleteIcon;
    this.gridName = gridName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it after
    // the inflate.
    View root = inflater.inflate(R.layout.item_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with its id kept for the error message.
    int id;
    // If grid_delete_icon is missing, id still holds its value when the block breaks, so the
    // message names grid_delete_icon and grid_name is never searched.
    missingId: {
      id = R.id.grid_avatar;
      ImageView gridAvatar = ViewBindings.findChildViewById(rootView, id);
      if (gridAvatar == null) {
        break missingId;
      }

      id = R.id.grid_delete_icon;
      ImageView gridDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (gridDeleteIcon == null) {
        break missingId;
      }

      id = R.id.grid_name;
      TextView gridName = ViewBindings.findChildViewById(rootView, id);
      if (gridName == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other type fails here
      // with ClassCastException.
      return new ItemGroupBinding((LinearLayout) rootView, gridAvatar, gridDeleteIcon, gridName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
