/*
 * Binds the item_other layout: a LinearLayout root with six children found by ID, among them a
 * CheckBox, a nested LinearLayout and a MyImageView from the jiguang.chat.view package. inflate
 * creates the layout and hands its root to bind. bind resolves each child in a fixed order and
 * either returns a fully populated binding or throws.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

import jiguang.chat.view.MyImageView;

public final class ItemOtherBinding implements ViewBinding {
  /**
   * This is the same object as the view passed to bind, exposed through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox otherCb;

  @NonNull
  public final TextView otherDate;

  @NonNull
  public final LinearLayout otherItemLl;

  @NonNull
  public final MyImageView otherIv;

  @NonNull
  public final TextView otherSize;

  @NonNull
  public final TextView otherTitle;

  private ItemOtherBinding(@NonNull LinearLayout rootView, @NonNull CheckBox otherCb,
      @NonNull TextView otherDate, @NonNull LinearLayout otherItemLl,
      @NonNull MyImageView otherIv, @NonNull TextView otherSize, @NonNull TextView otherTitle) {
    this.rootView = rootView;
    this.otherCb = otherCb;
    this.otherDate = otherDate;
    this.otherItemLl = otherItemLl;
    this.otherIv = otherIv;
    this.otherSize = otherSize;
    this.otherTitle = otherTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the returned View is the layout's root, which bind then searches;
    // parent, when given, only shapes that root's layout params.
    View root = inflater.inflate(R.layout.item_other, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOtherBinding bind(@NonNull View rootView) {
    // Resolves each required child in turn; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.other_cb;
      CheckBox otherCb = ViewBindings.findChildViewById(rootView, id);
      if (otherCb == null) {
        break missingId;
      }

      id = R.id.other_date;
      TextView otherDate = ViewBindings.findChildViewById(rootView, id);
      if (otherDate == null) {
        break missingId;
      }

      id = R.id.other_item_ll;
      // Found below the root, so otherItemLl is never the root itself even though both are
      // LinearLayouts.
      LinearLayout otherItemLl = ViewBindings.findChildViewById(rootView, id);
      if (otherItemLl == null) {
        break missingId;
      }

      id = R.id.other_iv;
      // The generic lookup casts to MyImageView, so a view with this ID of another class throws
      // ClassCastException rather than being reported as missing.
      MyImageView otherIv = ViewBindings.findChildViewById(rootView, id);
      if (otherIv == null) {
        break missingId;
      }

      id = R.id.other_size;
      TextView otherSize = ViewBindings.findChildViewById(rootView, id);
      if (otherSize == null) {
        break missingId;
      }

      id = R.id.other_title;
      TextView otherTitle = ViewBindings.findChildViewById(rootView, id);
      if (otherTitle == null) {
        break missingId;
      }

      return new ItemOtherBinding((LinearLayout) rootView, otherCb, otherDate, otherItemLl, otherIv,
          otherSize, otherTitle);
    }
    // Reached only by a break; id names the first child, in the order above, whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
