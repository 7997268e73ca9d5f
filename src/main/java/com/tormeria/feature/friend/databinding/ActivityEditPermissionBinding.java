/*
 * Maps the edit-permission layout, whose root is a NestedScrollView, to typed fields: an avatar
 * image, ten Switch views, a title bar, thirteen numbered TextViews and a name TextView, plus the
 * root itself under a second name. inflate builds the layout and hands its root to bind. bind
 * checks each id in the string order of the field names and throws NullPointerException naming the
 * first one absent, so a returned binding has all fields set.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.friend.R;

public final class ActivityEditPermissionBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; mNestedScrollView refers to the same object, so either can be
   * used to scroll or attach the content.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ShapeableImageView ivAvatar;

  /**
   * Not looked up by id: bind assigns the cast root here, so this field is the same instance as
   * rootView and can never be the missing view.
   */
  @NonNull
  public final NestedScrollView mNestedScrollView;

  @NonNull
  public final Switch mSwitch1;

  @NonNull
  public final Switch mSwitch10;

  @NonNull
  public final Switch mSwitch2;

  @NonNull
  public final Switch mSwitch3;

  @NonNull
  public final Switch mSwitch4;

  @NonNull
  public final Switch mSwitch5;

  @NonNull
  public final Switch mSwitch6;

  @NonNull
  public final Switch mSwitch7;

  @NonNull
  public final Switch mSwitch8;

  @NonNull
  public final Switch mSwitch9;

  @NonNull
  public final MyTitleBar mTopBar;

  /**
   * TextViews are declared in string order of their names, tv10 to tv14 before tv2, matching the
   * lookup order in bind.
   */
  @NonNull
  public final TextView tv10;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tv12;

  @NonNull
  public final TextView tv13;

  @NonNull
  public final TextView tv14;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tv8;

  @NonNull
  public final TextView tv9;

  @NonNull
  public final TextView tvName;

  /**
   * Private constructor with twenty-eight parameters, most of them Switch or TextView; same-typed
   * arguments can be swapped without a compile error, so the call in bind must keep this exact
   * order.
   */
  private ActivityEditPermissionBinding(@NonNull NestedScrollView rootView,
      @NonNull ShapeableImageView ivAvatar, @NonNull NestedScrollView mNestedScrollView,
      @NonNull Switch mSwitch1, @NonNull Switch mSwitch10, @NonNull Switch mSwitch2,
      @NonNull Switch mSwitch3, @NonNull Switch mSwitch4, @NonNull Switch mSwitch5,
      @NonNull Switch mSwitch6, @NonNull Switch mSwitch7, @NonNull Switch mSwitch8,
      @NonNull Switch mSwitch9, @NonNull MyTitleBar mTopBar, @NonNull TextView tv10,
      @NonNull TextView tv11, @NonNull TextView tv12, @NonNull TextView tv13,
      @NonNull TextView tv14, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4,
      @NonNull TextView tv5, @NonNull TextView tv6, @NonNull TextView tv7, @NonNull TextView tv8,
      @NonNull TextView tv9, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.mNestedScrollView = mNestedScrollView;
    this.mSwitch1 = mSwitch1;
    this.mSwitch10 = mSwitch10;
    this.mSwitch2 = mSwitch2;
    this.mSwitch3 = mSwitch3;
    this.mSwitch4 = mSwitch4;
    this.mSwitch5 = mSwitch5;
    this.mSwitch6 = mSwitch6;
    this.mSwitch7 = mSwitch7;
    this.mSwitch8 = mSwitch8;
    this.mSwitch9 = mSwitch9;
    this.mTopBar = mTopBar;
    this.tv10 = tv10;
    this.tv11 = tv11;
    this.tv12 = tv12;
    this.tv13 = tv13;
    this.tv14 = tv14;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tv9 = tv9;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout_ attributes are not turned into LayoutParams, which is fine
    // when the result becomes an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the returned view is the NestedScrollView root that bind
    // casts; attaching is done manually below.
    View root = inflater.inflate(R.layout.activity_edit_permission, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPermissionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // ivAvatar is checked before anything else, so a missing avatar is reported even if switches
      // or texts are also absent.
      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // The cast happens before the remaining lookups: a root that is not a NestedScrollView
      // throws ClassCastException here, ahead of any missing-view error for the switches or texts.
      NestedScrollView mNestedScrollView = (NestedScrollView) rootView;

      id = R.id.mSwitch1;
      Switch mSwitch1 = ViewBindings.findChildViewById(rootView, id);
      if (mSwitch1 == null) {
        break missingId;
      }

      // mSwitch10 is looked up right after mSwitch1 because ids are taken in string order of
      // names; with mSwitch10 and mSwitch2 both missing, the error names mSwitch10.
      id = R.id.mSwitch10;
      Switch mSwitch10 = ViewBindings.findChildViewById(rootView, id);
      if (mSwitch10 == null) {
        break missingId;
      }

      id = R.id.mSwitch2;
      Switch mSwitch2 = ViewBindings.findChildViewById(rootView, id);
      if (mSwitch2 == null) {
        break missingId;
      }

      id = R.id.mSwitch3;
      Switch mSwitch3 = ViewBindings.findChildViewById(rootView, id);
      if (mSwitch3 == null) {
        break missingId;
      }

      id = R.id.mSwitch4;
      Switch mSwitch4 = ViewBindings.findChildViewById(rootView, id);
      if (mSwitch4 == null) {
        break missingId;
      }

      id = R.id.mSwitch5;
      Switch mSwitch5 = ViewBindings.findChildViewById(rootView, id);
      if (mSwitch5 == null) {
        break missingId;
      }

      id = R.id.mSwitch6;
      Switch mSwitch6 = ViewBindings.findChildViewById(rootView, id);
      if (mSwitch6 == null) {
        break missingId;
      }

      id = R.id.mSwitch7;
      Switch mSwitch7 = ViewBindings.findChildViewById(rootView, id);
      if (mSwitch7 == null) {
        break missingId;
      }

      id = R.id.mSwitch8;
      Switch mSwitch8 = ViewBindings.findChildViewById(rootView, id);
      if (mSwitch8 == null) {
        break missingId;
      }

      id = R.id.mSwitch9;
      Switch mSwitch9 = ViewBindings.findChildViewById(rootView, id);
      if (mSwitch9 == null) {
        break missingId;
      }

      // The title bar is found after all switches; its absence is reported only if every switch
      // was present.
      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      // Text lookups start at tv10 and reach tv2 only after tv14, again by string order of names.
      id = R.id.tv10;
      TextView tv10 = ViewBindings.findChildViewById(rootView, id);
      if (tv10 == null) {
        break missingId;
      }

      id = R.id.tv11;
      TextView tv11 = ViewBindings.findChildViewById(rootView, id);
      if (tv11 == null) {
        break missingId;
      }

      id = R.id.tv12;
      TextView tv12 = ViewBindings.findChildViewById(rootView, id);
      if (tv12 == null) {
        break missingId;
      }

      id = R.id.tv13;
      TextView tv13 = ViewBindings.findChildViewById(rootView, id);
      if (tv13 == null) {
        break missingId;
      }

      id = R.id.tv14;
      TextView tv14 = ViewBindings.findChildViewById(rootView, id);
      if (tv14 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv7;
      TextView tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tv8;
      TextView tv8 = ViewBindings.findChildViewById(rootView, id);
      if (tv8 == null) {
        break missingId;
      }

      id = R.id.tv9;
      TextView tv9 = ViewBindings.findChildViewById(rootView, id);
      if (tv9 == null) {
        break missingId;
      }

      // tvName is the last lookup, so a missing tvName surfaces only when every earlier view
      // exists.
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups and the root cast succeeded; the root is passed
      // twice, as rootView and as mNestedScrollView.
      return new ActivityEditPermissionBinding((NestedScrollView) rootView, ivAvatar,
          mNestedScrollView, mSwitch1, mSwitch10, mSwitch2, mSwitch3, mSwitch4, mSwitch5, mSwitch6,
          mSwitch7, mSwitch8, mSwitch9, mTopBar, tv10, tv11, tv12, tv13, tv14, tv2, tv3, tv4, tv5,
          tv6, tv7, tv8, tv9, tvName);
    }
    // id holds the lookup that broke out; the root cast above never sets it, so a cast failure
    // cannot reach this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
