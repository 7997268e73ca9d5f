/*
 * Holds typed references to the three image views and two text views of the item_contact layout
 * under a ConstraintLayout root. The inflate overloads create the tree and pass its root to bind.
 * bind resolves each child by id in declaration order and either builds the holder or throws with
 * the name of the first missing id. The fields are final, so a holder stays tied to the one tree
 * it was bound to.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

/** The layout item_contact.xml */
public final class ItemContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /** ID: iv_del */
  @NonNull
  public final ImageView ivDel;

  /** ID: iv_drag */
  @NonNull
  public final ImageView ivDrag;

  /** ID: iv_sos */
  @NonNull
  public final ImageView ivSos;

  /** ID: tv_name */
  @NonNull
  public final TextView tvName;

  /** ID: tv_phone */
  @NonNull
  public final TextView tvPhone;

  /**
   * Only reachable from bind, which ensures every argument is non-null.
   */
  private ItemContactBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDel,
      @NonNull ImageView ivDrag, @NonNull ImageView ivSos, @NonNull TextView tvName,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.ivDel = ivDel;
    this.ivDrag = ivDrag;
    this.ivSos = ivSos;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, and attaching is done by hand below so bind
    // always receives the inflated root. A null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookup order decides which id is reported when several views are absent. If tv_name and
    // tv_phone are both missing, id holds tv_name when the block exits.
    missingId: {
      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_drag;
      ImageView ivDrag = ViewBindings.findChildViewById(rootView, id);
      if (ivDrag == null) {
        break missingId;
      }

      id = R.id.iv_sos;
      ImageView ivSos = ViewBindings.findChildViewById(rootView, id);
      if (ivSos == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      return new ItemContactBinding((ConstraintLayout) rootView, ivDel, ivDrag, ivSos, tvName,
          tvPhone);
    }
    // getResourceName returns the package:type/entry form, which is used as the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
