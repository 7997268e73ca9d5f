/*
 * Binds the AppCompat image and text of the item_bg_time_type layout to typed fields under a
 * ConstraintLayout root. inflate creates the view tree, and bind resolves both children by id
 * before constructing the binding. If a child is absent, bind throws a NullPointerException naming
 * the first missing id.
 */
package com.tormeria.feature.health.databinding;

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

import com.tormeria.feature.health.R;

public final class ItemBgTimeTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompat widgets, so a view of another class under either id fails in bind with
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final AppCompatImageView imgTimeType;

  @NonNull
  public final AppCompatTextView tvTimeType;

  /**
   * Private, so instances come only from bind, with both children already found.
   */
  private ItemBgTimeTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgTimeType, @NonNull AppCompatTextView tvTimeType) {
    this.rootView = rootView;
    this.imgTimeType = imgTimeType;
    this.tvTimeType = tvTimeType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBgTimeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBgTimeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the new root rather than the parent. If attachToParent is true
    // and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.item_bg_time_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBgTimeTypeBinding bind(@NonNull View rootView) {
    int id;
    // The id assigned before each lookup survives the break and is used to build the error
    // message.
    missingId: {
      id = R.id.img_time_type;
      AppCompatImageView imgTimeType = ViewBindings.findChildViewById(rootView, id);
      if (imgTimeType == null) {
        break missingId;
      }

      id = R.id.tv_time_type;
      AppCompatTextView tvTimeType = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeType == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a missing child is reported before
      // a wrong root type.
      return new ItemBgTimeTypeBinding((ConstraintLayout) rootView, imgTimeType, tvTimeType);
    }
    // For example, if img_time_type is missing, tv_time_type is never searched and the message
    // names img_time_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
