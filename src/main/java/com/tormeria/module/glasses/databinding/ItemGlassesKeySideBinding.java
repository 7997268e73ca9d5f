/*
 * Wraps the item_glasses_key_side layout, a LinearLayoutCompat root holding a RecyclerView and a
 * text view, in a binding with typed final fields. inflate always goes through bind, and bind
 * checks that both children exist before it builds the binding; otherwise it throws a
 * NullPointerException naming the missing ID.
 */
package com.tormeria.module.glasses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.glasses.R;

public final class ItemGlassesKeySideBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Returned as found: this binding sets no adapter or layout manager, so the caller must supply
   * both before the list shows any items.
   */
  @NonNull
  public final RecyclerView rvClickType;

  @NonNull
  public final AppCompatTextView tvKeySide;

  private ItemGlassesKeySideBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvClickType, @NonNull AppCompatTextView tvKeySide) {
    this.rootView = rootView;
    this.rvClickType = rvClickType;
    this.tvKeySide = tvKeySide;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGlassesKeySideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGlassesKeySideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout's own root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.item_glasses_key_side, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGlassesKeySideBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID for the error message.
    int id;
    // If both children are missing, only rv_click_type is reported, because the search stops at
    // the first failure.
    missingId: {
      id = R.id.rv_click_type;
      RecyclerView rvClickType = ViewBindings.findChildViewById(rootView, id);
      if (rvClickType == null) {
        break missingId;
      }

      id = R.id.tv_key_side;
      AppCompatTextView tvKeySide = ViewBindings.findChildViewById(rootView, id);
      if (tvKeySide == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayoutCompat.
      return new ItemGlassesKeySideBinding((LinearLayoutCompat) rootView, rvClickType, tvKeySide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
