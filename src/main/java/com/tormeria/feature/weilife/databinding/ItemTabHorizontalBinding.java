/*
 * Wraps an inflated tab item layout whose root is a CardView, exposing its image child as a typed
 * field. Either inflate overload builds the view tree from the layout resource and hands it to
 * bind, which looks up the required child by ID and either constructs the binding or throws,
 * naming the missing ID.
 */
package com.tormeria.feature.weilife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.weilife.R;

public final class ItemTabHorizontalBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView itemTabHorizontalIv;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root itself.
   */
  @NonNull
  public final CardView itemTabHorizontalLayout;

  private ItemTabHorizontalBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView itemTabHorizontalIv,
      @NonNull CardView itemTabHorizontalLayout) {
    this.rootView = rootView;
    this.itemTabHorizontalIv = itemTabHorizontalIv;
    this.itemTabHorizontalLayout = itemTabHorizontalLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the inflater apply the parent's layout parameters
    // while returning the inflated root instead of the parent; attachment happens separately
    // below, only when requested.
    View root = inflater.inflate(R.layout.item_tab_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabHorizontalBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block to the throw below, with id still holding
    // the ID that was not found.
    missingId: {
      id = R.id.item_tab_horizontal_iv;
      AppCompatImageView itemTabHorizontalIv = ViewBindings.findChildViewById(rootView, id);
      if (itemTabHorizontalIv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a CardView.
      CardView itemTabHorizontalLayout = (CardView) rootView;

      return new ItemTabHorizontalBinding((CardView) rootView, itemTabHorizontalIv,
          itemTabHorizontalLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
