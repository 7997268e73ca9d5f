/*
 * Wraps an inflated item_grid_biaopan layout in an object that holds its LinearLayout root plus
 * the pic image and price text children. inflate creates the tree, optionally attaches it, and
 * then delegates to bind. bind can also be called directly on a view that is already inflated.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class ItemGridBiaopanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView pic;

  @NonNull
  public final TextView price;

  private ItemGridBiaopanBinding(@NonNull LinearLayout rootView, @NonNull ImageView pic,
      @NonNull TextView price) {
    this.rootView = rootView;
    this.pic = pic;
    this.price = price;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridBiaopanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridBiaopanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_grid_biaopan, parent, false);
    // If the flag is true and parent is null, this line throws NullPointerException, so attaching
    // needs a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridBiaopanBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its ID for the error below.
    int id;
    // Lookups run in field order, pic then price. The first null stops the search, so the
    // exception names only that ID even if both are absent.
    missingId: {
      id = R.id.pic;
      ImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a LinearLayout, because
      // getRoot is typed to that class.
      return new ItemGridBiaopanBinding((LinearLayout) rootView, pic, price);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
