/*
 * Wraps a layout whose whole content is one AppCompatTextView. bind needs no child lookups: the
 * root view is cast and stored both as the root and as tvContent, after an explicit null check on
 * the argument.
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

public final class ItemOralEnglishBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * The same object as rootView, because the text view is the layout root.
   */
  @NonNull
  public final AppCompatTextView tvContent;

  private ItemOralEnglishBinding(@NonNull AppCompatTextView rootView,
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
  public static ItemOralEnglishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOralEnglishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the text view itself, which bind then casts.
    View root = inflater.inflate(R.layout.item_oral_english, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOralEnglishBinding bind(@NonNull View rootView) {
    // An explicit check for a null argument; a missing child cannot happen here because nothing is
    // looked up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not an AppCompatTextView.
    AppCompatTextView tvContent = (AppCompatTextView) rootView;

    return new ItemOralEnglishBinding((AppCompatTextView) rootView, tvContent);
  }
}
