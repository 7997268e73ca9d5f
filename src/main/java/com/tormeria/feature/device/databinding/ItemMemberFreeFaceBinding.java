/*
 * Binds the item_member_free_face layout, a LinearLayout root with a ShapeableImageView and a text
 * view, to typed fields. inflate builds the views from the layout and passes the root to bind.
 * bind finds both children and then calls the private constructor, so the fields are non-null on
 * any binding returned.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.feature.device.R;

/**
 * Item member free face binding.
 */
public final class ItemMemberFreeFaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivFace;

  @NonNull
  public final TextView tvFaceName;

  private ItemMemberFreeFaceBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivFace, @NonNull TextView tvFaceName) {
    this.rootView = rootView;
    this.ivFace = ivFace;
    this.tvFaceName = tvFaceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberFreeFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberFreeFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns this item's root, which bind requires. A true
    // attachToParent then adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.item_member_free_face, parent, false);
    if (attachToParent) {
    parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberFreeFaceBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.iv_face;
      ShapeableImageView ivFace = ViewBindings.findChildViewById(rootView, id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.tv_face_name;
      TextView tvFaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceName == null) {
        break missingId;
      }

      // Both lookups have passed; the cast requires the layout root to be a LinearLayout.
      return new ItemMemberFreeFaceBinding((LinearLayout) rootView, ivFace, tvFaceName);
    }
    // For example, a missing tv_face_name leaves id at R.id.tv_face_name, and its resource name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
