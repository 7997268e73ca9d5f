/*
 * Binds the verification_friend layout, exposing its ListView on top of a LinearLayout root.
 * inflate creates the tree and hands it to bind, which requires a view with id
 * friend_recommend_list_view. If that view is absent, bind throws a NullPointerException carrying
 * the id's resource name instead of returning a partial binding.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

public final class VerificationFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView friendRecommendListView;

  private VerificationFriendBinding(@NonNull LinearLayout rootView,
      @NonNull ListView friendRecommendListView) {
    this.rootView = rootView;
    this.friendRecommendListView = friendRecommendListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerificationFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerificationFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent lends layout params only; addView below attaches it and
    // needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.verification_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerificationFriendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A single required lookup: id keeps this value at the break, so the error always names
      // friend_recommend_list_view.
      id = R.id.friend_recommend_list_view;
      ListView friendRecommendListView = ViewBindings.findChildViewById(rootView, id);
      if (friendRecommendListView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a LinearLayout.
      return new VerificationFriendBinding((LinearLayout) rootView, friendRecommendListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
