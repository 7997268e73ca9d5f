/*
 * Binds the item_j_contacts_search layout, rooted in a ConstraintLayout, to a button text, a
 * shapeable head image and two texts. inflate builds the tree and passes its root to bind. bind
 * finds each child by id and returns a new instance, or throws an exception naming the first id it
 * could not find.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.feature.friend.R;

public final class ItemJContactsSearchBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot returns that type and bind's final cast fails for any
   * other root class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLook;

  @NonNull
  public final ShapeableImageView ivHead;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  private ItemJContactsSearchBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnLook,
      @NonNull ShapeableImageView ivHead, @NonNull TextView tvId, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnLook = btnLook;
    this.ivHead = ivHead;
    this.tvId = tvId;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJContactsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJContactsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.item_j_contacts_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJContactsSearchBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with its id kept for the error message.
    int id;
    // Order is btnLook, ivHead, tvId, tvName; a missing tvId stops before tvName is searched, and
    // the message names tvId.
    missingId: {
      id = R.id.btnLook;
      TextView btnLook = ViewBindings.findChildViewById(rootView, id);
      if (btnLook == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ShapeableImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tvId;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // All four children were found; the root must be a ConstraintLayout or the cast throws
      // ClassCastException.
      return new ItemJContactsSearchBinding((ConstraintLayout) rootView, btnLook, ivHead, tvId,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
