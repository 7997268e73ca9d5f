/*
 * Binds the item_friend_contact layout, whose FrameLayout root holds an ImageFilterView head icon,
 * a selection image and a name text view. bind looks each one up below the root and returns them
 * in a binding, or throws an error naming the first absent id. The inflate overloads create the
 * view tree and then call bind.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

public final class ItemFriendContactBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageFilterView headIconIv;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView name;

  private ItemFriendContactBinding(@NonNull FrameLayout rootView,
      @NonNull ImageFilterView headIconIv, @NonNull ImageView ivSelect, @NonNull TextView name) {
    this.rootView = rootView;
    this.headIconIv = headIconIv;
    this.ivSelect = ivSelect;
    this.name = name;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; addView runs only when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_friend_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendContactBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Checks run head_icon_iv, ivSelect, name, so a layout missing both ivSelect and name
      // reports ivSelect. Mixed snake_case and camelCase ids must match the layout exactly.
      id = R.id.head_icon_iv;
      ImageFilterView headIconIv = ViewBindings.findChildViewById(rootView, id);
      if (headIconIv == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Reaching here means all three views were found; the cast requires a FrameLayout root.
      return new ItemFriendContactBinding((FrameLayout) rootView, headIconIv, ivSelect, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the resource name of the id that failed, taken from id before the throw.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
