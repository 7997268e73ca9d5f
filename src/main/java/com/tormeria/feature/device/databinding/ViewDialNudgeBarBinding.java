/*
 * Binds the view_dial_nudge_bar layout, giving typed access to its image views, text views and
 * nested rows. Both inflate overloads inflate the layout detached and end in bind. bind resolves
 * ten child views by id and takes the root itself as llDialNudgeRoot. Every reference is final and
 * set once, so a binding always reflects the tree it was built from.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.feature.device.R;

public final class ViewDialNudgeBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDialNudgeClock;

  @NonNull
  public final ShapeableImageView ivDialNudgeDial;

  @NonNull
  public final LinearLayout llDialNudgeCountdown;

  /**
   * Not found by id: bind assigns the root view here, so this field and getRoot always return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout llDialNudgeRoot;

  @NonNull
  public final LinearLayout llDialNudgeRow2;

  @NonNull
  public final LinearLayout llDialNudgeTx;

  @NonNull
  public final TextView tvDialNudgeAction;

  @NonNull
  public final TextView tvDialNudgeCountdown;

  @NonNull
  public final TextView tvDialNudgeCut;

  @NonNull
  public final TextView tvDialNudgePrice;

  @NonNull
  public final TextView tvDialNudgeTitle;

  /**
   * Called only from bind once all lookups succeed, which is why every parameter is non-null.
   */
  private ViewDialNudgeBarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDialNudgeClock, @NonNull ShapeableImageView ivDialNudgeDial,
      @NonNull LinearLayout llDialNudgeCountdown, @NonNull LinearLayout llDialNudgeRoot,
      @NonNull LinearLayout llDialNudgeRow2, @NonNull LinearLayout llDialNudgeTx,
      @NonNull TextView tvDialNudgeAction, @NonNull TextView tvDialNudgeCountdown,
      @NonNull TextView tvDialNudgeCut, @NonNull TextView tvDialNudgePrice,
      @NonNull TextView tvDialNudgeTitle) {
    this.rootView = rootView;
    this.ivDialNudgeClock = ivDialNudgeClock;
    this.ivDialNudgeDial = ivDialNudgeDial;
    this.llDialNudgeCountdown = llDialNudgeCountdown;
    this.llDialNudgeRoot = llDialNudgeRoot;
    this.llDialNudgeRow2 = llDialNudgeRow2;
    this.llDialNudgeTx = llDialNudgeTx;
    this.tvDialNudgeAction = tvDialNudgeAction;
    this.tvDialNudgeCountdown = tvDialNudgeCountdown;
    this.tvDialNudgeCut = tvDialNudgeCut;
    this.tvDialNudgePrice = tvDialNudgePrice;
    this.tvDialNudgeTitle = tvDialNudgeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialNudgeBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialNudgeBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_dial_nudge_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialNudgeBarBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_dial_nudge_clock;
      ImageView ivDialNudgeClock = ViewBindings.findChildViewById(rootView, id);
      if (ivDialNudgeClock == null) {
        break missingId;
      }

      id = R.id.iv_dial_nudge_dial;
      ShapeableImageView ivDialNudgeDial = ViewBindings.findChildViewById(rootView, id);
      if (ivDialNudgeDial == null) {
        break missingId;
      }

      id = R.id.ll_dial_nudge_countdown;
      LinearLayout llDialNudgeCountdown = ViewBindings.findChildViewById(rootView, id);
      if (llDialNudgeCountdown == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup, and id is not changed here. A root that is not a
      // LinearLayout throws ClassCastException rather than the missing-view exception.
      LinearLayout llDialNudgeRoot = (LinearLayout) rootView;

      id = R.id.ll_dial_nudge_row2;
      LinearLayout llDialNudgeRow2 = ViewBindings.findChildViewById(rootView, id);
      if (llDialNudgeRow2 == null) {
        break missingId;
      }

      id = R.id.ll_dial_nudge_tx;
      LinearLayout llDialNudgeTx = ViewBindings.findChildViewById(rootView, id);
      if (llDialNudgeTx == null) {
        break missingId;
      }

      id = R.id.tv_dial_nudge_action;
      TextView tvDialNudgeAction = ViewBindings.findChildViewById(rootView, id);
      if (tvDialNudgeAction == null) {
        break missingId;
      }

      id = R.id.tv_dial_nudge_countdown;
      TextView tvDialNudgeCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvDialNudgeCountdown == null) {
        break missingId;
      }

      id = R.id.tv_dial_nudge_cut;
      TextView tvDialNudgeCut = ViewBindings.findChildViewById(rootView, id);
      if (tvDialNudgeCut == null) {
        break missingId;
      }

      id = R.id.tv_dial_nudge_price;
      TextView tvDialNudgePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDialNudgePrice == null) {
        break missingId;
      }

      id = R.id.tv_dial_nudge_title;
      TextView tvDialNudgeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialNudgeTitle == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, so rootView and llDialNudgeRoot
      // refer to the same object.
      return new ViewDialNudgeBarBinding((LinearLayout) rootView, ivDialNudgeClock, ivDialNudgeDial,
          llDialNudgeCountdown, llDialNudgeRoot, llDialNudgeRow2, llDialNudgeTx, tvDialNudgeAction,
          tvDialNudgeCountdown, tvDialNudgeCut, tvDialNudgePrice, tvDialNudgeTitle);
    }
    // Reached only through a break, turning the recorded id into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
