/*
 * Wraps the LinearLayoutCompat root of layout_mine_permission and eleven required children: two
 * ConstraintLayouts, four AppCompatImageViews and five TextViews. Either inflate overload creates
 * the tree and passes it to bind. bind resolves the eleven IDs in a fixed order, stops at the
 * first missing one with a NullPointerException naming it, and otherwise fills every final field
 * through the private constructor.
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

public final class LayoutMinePermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clSportPermission;

  @NonNull
  public final ConstraintLayout clWindowsPermission;

  @NonNull
  public final AppCompatImageView ivSportPermission;

  @NonNull
  public final AppCompatImageView ivSportPermissionArrow;

  /**
   * Typed TextView, unlike ivSportPermission and ivSportPermissionArrow, so the layout must
   * declare a TextView or subclass under iv_sport_permission_content. Any other type throws
   * ClassCastException in bind.
   */
  @NonNull
  public final TextView ivSportPermissionContent;

  @NonNull
  public final TextView ivSportPermissionTitle;

  @NonNull
  public final AppCompatImageView ivWindowsPermission;

  /**
   * Like the other content and title fields here, this is a TextView; bind expects that type for
   * iv_windows_permission_content.
   */
  @NonNull
  public final TextView ivWindowsPermissionContent;

  @NonNull
  public final TextView ivWindowsPermissionTitle;

  /**
   * Looked up by my_other_tv, the same ID the two LayoutMineOther bindings use for their TextView.
   */
  @NonNull
  public final TextView myOtherTv;

  /**
   * Typed AppCompatImageView, so the view under switch_windows must be an image view for bind to
   * succeed.
   */
  @NonNull
  public final AppCompatImageView switchWindows;

  /**
   * Private constructor. It receives the eleven children only after bind has found each one, in
   * the same order as the lookups.
   */
  private LayoutMinePermissionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clSportPermission, @NonNull ConstraintLayout clWindowsPermission,
      @NonNull AppCompatImageView ivSportPermission,
      @NonNull AppCompatImageView ivSportPermissionArrow,
      @NonNull TextView ivSportPermissionContent, @NonNull TextView ivSportPermissionTitle,
      @NonNull AppCompatImageView ivWindowsPermission,
      @NonNull TextView ivWindowsPermissionContent, @NonNull TextView ivWindowsPermissionTitle,
      @NonNull TextView myOtherTv, @NonNull AppCompatImageView switchWindows) {
    this.rootView = rootView;
    this.clSportPermission = clSportPermission;
    this.clWindowsPermission = clWindowsPermission;
    this.ivSportPermission = ivSportPermission;
    this.ivSportPermissionArrow = ivSportPermissionArrow;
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
    // Returns the LinearLayoutCompat root checked by the cast in bind.
    return rootView;
  }

  @NonNull
  public static LayoutMinePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root comes back unattached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMinePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies only layout parameters here. Attaching is done by addView
    // afterwards, and with attachToParent true a null parent throws there.
    View root = inflater.inflate(R.layout.layout_mine_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMinePermissionBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each of the eleven lookups. A break therefore leaves it set to the
    // first ID not found: if the first six resolve but iv_windows_permission does not, that name
    // is reported.
    missingId: {
      id = R.id.cl_sport_permission;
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

      id = R.id.iv_sport_permission_arrow;
      AppCompatImageView ivSportPermissionArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSportPermissionArrow == null) {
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

      // Runs only after all eleven lookups succeed. The cast throws ClassCastException unless the
      // bound root is a LinearLayoutCompat.
      return new LayoutMinePermissionBinding((LinearLayoutCompat) rootView, clSportPermission,
          clWindowsPermission, ivSportPermission, ivSportPermissionArrow, ivSportPermissionContent,
          ivSportPermissionTitle, ivWindowsPermission, ivWindowsPermissionContent,
          ivWindowsPermissionTitle, myOtherTv, switchWindows);
    }
    // getResourceName gives the package:type/entry name, so the message reads like
    // com.tormeria.howear:id/switch_windows instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
