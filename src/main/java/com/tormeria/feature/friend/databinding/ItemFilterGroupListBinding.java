/*
 * Binds the item_filter_group_list layout to a SelectableRoundedImageView and a group-name text
 * view under a LinearLayout root. bind looks both up below the root and returns them in a binding,
 * or throws an error naming the first one that is absent. The inflate overloads create the row and
 * then call bind.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

import jiguang.chat.utils.photochoose.SelectableRoundedImageView;

public final class ItemFilterGroupListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SelectableRoundedImageView itemIvGroupImage;

  @NonNull
  public final TextView itemTvGroupNameSingle;

  private ItemFilterGroupListBinding(@NonNull LinearLayout rootView,
      @NonNull SelectableRoundedImageView itemIvGroupImage,
      @NonNull TextView itemTvGroupNameSingle) {
    this.rootView = rootView;
    this.itemIvGroupImage = itemIvGroupImage;
    this.itemTvGroupNameSingle = itemTvGroupNameSingle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no container layout params until it is added
    // elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only shapes layout params; when attachToParent is
    // true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_filter_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterGroupListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // The lookup is generic on the field type, so the view with this id must actually be a
      // SelectableRoundedImageView; otherwise the assignment fails with a cast error instead of
      // the missing-view error.
      id = R.id.item_iv_group_image;
      SelectableRoundedImageView itemIvGroupImage = ViewBindings.findChildViewById(rootView, id);
      if (itemIvGroupImage == null) {
        break missingId;
      }

      id = R.id.item_tv_group_name_single;
      TextView itemTvGroupNameSingle = ViewBindings.findChildViewById(rootView, id);
      if (itemTvGroupNameSingle == null) {
        break missingId;
      }

      // Both lookups succeeded here; the root must be a LinearLayout for this cast.
      return new ItemFilterGroupListBinding((LinearLayout) rootView, itemIvGroupImage,
          itemTvGroupNameSingle);
    }
    // The message names the id left in id, which is the first of the two lookups that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
