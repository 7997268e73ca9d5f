/*
 * Binds layout_custom_plan_ad: a ConstraintLayout root with one nested ConstraintLayout, three
 * image views and one text view, all required. inflate builds the tree and passes it to bind,
 * which checks the children in order and builds the binding only if all are found. The root fills
 * two constructor slots, rootView and container, so both refer to one view.
 */
package com.tormeria.feature.course.databinding;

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

import com.tormeria.feature.course.R;

public final class LayoutCustomPlanAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout adLayout;

  /**
   * The same object as the root; it is assigned by casting rather than by id lookup, so it is
   * never reported as missing.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvContent;

  private LayoutCustomPlanAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adLayout, @NonNull ConstraintLayout container,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvContent) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.container = container;
    this.ivArrow = ivArrow;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomPlanAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomPlanAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching. The root is added to parent below only when attachToParent
    // is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_custom_plan_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomPlanAdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // ad_layout is checked first, then iv_arrow, iv_close, iv_icon and tv_content. The id of the
    // first view not found is left in id for the message below.
    missingId: {
      id = R.id.ad_layout;
      ConstraintLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      // Reuses the root instead of searching for it. A root that is not a ConstraintLayout throws
      // ClassCastException here, after ad_layout was found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new LayoutCustomPlanAdBinding((ConstraintLayout) rootView, adLayout, container,
          ivArrow, ivClose, ivIcon, tvContent);
    }
    // Turns the stored id into its package:type/entry name, so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
