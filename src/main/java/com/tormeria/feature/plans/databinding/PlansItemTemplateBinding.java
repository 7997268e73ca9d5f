/*
 * Binds the plans_item_template card, whose MaterialCardView root is held twice: as rootView for
 * getRoot and as the public cardRoot. bind casts the root first, then requires tvEmoji, tvHint and
 * tvTitle among its children. If any is missing, it throws with the first missing id.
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

public final class PlansItemTemplateBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView; bind fills both from the one root view.
   */
  @NonNull
  public final MaterialCardView cardRoot;

  @NonNull
  public final TextView tvEmoji;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  private PlansItemTemplateBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardRoot, @NonNull TextView tvEmoji, @NonNull TextView tvHint,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardRoot = cardRoot;
    this.tvEmoji = tvEmoji;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlansItemTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlansItemTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the card itself rather than the parent; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.plans_item_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlansItemTemplateBinding bind(@NonNull View rootView) {
    // The root is the card, so it is cast rather than looked up; this runs before any child check,
    // so a non-card root fails with ClassCastException even if the text views exist.
    MaterialCardView cardRoot = (MaterialCardView) rootView;

    int id;
    // Checks tvEmoji, tvHint, tvTitle in that order; a break leaves id at the first absent one.
    missingId: {
      id = R.id.tvEmoji;
      TextView tvEmoji = ViewBindings.findChildViewById(rootView, id);
      if (tvEmoji == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PlansItemTemplateBinding((MaterialCardView) rootView, cardRoot, tvEmoji, tvHint,
          tvTitle);
    }
    // The message ends in the missing view's package:id/name, for example id/tvHint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
