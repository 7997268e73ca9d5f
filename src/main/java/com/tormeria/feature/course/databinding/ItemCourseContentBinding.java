/*
 * Wraps an inflated course-content list item so callers reach its three image views and six text
 * views through typed final fields instead of repeated ID lookups. Both inflate overloads inflate
 * the item layout, optionally add it to a parent, and pass the root to bind. bind looks up each
 * required child by ID and builds the binding only when all eight are found. If any child is
 * missing, bind throws instead, naming the first ID it could not find.
 */
package com.tormeria.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.course.R;

public final class ItemCourseContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView freeIv;

  @NonNull
  public final AppCompatTextView freeTv;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvKcal;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPraise;

  @NonNull
  public final TextView tvShare;

  private ItemCourseContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView freeIv, @NonNull AppCompatTextView freeTv,
      @NonNull AppCompatImageView imageView, @NonNull TextView tvComment, @NonNull TextView tvKcal,
      @NonNull TextView tvName, @NonNull TextView tvPraise, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.freeIv = freeIv;
    this.freeTv = freeTv;
    this.imageView = imageView;
    this.tvComment = tvComment;
    this.tvKcal = tvKcal;
    this.tvName = tvName;
    this.tvPraise = tvPraise;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means the parent only supplies layout params, so the
    // returned view is always the item's own root, which bind needs; attaching is left to the
    // addView step below.
    View root = inflater.inflate(R.layout.item_course_content, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseContentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor. Because id is
    // set before every lookup, it still holds the ID that failed when control reaches the error.
    // For example, if freeIv is found but freeTv is not, id equals R.id.freeTv at the break.
    missingId: {
      id = R.id.freeIv;
      AppCompatImageView freeIv = ViewBindings.findChildViewById(rootView, id);
      if (freeIv == null) {
        break missingId;
      }

      id = R.id.freeTv;
      AppCompatTextView freeTv = ViewBindings.findChildViewById(rootView, id);
      if (freeTv == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvKcal;
      TextView tvKcal = ViewBindings.findChildViewById(rootView, id);
      if (tvKcal == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPraise;
      TextView tvPraise = ViewBindings.findChildViewById(rootView, id);
      if (tvPraise == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all child lookups have passed.
      return new ItemCourseContentBinding((ConstraintLayout) rootView, freeIv, freeTv, imageView,
          tvComment, tvKcal, tvName, tvPraise, tvShare);
    }
    // getResourceName turns the numeric ID into its resource name, so the exception names the
    // missing view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
