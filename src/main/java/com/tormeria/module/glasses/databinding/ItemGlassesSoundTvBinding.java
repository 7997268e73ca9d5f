/*
 * Binds the item_glasses_sound_tv layout, whose only bound view is its ConstraintLayout root. bind
 * does no child lookups: it null-checks the root and reuses it as itemTagText. inflate reaches
 * bind through an unattached inflate, with an optional add to parent.
 */
package com.tormeria.module.glasses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tormeria.module.glasses.R;

public final class ItemGlassesSoundTvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root; bind assigns it from rootView, not from an ID lookup.
   */
  @NonNull
  public final ConstraintLayout itemTagText;

  private ItemGlassesSoundTvBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemTagText) {
    this.rootView = rootView;
    this.itemTagText = itemTagText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGlassesSoundTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGlassesSoundTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_glasses_sound_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGlassesSoundTvBinding bind(@NonNull View rootView) {
    // With no lookups there is no ID to report, so a null root is rejected here with the message
    // rootView. The casts below would otherwise pass null through, since casting null never
    // throws.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    ConstraintLayout itemTagText = (ConstraintLayout) rootView;

    return new ItemGlassesSoundTvBinding((ConstraintLayout) rootView, itemTagText);
  }
}
