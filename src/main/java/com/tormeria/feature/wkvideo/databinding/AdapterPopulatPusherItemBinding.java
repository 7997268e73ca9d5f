/*
 * Gives typed access to the five children of the pusher item layout under a ConstraintLayout root:
 * a close image, a shaped user image, and three AppCompatTextViews for a follow button,
 * tvUserJianjie and a user name. Both inflate overloads end in bind, which also works on a view
 * inflated elsewhere. bind checks the children in a fixed order and constructs the binding only
 * when all five are present.
 */
package com.tormeria.feature.wkvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.feature.wkvideo.R;

public final class AdapterPopulatPusherItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final ShapeableImageView ivUser;

  @NonNull
  public final AppCompatTextView tvFollowBtn;

  @NonNull
  public final AppCompatTextView tvUserJianjie;

  @NonNull
  public final AppCompatTextView tvUserName;

  private AdapterPopulatPusherItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView close, @NonNull ShapeableImageView ivUser,
      @NonNull AppCompatTextView tvFollowBtn, @NonNull AppCompatTextView tvUserJianjie,
      @NonNull AppCompatTextView tvUserName) {
    this.rootView = rootView;
    this.close = close;
    this.ivUser = ivUser;
    this.tvFollowBtn = tvFollowBtn;
    this.tvUserJianjie = tvUserJianjie;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPopulatPusherItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPopulatPusherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the result is the item root; with attachToParent true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.adapter_populat_pusher_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPopulatPusherItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is close, iv_user, tv_follow_btn, tv_user_jianjie, tv_user_name. A missing
    // tv_follow_btn, for instance, stops the search before the last two are tried and is the one
    // named in the error.
    missingId: {
      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.iv_user;
      ShapeableImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.tv_follow_btn;
      AppCompatTextView tvFollowBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowBtn == null) {
        break missingId;
      }

      id = R.id.tv_user_jianjie;
      AppCompatTextView tvUserJianjie = ViewBindings.findChildViewById(rootView, id);
      if (tvUserJianjie == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root must be a ConstraintLayout for the
      // cast.
      return new AdapterPopulatPusherItemBinding((ConstraintLayout) rootView, close, ivUser,
          tvFollowBtn, tvUserJianjie, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException whose message is the fixed prefix
    // joined to the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
