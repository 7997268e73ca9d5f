/*
 * Wraps the item_bottom_normal layout so callers reach its root ConstraintLayout and three child
 * views through final fields instead of repeated lookups. Callers either inflate the layout, which
 * then calls bind, or pass an already inflated view straight to bind. bind resolves every child
 * before building the object, so a binding either holds all three views or is never created.
 */
package com.tormeria.module.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.view.AiEnergyExpendView;
import com.tormeria.module.ai.R;

public final class ItemBottomNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AiEnergyExpendView aeeTs;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final TextView tvStartSound;

  private ItemBottomNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AiEnergyExpendView aeeTs, @NonNull ImageView ivSound,
      @NonNull TextView tvStartSound) {
    this.rootView = rootView;
    this.aeeTs = aeeTs;
    this.ivSound = ivSound;
    this.tvStartSound = tvStartSound;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false so that parent only supplies layout
   * parameters; attaching happens separately, which means parent must be non-null whenever
   * attachToParent is true.
   */
  @NonNull
  public static ItemBottomNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bottom_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomNormalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is updated before each lookup. For example, if aee_ts is found but iv_sound is absent, id
    // still holds R.id.iv_sound at the break, and the message ends in a name like
    // package:id/iv_sound.
    missingId: {
      id = R.id.aee_ts;
      AiEnergyExpendView aeeTs = ViewBindings.findChildViewById(rootView, id);
      if (aeeTs == null) {
        break missingId;
      }

      id = R.id.iv_sound;
      ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.tv_start_sound;
      TextView tvStartSound = ViewBindings.findChildViewById(rootView, id);
      if (tvStartSound == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all three lookups have succeeded.
      return new ItemBottomNormalBinding((ConstraintLayout) rootView, aeeTs, ivSound,
          tvStartSound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
