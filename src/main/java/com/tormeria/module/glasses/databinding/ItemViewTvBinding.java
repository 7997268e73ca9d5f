/*
 * Wraps a layout that is nothing but a single AppCompatTextView, so bind looks up no children and
 * exposes the root itself as itemTagText.
 */
package com.tormeria.module.glasses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.tormeria.module.glasses.R;

public final class ItemViewTvBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView itemTagText;

  private ItemViewTvBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView itemTagText) {
    this.rootView = rootView;
    this.itemTagText = itemTagText;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters; attaching happens once, below, and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_view_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewTvBinding bind(@NonNull View rootView) {
    // This explicit null check stands in for the missing-view error the other bindings use, since
    // no child lookup here could fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // itemTagText and rootView are the same object; a root of another type throws
    // ClassCastException on this cast.
    AppCompatTextView itemTagText = (AppCompatTextView) rootView;

    return new ItemViewTvBinding((AppCompatTextView) rootView, itemTagText);
  }
}
