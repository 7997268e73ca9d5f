/*
 * Wraps the item_all_member layout, giving typed access to its CheckBox, ImageView and TextView
 * under a LinearLayout root. Inflation goes through inflate and then bind. bind finds the three
 * children by id and throws a NullPointerException naming the first one missing.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

public final class ItemAllMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBoxCb;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView name;

  /**
   * Only bind calls this, after confirming that all three children exist.
   */
  private ItemAllMemberBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBoxCb,
      @NonNull ImageView iconIv, @NonNull TextView name) {
    this.rootView = rootView;
    this.checkBoxCb = checkBoxCb;
    this.iconIv = iconIv;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is its root; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_all_member, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllMemberBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // The ids check_box_cb, icon_iv and name are searched in that order; the first one absent is
    // the one reported.
    missingId: {
      id = R.id.check_box_cb;
      CheckBox checkBoxCb = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxCb == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemAllMemberBinding((LinearLayout) rootView, checkBoxCb, iconIv, name);
    }
    // getResourceName expands the failing int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
