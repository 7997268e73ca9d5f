/*
 * Binds the item_img_emo layout, whose root is a ConstraintLayout, to three image views. inflate
 * builds the tree and attaches it only when asked. bind looks up each image by id and constructs
 * the binding only when all three exist, throwing with the first missing id's name otherwise.
 */
package com.tormeria.module.wechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.wechat.R;

public final class ItemImgEmoBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout. bind casts the root to it, so a layout whose root has another class
   * fails with ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final AppCompatImageView itemImgDel;

  public final AppCompatImageView itemImgEmo;

  public final AppCompatImageView itemImgState;

  private ItemImgEmoBinding(ConstraintLayout rootView, AppCompatImageView itemImgDel,
      AppCompatImageView itemImgEmo, AppCompatImageView itemImgState) {
    this.rootView = rootView;
    this.itemImgDel = itemImgDel;
    this.itemImgEmo = itemImgEmo;
    this.itemImgState = itemImgState;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemImgEmoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a container as parent with attachToParent false gives the root matching layout
   * parameters without adding it. Passing true adds it through addView and needs a non-null
   * parent.
   */
  public static ItemImgEmoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_img_emo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order del, emo, state. If item_img_emo is absent, itemImgDel has already
   * been found but id holds R.id.item_img_emo, so the exception names that view.
   */
  public static ItemImgEmoBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.item_img_del;
      AppCompatImageView itemImgDel = ViewBindings.findChildViewById(rootView, id);
      if (itemImgDel == null) {
        break missingId;
      }

      id = R.id.item_img_emo;
      AppCompatImageView itemImgEmo = ViewBindings.findChildViewById(rootView, id);
      if (itemImgEmo == null) {
        break missingId;
      }

      id = R.id.item_img_state;
      AppCompatImageView itemImgState = ViewBindings.findChildViewById(rootView, id);
      if (itemImgState == null) {
        break missingId;
      }

      return new ItemImgEmoBinding((ConstraintLayout) rootView, itemImgDel, itemImgEmo,
          itemImgState);
    }
    // getResourceName gives the full name, in package:id/entry form, that the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
