/*
 * Wraps the item_bottom_link layout, whose root is itself an AppCompatImageView, so getRoot and
 * itemBottomLinkLayout return the same view; both inflate overloads build the view and hand it to
 * bind, which casts and wraps it.
 */
package com.tormeria.feature.weilife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.tormeria.feature.weilife.R;

public final class ItemBottomLinkBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView itemBottomLinkLayout;

  private ItemBottomLinkBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView itemBottomLinkLayout) {
    this.rootView = rootView;
    this.itemBottomLinkLayout = itemBottomLinkLayout;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means parent only supplies layout params, and the attach happens by hand
    // below; a caller passing attachToParent true must supply a non-null parent.
    View root = inflater.inflate(R.layout.item_bottom_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomLinkBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view, so no child lookup is needed; a root that is not an
    // AppCompatImageView fails this cast with ClassCastException.
    AppCompatImageView itemBottomLinkLayout = (AppCompatImageView) rootView;

    return new ItemBottomLinkBinding((AppCompatImageView) rootView, itemBottomLinkLayout);
  }
}
