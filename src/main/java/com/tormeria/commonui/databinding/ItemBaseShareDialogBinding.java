/*
 * Binds the item_base_share_dialog layout: an icon AppCompatImageView and a description
 * AppCompatTextView under a LinearLayoutCompat root. The root is also exposed as
 * layoutBaseShareDialogItem. inflate builds the tree and calls bind, or bind is called on an
 * existing tree. bind finds the icon, takes the root, then finds the description, and builds the
 * object only if both lookups succeed. Otherwise it throws a NullPointerException naming the
 * missing id.
 */
package com.tormeria.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.R;

public final class ItemBaseShareDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivBaseShareDialogItemIcon;

  /**
   * Refers to the same object that getRoot returns, since bind fills it from the root view itself.
   */
  @NonNull
  public final LinearLayoutCompat layoutBaseShareDialogItem;

  @NonNull
  public final AppCompatTextView tvBaseShareDialogItemDesc;

  private ItemBaseShareDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivBaseShareDialogItemIcon,
      @NonNull LinearLayoutCompat layoutBaseShareDialogItem,
      @NonNull AppCompatTextView tvBaseShareDialogItemDesc) {
    this.rootView = rootView;
    this.ivBaseShareDialogItemIcon = ivBaseShareDialogItemIcon;
    this.layoutBaseShareDialogItem = layoutBaseShareDialogItem;
    this.tvBaseShareDialogItemDesc = tvBaseShareDialogItemDesc;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBaseShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBaseShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the root's layout params without attaching it; the check below attaches it
    // once when requested.
    View root = inflater.inflate(R.layout.item_base_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBaseShareDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.iv_base_share_dialog_item_icon;
      AppCompatImageView ivBaseShareDialogItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBaseShareDialogItemIcon == null) {
        break missingId;
      }

      // The root is taken by casting, not by lookup, because findChildViewById searches below the
      // root. This cast runs between the two lookups, so a root of the wrong type throws
      // ClassCastException before the description is checked.
      LinearLayoutCompat layoutBaseShareDialogItem = (LinearLayoutCompat) rootView;

      id = R.id.tv_base_share_dialog_item_desc;
      AppCompatTextView tvBaseShareDialogItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseShareDialogItemDesc == null) {
        break missingId;
      }

      // The same root object is passed both as rootView and as layoutBaseShareDialogItem.
      return new ItemBaseShareDialogBinding((LinearLayoutCompat) rootView,
          ivBaseShareDialogItemIcon, layoutBaseShareDialogItem, tvBaseShareDialogItemDesc);
    }
    // id still holds whichever of the two lookups failed, and it is turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
