/*
 * Gives typed access to the three required children of the activity_friend_share layout: a QR
 * image, a NestedScrollView and a MyTitleBar. inflate builds the tree and delegates to bind. bind
 * either returns a binding with all three views present or throws a NullPointerException naming
 * the first absent id.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.friend.R;

public final class ActivityFriendShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final MyTitleBar titleBar;

  private ActivityFriendShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivQr,
      @NonNull NestedScrollView nestedScrollView, @NonNull MyTitleBar titleBar) {
    this.rootView = rootView;
    this.ivQr = ivQr;
    this.nestedScrollView = nestedScrollView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root itself for bind. Attaching, when asked, is done separately and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_friend_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendShareBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the id that was not found.
    int id;
    missingId: {
      // Checked in the order ivQr, nestedScrollView, titleBar, and only the first missing id is
      // reported.
      id = R.id.ivQr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // findChildViewById casts without checking. If the view with this id is not a MyTitleBar,
      // ClassCastException is thrown at this assignment.
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast fails.
      return new ActivityFriendShareBinding((LinearLayout) rootView, ivQr, nestedScrollView,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
