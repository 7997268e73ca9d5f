/*
 * Binds the item_select_map layout, whose root is a LinearLayoutCompat, to its two children
 * divider and tvName. bind looks them up in that order and throws naming the first absent one.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

public final class ItemSelectMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as a plain View, so any kind of view carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvName;

  private ItemSelectMapBinding(@NonNull LinearLayoutCompat rootView, @NonNull View divider,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the layout root for bind. Attaching is done
    // below and then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_select_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectMapBinding bind(@NonNull View rootView) {
    // Resolves each required child in turn; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayoutCompat; another root type throws
      // ClassCastException.
      return new ItemSelectMapBinding((LinearLayoutCompat) rootView, divider, tvName);
    }
    // For a root with neither child, id is R.id.divider here, since that lookup runs first and
    // breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
