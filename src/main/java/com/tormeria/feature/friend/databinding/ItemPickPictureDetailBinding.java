/*
 * Binds the item_pick_picture_detail layout, a FrameLayout root with three children looked up by
 * ID. The frameLayout field is the root itself rather than a looked-up child, so it and getRoot
 * always refer to the same object. bind therefore has just three lookups that can fail, and any
 * binding it returns has all four public fields set.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

import jiguang.chat.view.MyImageView;

public final class ItemPickPictureDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout checkboxLl;

  @NonNull
  public final CheckBox childCheckbox;

  @NonNull
  public final MyImageView childImage;

  @NonNull
  public final FrameLayout frameLayout;

  private ItemPickPictureDetailBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout checkboxLl, @NonNull CheckBox childCheckbox,
      @NonNull MyImageView childImage, @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.checkboxLl = checkboxLl;
    this.childCheckbox = childCheckbox;
    this.childImage = childImage;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickPictureDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickPictureDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation, so the returned View is the layout root that bind
    // needs. If attaching is requested, addView below does it, and the parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.item_pick_picture_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickPictureDetailBinding bind(@NonNull View rootView) {
    // Resolves each required child in turn; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.checkbox_ll;
      LinearLayout checkboxLl = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLl == null) {
        break missingId;
      }

      id = R.id.child_checkbox;
      CheckBox childCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (childCheckbox == null) {
        break missingId;
      }

      id = R.id.child_image;
      // Resolved through a generic lookup, so a child with this ID that is not a MyImageView
      // throws ClassCastException.
      MyImageView childImage = ViewBindings.findChildViewById(rootView, id);
      if (childImage == null) {
        break missingId;
      }

      // There is no lookup here: findChildViewById searches only below the root, so the root is
      // reused directly. A root that is not a FrameLayout throws ClassCastException here.
      FrameLayout frameLayout = (FrameLayout) rootView;

      return new ItemPickPictureDetailBinding((FrameLayout) rootView, checkboxLl, childCheckbox,
          childImage, frameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
