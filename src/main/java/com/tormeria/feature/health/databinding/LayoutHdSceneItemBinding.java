/*
 * Binds the layout_hd_scene_item layout, whose root is a FrameLayout rather than a LinearLayout.
 * Here card is a separate LinearLayout child found by ID, not the root. bind checks arrow, badge,
 * card, desc, icon and name in that order. It returns a binding once all six are found, and
 * otherwise throws with the resource name of the first missing ID.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.health.R;

public final class LayoutHdSceneItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView arrow;

  @NonNull
  public final TextView badge;

  /**
   * A descendant found through R.id.card, distinct from rootView.
   */
  @NonNull
  public final LinearLayout card;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView icon;

  @NonNull
  public final TextView name;

  private LayoutHdSceneItemBinding(@NonNull FrameLayout rootView, @NonNull TextView arrow,
      @NonNull TextView badge, @NonNull LinearLayout card, @NonNull TextView desc,
      @NonNull TextView icon, @NonNull TextView name) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.badge = badge;
    this.card = card;
    this.desc = desc;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHdSceneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHdSceneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching happens below. When attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_hd_scene_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHdSceneItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.arrow;
      TextView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.badge;
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // card is searched for like the text views, because the root in this layout is the
      // FrameLayout. If card is absent, it is reported by name.
      id = R.id.card;
      LinearLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.icon;
      TextView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root must be a FrameLayout. Any other type throws ClassCastException, and only after
      // all six lookups have succeeded.
      return new LayoutHdSceneItemBinding((FrameLayout) rootView, arrow, badge, card, desc, icon,
          name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
