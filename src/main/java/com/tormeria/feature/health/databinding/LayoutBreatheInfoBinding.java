/*
 * Wraps the layout_breathe_info layout, whose LinearLayout root holds one included layout. inflate
 * inflates the layout and passes its root to bind. bind finds the breathe_reference_layout child
 * and binds it through ItemBreatheReferenceLayoutBinding.bind, so this binding exposes the nested
 * binding rather than a plain view.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.health.R;

public final class LayoutBreatheInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemBreatheReferenceLayoutBinding breatheReferenceLayout;

  private LayoutBreatheInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ItemBreatheReferenceLayoutBinding breatheReferenceLayout) {
    this.rootView = rootView;
    this.breatheReferenceLayout = breatheReferenceLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBreatheInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBreatheInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, and attaching happens below. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_breathe_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBreatheInfoBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    // Only one required child exists, so a break here always reports breathe_reference_layout.
    missingId: {
      id = R.id.breathe_reference_layout;
      View breatheReferenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (breatheReferenceLayout == null) {
        break missingId;
      }
      // The found view becomes the root that the nested binding is built from. The nested binding
      // is complete before this binding is constructed around it.
      ItemBreatheReferenceLayoutBinding binding_breatheReferenceLayout = ItemBreatheReferenceLayoutBinding.bind(breatheReferenceLayout);

      return new LayoutBreatheInfoBinding((LinearLayout) rootView, binding_breatheReferenceLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
