/*
 * Binds the item_filter_friend_list layout, giving typed access to an ImageFilterView image, a
 * name text view and a line view. bind finds the three views below the LinearLayout root and
 * returns them in a binding, or throws naming the first one that is absent. The inflate overloads
 * create the row and route it through bind.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

public final class ItemFilterFriendListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView itemAivFriendImage;

  @NonNull
  public final TextView itemTvFriendNameSingle;

  /**
   * Typed as plain View, so any widget with id line_view satisfies the lookup; only its presence
   * is checked.
   */
  @NonNull
  public final View lineView;

  private ItemFilterFriendListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageFilterView itemAivFriendImage, @NonNull TextView itemTvFriendNameSingle,
      @NonNull View lineView) {
    this.rootView = rootView;
    this.itemAivFriendImage = itemAivFriendImage;
    this.itemTvFriendNameSingle = itemTvFriendNameSingle;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params during inflation; addView runs only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_filter_friend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterFriendListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Checked in order image, name, line; if the name and line views are both absent, the error
      // names item_tv_friend_name_single.
      id = R.id.item_aiv_friend_image;
      ImageFilterView itemAivFriendImage = ViewBindings.findChildViewById(rootView, id);
      if (itemAivFriendImage == null) {
        break missingId;
      }

      id = R.id.item_tv_friend_name_single;
      TextView itemTvFriendNameSingle = ViewBindings.findChildViewById(rootView, id);
      if (itemTvFriendNameSingle == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // Every view passed here has been checked non-null; the root itself must be a LinearLayout
      // for the cast.
      return new ItemFilterFriendListBinding((LinearLayout) rootView, itemAivFriendImage,
          itemTvFriendNameSingle, lineView);
    }
    // id still holds the id whose lookup failed, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
