/*
 * Binds the layout_customize_color layout, a LinearLayoutCompat root that holds a single
 * RecyclerView. The inflate methods build the tree and delegate to bind. Because there is only one
 * child, bind does a single lookup and throws right away if it fails.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

public final class LayoutCustomizeColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvColor;

  private LayoutCustomizeColorBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvColor) {
    this.rootView = rootView;
    this.rvColor = rvColor;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomizeColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomizeColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.layout_customize_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomizeColorBinding bind(@NonNull View rootView) {
    // One lookup, so no labeled block is needed; id is set once and is also used for the error
    // message.
    int id = R.id.rv_color;
    RecyclerView rvColor = ViewBindings.findChildViewById(rootView, id);
    if (rvColor == null) {
      // getResourceName turns R.id.rv_color back into its resource name for the exception text.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayoutCompat or the cast throws ClassCastException.
    return new LayoutCustomizeColorBinding((LinearLayoutCompat) rootView, rvColor);
  }
}
