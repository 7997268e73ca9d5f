/*
 * Inflates or wraps the friend_view_map_marker layout, a FrameLayout root holding a
 * ShapeableImageView and a TextView, and keeps both as final fields. Each inflate path ends in
 * bind, which checks ivHead first and tvAgo second. If either is missing, bind throws
 * NullPointerException with the resource name of the first one it cannot find.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.feature.friend.R;

public final class FriendViewMapMarkerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView ivHead;

  @NonNull
  public final TextView tvAgo;

  private FriendViewMapMarkerBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView ivHead, @NonNull TextView tvAgo) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.tvAgo = tvAgo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendViewMapMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout attributes are not applied as LayoutParams, and the view is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendViewMapMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to resolve layout params; the explicit addView below is the
    // only attachment, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.friend_view_map_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendViewMapMarkerBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.ivHead;
      ShapeableImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tvAgo;
      TextView tvAgo = ViewBindings.findChildViewById(rootView, id);
      if (tvAgo == null) {
        break missingId;
      }

      // Requires a FrameLayout root; any other root type throws ClassCastException.
      return new FriendViewMapMarkerBinding((FrameLayout) rootView, ivHead, tvAgo);
    }
    // If both children are missing, ivHead is reported because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
