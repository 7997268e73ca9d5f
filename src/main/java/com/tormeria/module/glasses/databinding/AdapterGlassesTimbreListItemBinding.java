/*
 * Binds one row of R.layout.adapter_glasses_timbre_list_item, exposing two image views, two text
 * views and a plain View as typed fields. inflate builds the row and passes the root to bind. bind
 * checks the five ids in order and throws a NullPointerException naming the first absent one. For
 * a RecyclerView row, pass the RecyclerView as parent with attachToParent false, because
 * RecyclerView adds item views itself.
 */
package com.tormeria.module.glasses.databinding;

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

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.module.glasses.R;

/**
 * Instances come only from bind, so all five view fields are non-null.
 */
public final class AdapterGlassesTimbreListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icRight;

  @NonNull
  public final ShapeableImageView ivImage;

  /**
   * Typed as a plain View, so bind accepts any element with this id whatever its class.
   */
  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvName;

  private AdapterGlassesTimbreListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icRight, @NonNull ShapeableImageView ivImage, @NonNull View line,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.icRight = icRight;
    this.ivImage = ivImage;
    this.line = line;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterGlassesTimbreListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterGlassesTimbreListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here. The row stays detached unless
    // attachToParent asks otherwise.
    View root = inflater.inflate(R.layout.adapter_glasses_timbre_list_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterGlassesTimbreListItemBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set to that lookup, for example R.id.tv_desc,
    // skipping the remaining checks and the constructor.
    missingId: {
      id = R.id.ic_right;
      AppCompatImageView icRight = ViewBindings.findChildViewById(rootView, id);
      if (icRight == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the row's root is not a ConstraintLayout.
      return new AdapterGlassesTimbreListItemBinding((ConstraintLayout) rootView, icRight, ivImage,
          line, tvDesc, tvName);
    }
    // Reached only through a break. getResourceName turns the id into its package:type/entry name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
