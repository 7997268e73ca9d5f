/*
 * Binds activity_ed_group_name to a holder with the same five view fields as the nickname screen's
 * holder: confirm button, name input, clear icon, head image and title bar. inflate builds the
 * tree and passes the root to bind. bind checks each child by id in order and either constructs
 * the holder or throws naming the first missing id.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.friend.R;

public final class ActivityEdGroupNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSure;

  /**
   * The input is looked up by the camelCase id edGroupName, while the clear icon below uses the
   * snake-case iv_del_group_name. Each must match the id declared in this layout.
   */
  @NonNull
  public final EditText edGroupName;

  @NonNull
  public final ImageView ivDelGroupName;

  @NonNull
  public final ShapeableImageView ivHead;

  @NonNull
  public final MyTitleBar titleBar;

  private ActivityEdGroupNameBinding(@NonNull LinearLayout rootView, @NonNull Button btnSure,
      @NonNull EditText edGroupName, @NonNull ImageView ivDelGroupName,
      @NonNull ShapeableImageView ivHead, @NonNull MyTitleBar titleBar) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.edGroupName = edGroupName;
    this.ivDelGroupName = ivDelGroupName;
    this.ivHead = ivHead;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEdGroupNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEdGroupNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. parent serves only for layout params, and attaching is
    // decided by the flag.
    View root = inflater.inflate(R.layout.activity_ed_group_name, parent, false);
    // addView is called on parent, so passing true with a null parent is not supported.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEdGroupNameBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If btnSure and edGroupName exist but iv_del_group_name does not, id still holds that
    // constant at the break, and ivHead and titleBar are never searched.
    missingId: {
      id = R.id.btnSure;
      Button btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.edGroupName;
      EditText edGroupName = ViewBindings.findChildViewById(rootView, id);
      if (edGroupName == null) {
        break missingId;
      }

      id = R.id.iv_del_group_name;
      ImageView ivDelGroupName = ViewBindings.findChildViewById(rootView, id);
      if (ivDelGroupName == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ShapeableImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.titleBar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast, after all five
      // children were found.
      return new ActivityEdGroupNameBinding((LinearLayout) rootView, btnSure, edGroupName,
          ivDelGroupName, ivHead, titleBar);
    }
    // The message carries the full resource name, for example "Missing required view with ID:
    // <package>:id/iv_del_group_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
