/*
 * Binds the activity_friend_recommend layout, whose LinearLayout root holds one ListView. The
 * inflate methods inflate the root, attach it only on request, and pass it to bind.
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

public final class ActivityFriendRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView friendRecommendListView;

  private ActivityFriendRecommendBinding(@NonNull LinearLayout rootView,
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
  public static ActivityFriendRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_friend_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendRecommendBinding bind(@NonNull View rootView) {
    // With a single required view, the check throws directly and needs no labeled block. The
    // message names friend_recommend_list_view through getResourceName.
    int id = R.id.friend_recommend_list_view;
    ListView friendRecommendListView = ViewBindings.findChildViewById(rootView, id);
    if (friendRecommendListView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the layout root is not a LinearLayout.
    return new ActivityFriendRecommendBinding((LinearLayout) rootView, friendRecommendListView);
  }
}
