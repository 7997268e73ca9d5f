/*
 * Binds a layout made of a single AppCompatTextView. That view is both the root and tvContent.
 * inflate creates it and bind checks for null, casts it and stores the one view in both fields.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.tormeria.feature.device.R;

public final class ItemOralEnglishTransBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * Points at rootView itself, because the layout holds no other view.
   */
  @NonNull
  public final AppCompatTextView tvContent;

  private ItemOralEnglishTransBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOralEnglishTransBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOralEnglishTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the return value is the inflated text view, not parent.
    View root = inflater.inflate(R.layout.item_oral_english_trans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOralEnglishTransBinding bind(@NonNull View rootView) {
    // The only failure bind reports itself; unlike the layouts with children, there is no id to
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException unless the root is an AppCompatTextView.
    AppCompatTextView tvContent = (AppCompatTextView) rootView;

    return new ItemOralEnglishTransBinding((AppCompatTextView) rootView, tvContent);
  }
}
