/*
 * Binds a route detail item layout: a ConstraintLayout root, also exposed as container, that holds
 * three text views. inflate builds the tree from the layout resource and delegates to bind. bind
 * takes container straight from the root, then resolves the three text views by id in order and
 * throws with the first missing id. All fields refer to views in one tree, and no other state is
 * kept.
 */
package com.tormeria.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.R;

public final class LayoutRouteDetailItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView detailDistance;

  @NonNull
  public final AppCompatTextView detailDuration;

  @NonNull
  public final AppCompatTextView detailTitle;

  private LayoutRouteDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatTextView detailDistance,
      @NonNull AppCompatTextView detailDuration, @NonNull AppCompatTextView detailTitle) {
    this.rootView = rootView;
    this.container = container;
    this.detailDistance = detailDistance;
    this.detailDuration = detailDuration;
    this.detailTitle = detailTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRouteDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so getRoot() is left for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRouteDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done only through addView when attachToParent is true, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.layout_route_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRouteDetailItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // If detail_distance exists but detail_duration does not, id is R.id.detail_duration at the
    // break and detail_title is never searched.
    missingId: {
      // container is the root view itself, not a child, so it needs no lookup and can never
      // trigger the throw. container and getRoot() are the same object, and a root that is not a
      // ConstraintLayout fails this cast with ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.detail_distance;
      AppCompatTextView detailDistance = ViewBindings.findChildViewById(rootView, id);
      if (detailDistance == null) {
        break missingId;
      }

      id = R.id.detail_duration;
      AppCompatTextView detailDuration = ViewBindings.findChildViewById(rootView, id);
      if (detailDuration == null) {
        break missingId;
      }

      id = R.id.detail_title;
      AppCompatTextView detailTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout a second time here. Since the first cast already
      // succeeded above, this one cannot fail.
      return new LayoutRouteDetailItemBinding((ConstraintLayout) rootView, container,
          detailDistance, detailDuration, detailTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
