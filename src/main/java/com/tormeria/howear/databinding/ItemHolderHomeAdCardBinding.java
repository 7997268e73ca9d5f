/*
 * Binds the item_holder_home_ad_card layout, a ConstraintLayout root holding one ImageFilterView.
 * Both inflate paths finish in bind, which checks that single child and throws if it is absent.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class ItemHolderHomeAdCardBinding implements ViewBinding {
  /**
   * Returned as a ConstraintLayout by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView bg;

  private ItemHolderHomeAdCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView bg) {
    this.rootView = rootView;
    this.bg = bg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderHomeAdCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderHomeAdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; addView attaches when asked and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_holder_home_ad_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderHomeAdCardBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one ends the search.
    int id;
    missingId: {
      id = R.id.bg;
      ImageFilterView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemHolderHomeAdCardBinding((ConstraintLayout) rootView, bg);
    }
    // With one child, the only name that can appear here is the one for bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
