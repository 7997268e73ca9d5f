/*
 * Binds the item_expand_child layout, a ConstraintLayout holding one ImageView and one TextView.
 * inflate builds the layout, and bind finds both children by id. bind throws if either is missing,
 * so the two public fields are always set.
 */
package com.tormeria.feature.headline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.headline.R;

public final class ItemExpandChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemExpandImageview;

  @NonNull
  public final TextView itemExpandTv;

  private ItemExpandChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemExpandImageview, @NonNull TextView itemExpandTv) {
    this.rootView = rootView;
    this.itemExpandImageview = itemExpandImageview;
    this.itemExpandTv = itemExpandTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpandChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpandChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attach set to false so bind receives the layout root. When
    // attachToParent is true, the root is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.item_expand_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpandChildBinding bind(@NonNull View rootView) {
    int id;
    // If item_expand_imageview is missing, id still holds its value on break, and the exception
    // below names it without checking item_expand_tv.
    missingId: {
      id = R.id.item_expand_imageview;
      ImageView itemExpandImageview = ViewBindings.findChildViewById(rootView, id);
      if (itemExpandImageview == null) {
        break missingId;
      }

      id = R.id.item_expand_tv;
      TextView itemExpandTv = ViewBindings.findChildViewById(rootView, id);
      if (itemExpandTv == null) {
        break missingId;
      }

      return new ItemExpandChildBinding((ConstraintLayout) rootView, itemExpandImageview,
          itemExpandTv);
    }
    // getResourceName expands the id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
