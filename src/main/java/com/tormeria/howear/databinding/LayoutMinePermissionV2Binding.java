/*
 * Wraps the inflated layout_mine_permission_v2 tree and holds direct references to ten views
 * inside it, so callers avoid repeated id lookups. Either inflate overload builds the tree and
 * passes its root to bind, and bind can also be called on an existing root. bind looks up every
 * child id in a fixed order. The private constructor runs only after all lookups succeed, so every
 * public field of a returned object is non-null. The first absent id stops the lookups and is
 * reported by resource name in a NullPointerException.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class LayoutMinePermissionV2Binding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the view it receives to
   * LinearLayoutCompat, so the layout's top element must be of that type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clSportPermission;

  @NonNull
  public final ConstraintLayout clWindowsPermission;

  @NonNull
  public final AppCompatImageView ivSportPermission;

  @NonNull
  public final TextView ivSportPermissionContent;

  @NonNull
  public final TextView ivSportPermissionTitle;

  @NonNull
  public final AppCompatImageView ivWindowsPermission;

  @NonNull
  public final TextView ivWindowsPermissionContent;

  @NonNull
  public final TextView ivWindowsPermissionTitle;

  @NonNull
  public final TextView myOtherTv;

  @NonNull
  public final AppCompatImageView switchWindows;

  /**
   * Private so that bind is the only way to get an instance, which keeps every NonNull field
   * filled.
   */
  private LayoutMinePermissionV2Binding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clSportPermission, @NonNull ConstraintLayout clWindowsPermission,
      @NonNull AppCompatImageView ivSportPermission, @NonNull TextView ivSportPermissionContent,
      @NonNull TextView ivSportPermissionTitle, @NonNull AppCompatImageView ivWindowsPermission,
      @NonNull TextView ivWindowsPermissionContent, @NonNull TextView ivWindowsPermissionTitle,
      @NonNull TextView myOtherTv, @NonNull AppCompatImageView switchWindows) {
    this.rootView = rootView;
    this.clSportPermission = clSportPermission;
    this.clWindowsPermission = clWindowsPermission;
    this.ivSportPermission = ivSportPermission;
    this.ivSportPermissionContent = ivSportPermissionContent;
    this.ivSportPermissionTitle = ivSportPermissionTitle;
    this.ivWindowsPermission = ivWindowsPermission;
    this.ivWindowsPermissionContent = ivWindowsPermissionContent;
    this.ivWindowsPermissionTitle = ivWindowsPermissionTitle;
    this.myOtherTv = myOtherTv;
    this.switchWindows = switchWindows;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMinePermissionV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the root gets no layout params from a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMinePermissionV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView makes inflate return the layout's own root, which
    // bind needs; passing true would make it return the parent. A non-null parent still lets the
    // inflater build root layout params that match the parent's type.
    View root = inflater.inflate(R.layout.layout_mine_permission_v2, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMinePermissionV2Binding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first view not found.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the missing view. If
    // cl_sport_permission and my_other_tv are both absent, only cl_sport_permission is reported,
    // because the search stops at the first failure.
    missingId: {
      id = R.id.cl_sport_permission;
      // findChildViewById searches the views below rootView, not rootView itself, so none of these
      // ids can be matched by the root.
      ConstraintLayout clSportPermission = ViewBindings.findChildViewById(rootView, id);
      if (clSportPermission == null) {
        break missingId;
      }

      id = R.id.cl_windows_permission;
      ConstraintLayout clWindowsPermission = ViewBindings.findChildViewById(rootView, id);
      if (clWindowsPermission == null) {
        break missingId;
      }

      id = R.id.iv_sport_permission;
      AppCompatImageView ivSportPermission = ViewBindings.findChildViewById(rootView, id);
      if (ivSportPermission == null) {
        break missingId;
      }

      id = R.id.iv_sport_permission_content;
      TextView ivSportPermissionContent = ViewBindings.findChildViewById(rootView, id);
      if (ivSportPermissionContent == null) {
        break missingId;
      }

      id = R.id.iv_sport_permission_title;
      TextView ivSportPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivSportPermissionTitle == null) {
        break missingId;
      }

      id = R.id.iv_windows_permission;
      AppCompatImageView ivWindowsPermission = ViewBindings.findChildViewById(rootView, id);
      if (ivWindowsPermission == null) {
        break missingId;
      }

      id = R.id.iv_windows_permission_content;
      TextView ivWindowsPermissionContent = ViewBindings.findChildViewById(rootView, id);
      if (ivWindowsPermissionContent == null) {
        break missingId;
      }

      id = R.id.iv_windows_permission_title;
      TextView ivWindowsPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivWindowsPermissionTitle == null) {
        break missingId;
      }

      id = R.id.my_other_tv;
      TextView myOtherTv = ViewBindings.findChildViewById(rootView, id);
      if (myOtherTv == null) {
        break missingId;
      }

      id = R.id.switch_windows;
      AppCompatImageView switchWindows = ViewBindings.findChildViewById(rootView, id);
      if (switchWindows == null) {
        break missingId;
      }

      // The cast runs only after all ten children are found. A root of another type raises
      // ClassCastException here, not the missing-view error.
      return new LayoutMinePermissionV2Binding((LinearLayoutCompat) rootView, clSportPermission,
          clWindowsPermission, ivSportPermission, ivSportPermissionContent, ivSportPermissionTitle,
          ivWindowsPermission, ivWindowsPermissionContent, ivWindowsPermissionTitle, myOtherTv,
          switchWindows);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view.
    // For example, if only switch_windows is absent, the name ends in id/switch_windows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
