/*
 * Binds the plans_item_task card layout: a MaterialCardView root with seven TextViews, tvEmoji,
 * tvFreqChip, tvMeta, tvNew, tvPausedBadge, tvRecordCount and tvTitle. inflate builds the view
 * tree and bind resolves each child by id. bind returns a binding only when all seven are found,
 * so a caller holding an instance can use every field without null checks.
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

public final class PlansItemTaskBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvEmoji;

  @NonNull
  public final TextView tvFreqChip;

  @NonNull
  public final TextView tvMeta;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvPausedBadge;

  @NonNull
  public final TextView tvRecordCount;

  @NonNull
  public final TextView tvTitle;

  private PlansItemTaskBinding(@NonNull MaterialCardView rootView, @NonNull TextView tvEmoji,
      @NonNull TextView tvFreqChip, @NonNull TextView tvMeta, @NonNull TextView tvNew,
      @NonNull TextView tvPausedBadge, @NonNull TextView tvRecordCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvEmoji = tvEmoji;
    this.tvFreqChip = tvFreqChip;
    this.tvMeta = tvMeta;
    this.tvNew = tvNew;
    this.tvPausedBadge = tvPausedBadge;
    this.tvRecordCount = tvRecordCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlansItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no container, the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlansItemTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false, so the call returns the card root itself; with true,
    // LayoutInflater would return the parent and bind would be handed the wrong view.
    View root = inflater.inflate(R.layout.plans_item_task, parent, false);
    // A true flag needs a non-null parent, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlansItemTaskBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each of the seven lookups, so the first absent view is the one
    // reported. With tvMeta missing, tvEmoji and tvFreqChip succeed, id becomes R.id.tvMeta, and
    // the remaining four are not looked up.
    missingId: {
      id = R.id.tvEmoji;
      TextView tvEmoji = ViewBindings.findChildViewById(rootView, id);
      if (tvEmoji == null) {
        break missingId;
      }

      id = R.id.tvFreqChip;
      TextView tvFreqChip = ViewBindings.findChildViewById(rootView, id);
      if (tvFreqChip == null) {
        break missingId;
      }

      id = R.id.tvMeta;
      TextView tvMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvMeta == null) {
        break missingId;
      }

      id = R.id.tvNew;
      TextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tvPausedBadge;
      TextView tvPausedBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvPausedBadge == null) {
        break missingId;
      }

      id = R.id.tvRecordCount;
      TextView tvRecordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The MaterialCardView cast runs after every child is found, so a wrong root type throws
      // ClassCastException, not the missing-id error.
      return new PlansItemTaskBinding((MaterialCardView) rootView, tvEmoji, tvFreqChip, tvMeta,
          tvNew, tvPausedBadge, tvRecordCount, tvTitle);
    }
    // Resolves the id to its package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
