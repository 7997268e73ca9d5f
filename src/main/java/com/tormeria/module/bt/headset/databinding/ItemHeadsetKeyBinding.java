/*
 * Holds the views of one item_headset_key row: an image and two text views inside a
 * ConstraintLayout root. inflate turns the layout into a view, either detached or added to a
 * parent, and passes it to bind. bind resolves the three children by id in turn, and the object
 * exists only if all three are found, so callers can use every field without null checks. A
 * missing child ends bind with a NullPointerException naming that id.
 */
package com.tormeria.module.bt.headset.databinding;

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

import com.tormeria.module.bt.headset.R;

public final class ItemHeadsetKeyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivKeyType;

  @NonNull
  public final AppCompatTextView tvKeyFunction;

  @NonNull
  public final AppCompatTextView tvKeyType;

  private ItemHeadsetKeyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivKeyType, @NonNull AppCompatTextView tvKeyFunction,
      @NonNull AppCompatTextView tvKeyType) {
    this.rootView = rootView;
    this.ivKeyType = ivKeyType;
    this.tvKeyFunction = tvKeyFunction;
    this.tvKeyType = tvKeyType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeadsetKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeadsetKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false yields layout params for that parent yet keeps the
    // returned view the row's own root. attachToParent true then adds it by hand and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_headset_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeadsetKeyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The id variable is overwritten before each lookup, so when the block is left it still holds
    // the id that failed. For example, with tv_key_function absent the message names
    // tv_key_function, and tv_key_type is never searched.
    missingId: {
      id = R.id.iv_key_type;
      AppCompatImageView ivKeyType = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyType == null) {
        break missingId;
      }

      id = R.id.tv_key_function;
      AppCompatTextView tvKeyFunction = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyFunction == null) {
        break missingId;
      }

      id = R.id.tv_key_type;
      AppCompatTextView tvKeyType = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyType == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new ItemHeadsetKeyBinding((ConstraintLayout) rootView, ivKeyType, tvKeyFunction,
          tvKeyType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
