/*
 * Holds typed references into the item_customizehome layout: a ConstraintLayout root with two
 * images, ivDel and ivItem, and a tvName text. Both inflate overloads pass the inflated root to
 * bind. bind checks ivDel, ivItem and tvName in that order and builds the binding only when all
 * three are present. getRoot returns the same root the binding was built from.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class ItemCustomizehomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final AppCompatImageView ivItem;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so instances come only from bind, which ensures every argument is non-null.
   */
  private ItemCustomizehomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDel,
      @NonNull AppCompatImageView ivItem, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivDel = ivDel;
    this.ivItem = ivItem;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomizehomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomizehomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here rather than by the inflater, so the method always receives the item
    // root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_customizehome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomizehomeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivDel;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.ivItem;
      AppCompatImageView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemCustomizehomeBinding((ConstraintLayout) rootView, ivDel, ivItem, tvName);
    }
    // The lookup order decides what is reported: with both ivDel and ivItem missing, the break
    // happens at ivDel, so only ivDel is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
