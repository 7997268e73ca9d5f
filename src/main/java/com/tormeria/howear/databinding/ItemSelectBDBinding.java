/*
 * Binds the item_select_b_d layout: a LinearLayoutCompat root with one AppCompatImageView and one
 * AppCompatTextView. inflate creates the views and passes the root to bind, which looks up the
 * image first and the text second. It returns a binding only when both exist, and otherwise throws
 * with the missing view's resource name.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class ItemSelectBDBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView itemSelectBDImg;

  @NonNull
  public final AppCompatTextView itemSelectBDTv;

  private ItemSelectBDBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView itemSelectBDImg, @NonNull AppCompatTextView itemSelectBDTv) {
    this.rootView = rootView;
    this.itemSelectBDImg = itemSelectBDImg;
    this.itemSelectBDTv = itemSelectBDTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectBDBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectBDBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams; attachment, when requested, happens on the next
    // lines so that bind receives the item root rather than the parent.
    View root = inflater.inflate(R.layout.item_select_b_d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectBDBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // With both views missing, id is left at item_select_b_d_img, so only the image is reported.
    missingId: {
      id = R.id.item_select_b_d_img;
      AppCompatImageView itemSelectBDImg = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectBDImg == null) {
        break missingId;
      }

      id = R.id.item_select_b_d_tv;
      AppCompatTextView itemSelectBDTv = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectBDTv == null) {
        break missingId;
      }

      // Fails with ClassCastException if the view passed to bind is not a LinearLayoutCompat.
      return new ItemSelectBDBinding((LinearLayoutCompat) rootView, itemSelectBDImg, itemSelectBDTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
