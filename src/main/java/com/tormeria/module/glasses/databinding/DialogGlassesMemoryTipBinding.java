/*
 * Gives typed access to the dialog_glasses_memory_tip layout, whose root is a single
 * AppCompatTextView that also serves as tvTipContent. inflate builds the view and passes it to
 * bind. bind performs no id lookups: it only checks the root for null and casts it.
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

public final class DialogGlassesMemoryTipBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * The same object as rootView, because bind assigns the root view to both fields.
   */
  @NonNull
  public final AppCompatTextView tvTipContent;

  private DialogGlassesMemoryTipBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvTipContent) {
    this.rootView = rootView;
    this.tvTipContent = tvTipContent;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGlassesMemoryTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGlassesMemoryTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the text view itself, not the parent, because attachToRoot is false; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_glasses_memory_tip, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGlassesMemoryTipBinding bind(@NonNull View rootView) {
    // There are no child lookups, so this explicit check is the only missing-view error. It names
    // the argument rather than a resource id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an AppCompatTextView throws ClassCastException here.
    AppCompatTextView tvTipContent = (AppCompatTextView) rootView;

    return new DialogGlassesMemoryTipBinding((AppCompatTextView) rootView, tvTipContent);
  }
}
