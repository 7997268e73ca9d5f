/*
 * Gives typed access to the views of the item_horizontal_exchange layout: a CardView root holding
 * an image view and a title. inflate builds the tree and passes its root to bind, which finds the
 * two child views by id and throws naming the first one absent. The root itself fills
 * itemHorizontalLayout, so only two lookups can fail.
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

public final class ItemHorizontalExchangeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView itemHorizontalIv;

  /**
   * Same object as rootView and as the value of getRoot, exposed under the id the layout gives its
   * root.
   */
  @NonNull
  public final CardView itemHorizontalLayout;

  @NonNull
  public final TextView itemHorizontalTitle;

  private ItemHorizontalExchangeBinding(@NonNull CardView rootView,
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
  public static ItemHorizontalExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation. Attaching is done afterwards by addView
   * when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ItemHorizontalExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_horizontal_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHorizontalExchangeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.item_horizontal_iv;
      AppCompatImageView itemHorizontalIv = ViewBindings.findChildViewById(rootView, id);
      if (itemHorizontalIv == null) {
        break missingId;
      }

      // The root is the view carrying this id, so it is taken by cast rather than looked up,
      // because the child search does not examine rootView itself.
      CardView itemHorizontalLayout = (CardView) rootView;

      id = R.id.item_horizontal_title;
      TextView itemHorizontalTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemHorizontalTitle == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; a root that is not a CardView fails at these
      // casts with ClassCastException.
      return new ItemHorizontalExchangeBinding((CardView) rootView, itemHorizontalIv,
          itemHorizontalLayout, itemHorizontalTitle);
    }
    // id still holds the lookup that failed, and getResourceName gives its package:id/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
