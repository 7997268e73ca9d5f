/*
 * Binds the plans_item_history card layout: a MaterialCardView root holding five TextViews,
 * tvEmoji, tvNew, tvPreview, tvTime and tvTitle. Both inflate overloads lead into bind. bind looks
 * each view up by id and builds the binding only when all five are present, so every public field
 * is non-null. Otherwise it throws, naming the first missing id.
 */
package com.tormeria.feature.plans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.tormeria.feature.plans.R;

public final class PlansItemHistoryBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvEmoji;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private PlansItemHistoryBinding(@NonNull MaterialCardView rootView, @NonNull TextView tvEmoji,
      @NonNull TextView tvNew, @NonNull TextView tvPreview, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvEmoji = tvEmoji;
    this.tvNew = tvNew;
    this.tvPreview = tvPreview;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlansItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card's root layout params are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlansItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the card itself, not the parent; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.plans_item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlansItemHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order tvEmoji, tvNew, tvPreview, tvTime, tvTitle and stop at the first
    // failure, leaving id pointing at that view.
    missingId: {
      id = R.id.tvEmoji;
      TextView tvEmoji = ViewBindings.findChildViewById(rootView, id);
      if (tvEmoji == null) {
        break missingId;
      }

      id = R.id.tvNew;
      TextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tvPreview;
      TextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a MaterialCardView; another root type throws
      // ClassCastException here, after all child lookups succeeded.
      return new PlansItemHistoryBinding((MaterialCardView) rootView, tvEmoji, tvNew, tvPreview,
          tvTime, tvTitle);
    }
    // getResourceName gives the package:id/name form, so a missing tvTime yields a message ending
    // in id/tvTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
