/*
 * Wraps a badge layout whose LinearLayout root holds one TextView, tv_badge. Both inflate
 * overloads route through bind, which either returns a binding with tvBadge set or throws a
 * NullPointerException naming the missing id.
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

public final class LayoutFriendBnvBadgeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBadge;

  private LayoutFriendBnvBadgeViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBadge) {
    this.rootView = rootView;
    this.tvBadge = tvBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFriendBnvBadgeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFriendBnvBadgeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view by hand when requested, so the parent's layout
    // params apply while the caller decides on attachment.
    View root = inflater.inflate(R.layout.layout_friend_bnv_badge_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFriendBnvBadgeViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, a break can only leave id as R.id.tv_badge, so that is the only name
    // the exception below can carry.
    missingId: {
      id = R.id.tv_badge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; a different root type throws ClassCastException
      // here.
      return new LayoutFriendBnvBadgeViewBinding((LinearLayout) rootView, tvBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
