/*
 * Gives typed access to the views of the item_horizontal_return layout: a CardView root with one
 * image view and one title text view. inflate inflates that layout and calls bind, which finds
 * both children by id in order and throws naming the first absent. itemHorizontalLayout is filled
 * from the root itself, so no lookup guards it.
 */
package com.tormeria.feature.weilife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.weilife.R;

public final class ItemHorizontalReturnBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView itemHorizontalIv;

  /**
   * Refers to the root view, the same object getRoot returns.
   */
  @NonNull
  public final CardView itemHorizontalLayout;

  @NonNull
  public final TextView itemHorizontalTitle;

  private ItemHorizontalReturnBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView itemHorizontalIv, @NonNull CardView itemHorizontalLayout,
      @NonNull TextView itemHorizontalTitle) {
    this.rootView = rootView;
    this.itemHorizontalIv = itemHorizontalIv;
    this.itemHorizontalLayout = itemHorizontalLayout;
    this.itemHorizontalTitle = itemHorizontalTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHorizontalReturnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent only to build the root's layout params. A true attachToParent
   * leads to addView afterwards, so parent must then be non-null.
   */
  @NonNull
  public static ItemHorizontalReturnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_horizontal_return, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHorizontalReturnBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.item_horizontal_iv;
      AppCompatImageView itemHorizontalIv = ViewBindings.findChildViewById(rootView, id);
      if (itemHorizontalIv == null) {
        break missingId;
      }

      // Taken by cast, because the root carries this id and the child search does not look at
      // rootView itself.
      CardView itemHorizontalLayout = (CardView) rootView;

      id = R.id.item_horizontal_title;
      // Declared as TextView, so any TextView subclass carrying this id is accepted.
      TextView itemHorizontalTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemHorizontalTitle == null) {
        break missingId;
      }

      // Reached only if both lookups found views; a root that is not a CardView fails at the cast
      // with ClassCastException.
      return new ItemHorizontalReturnBinding((CardView) rootView, itemHorizontalIv,
          itemHorizontalLayout, itemHorizontalTitle);
    }
    // id holds the lookup that failed, and getResourceName renders it as package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
