package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import com.tormeria.howear.util.MyTopBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormeria.feature.friend.R;

/** Binds activity_friendshomeshare: its root and its views with ids. */
public final class ActivityFriendshomeshareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTopBar mTopBar;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final TextView tvBottomTip;

  @NonNull
  public final NestedScrollView mNestedScrollView;

  private ActivityFriendshomeshareBinding(@NonNull LinearLayout rootView, @NonNull MyTopBar mTopBar, @NonNull ImageView ivShare, @NonNull ImageView ivQr, @NonNull TextView tvBottomTip, @NonNull NestedScrollView mNestedScrollView) {
    this.rootView = rootView;
    this.mTopBar = mTopBar;
    this.ivShare = ivShare;
    this.ivQr = ivQr;
    this.tvBottomTip = tvBottomTip;
    this.mNestedScrollView = mNestedScrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendshomeshareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendshomeshareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_friendshomeshare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendshomeshareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mTopBar;
      MyTopBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_qr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.tv_bottomTip;
      TextView tvBottomTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTip == null) {
        break missingId;
      }

      id = R.id.mNestedScrollView;
      NestedScrollView mNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mNestedScrollView == null) {
        break missingId;
      }

      return new ActivityFriendshomeshareBinding((LinearLayout) rootView, mTopBar, ivShare, ivQr, tvBottomTip, mNestedScrollView);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
