/*
 * Binds the layout_ai_subtitles_window layout, giving callers its root ConstraintLayout, two
 * FrameLayouts, a NonScrollableRecyclerView and an AppCompatTextView as final fields. Callers go
 * through one of the inflate overloads or hand an existing view to bind. Either way, bind looks up
 * the four children in a fixed order and stops at the first one that is absent. No binding is
 * built unless every child is found, so the fields are never null.
 */
package com.tormeria.module.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.ai.R;
import com.tormeria.module.ai.view.NonScrollableRecyclerView;

public final class LayoutAiSubtitlesWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flClose;

  @NonNull
  public final FrameLayout flJump;

  @NonNull
  public final NonScrollableRecyclerView rvContent;

  @NonNull
  public final AppCompatTextView tvTip;

  private LayoutAiSubtitlesWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flClose, @NonNull FrameLayout flJump,
      @NonNull NonScrollableRecyclerView rvContent, @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.flClose = flClose;
    this.flJump = flJump;
    this.rvContent = rvContent;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiSubtitlesWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false lets parent set layout parameters without attaching the
   * view. Attaching happens afterward only when requested, so parent must be non-null in that
   * case.
   */
  @NonNull
  public static LayoutAiSubtitlesWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_ai_subtitles_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiSubtitlesWindowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookup order is fl_close, fl_jump, rv_content, tv_tip. If fl_jump and tv_tip were both
    // missing, only fl_jump would be named, because the block is left at the first failure.
    missingId: {
      id = R.id.fl_close;
      FrameLayout flClose = ViewBindings.findChildViewById(rootView, id);
      if (flClose == null) {
        break missingId;
      }

      id = R.id.fl_jump;
      FrameLayout flJump = ViewBindings.findChildViewById(rootView, id);
      if (flJump == null) {
        break missingId;
      }

      id = R.id.rv_content;
      NonScrollableRecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all four
      // lookups have succeeded.
      return new LayoutAiSubtitlesWindowBinding((ConstraintLayout) rootView, flClose, flJump,
          rvContent, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
