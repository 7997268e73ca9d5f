/*
 * Binds the item_local_music layout to typed fields for a name text, a singer text and a state
 * image. inflate turns the layout into views and passes its root to bind. bind locates the three
 * children below the root and builds the binding only when all of them exist, so callers may use
 * the fields without null checks. bind also works on a view inflated elsewhere, as long as it has
 * the same IDs and root type.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

/**
 * Item local music binding.
 */
public final class ItemLocalMusicBinding implements ViewBinding {
  /**
   * The inflated layout's top element, returned by getRoot; the three public fields are
   * descendants of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView itemLmName;

  @NonNull
  public final AppCompatTextView itemLmSinger;

  @NonNull
  public final AppCompatImageView itemLmState;

  private ItemLocalMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView itemLmName, @NonNull AppCompatTextView itemLmSinger,
      @NonNull AppCompatImageView itemLmState) {
    this.rootView = rootView;
    this.itemLmName = itemLmName;
    this.itemLmSinger = itemLmSinger;
    this.itemLmState = itemLmState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching by hand keeps the return value as the
    // item root, and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_local_music, parent, false);
    if (attachToParent) {
    parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalMusicBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.item_lm_name;
      AppCompatTextView itemLmName = ViewBindings.findChildViewById(rootView, id);
      if (itemLmName == null) {
        break missingId;
      }

      id = R.id.item_lm_singer;
      AppCompatTextView itemLmSinger = ViewBindings.findChildViewById(rootView, id);
      if (itemLmSinger == null) {
        break missingId;
      }

      id = R.id.item_lm_state;
      AppCompatImageView itemLmState = ViewBindings.findChildViewById(rootView, id);
      if (itemLmState == null) {
        break missingId;
      }

      // Reaching this point means all three lookups succeeded; the cast fails if the root is not a
      // ConstraintLayout.
      return new ItemLocalMusicBinding((ConstraintLayout) rootView, itemLmName, itemLmSinger,
          itemLmState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
