/*
 * Exposes the views of the activity_friend_tab layout: a BottomNavigationView, a ViewPager2, and a
 * title area with a title text and three image views. inflate creates the tree from the layout and
 * calls bind. bind resolves all seven children by id before constructing anything, so a binding
 * exists only when every view was found. A missing view ends bind with a NullPointerException that
 * carries the resource name of the first failed id.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tormeria.feature.friend.R;

public final class ActivityFriendTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityFriendTabBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull ImageView btnAdd,
      @NonNull ImageView btnBack, @NonNull ImageView ivMute,
      @NonNull ConstraintLayout titleBar, @NonNull TextView tvTitle,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.btnAdd = btnAdd;
    this.btnBack = btnBack;
    this.ivMute = ivMute;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that builds the tree with no parent and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to produce layout parameters, because false keeps the returned view
    // as the layout root. addView then attaches it when attachToParent is true, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.activity_friend_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendTabBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the id that was not found.
    int id;
    missingId: {
      // Seven lookups run in this fixed order. If both btnAdd and viewPager2 are absent, the
      // exception names btnAdd.
      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.btnAdd;
      ImageView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ivMute;
      ImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // The same titleBar id is typed as ConstraintLayout here, so the view in this layout must be
      // a ConstraintLayout or its subclass, or the assignment throws ClassCastException.
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityFriendTabBinding((LinearLayout) rootView, bottomNavigationView, btnAdd,
          btnBack, ivMute, titleBar, tvTitle, viewPager2);
    }
    // id is the last value assigned before the break, so it names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
