/*
 * Binds the layout_view_slide_unlock layout, which has a FrameLayout root and three children: two
 * AppCompatImageViews and one AppCompatTextView. inflate builds the view tree and defers to bind.
 * bind resolves the three ids in order and throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.tormeria.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.R;

public final class LayoutViewSlideUnlockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivAnim;

  @NonNull
  public final AppCompatImageView ivSlider;

  @NonNull
  public final AppCompatTextView tvSlideTip;

  private LayoutViewSlideUnlockBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivAnim, @NonNull AppCompatImageView ivSlider,
      @NonNull AppCompatTextView tvSlideTip) {
    this.rootView = rootView;
    this.ivAnim = ivAnim;
    this.ivSlider = ivSlider;
    this.tvSlideTip = tvSlideTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewSlideUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewSlideUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params based on parent while
    // keeping the returned view the inflated root. If attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.layout_view_slide_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewSlideUnlockBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.iv_anim;
      // Example: if iv_anim is present but iv_slider is absent, id becomes R.id.iv_slider. The
      // break then skips the return, and the message ends in id/iv_slider.
      AppCompatImageView ivAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim == null) {
        break missingId;
      }

      id = R.id.iv_slider;
      AppCompatImageView ivSlider = ViewBindings.findChildViewById(rootView, id);
      if (ivSlider == null) {
        break missingId;
      }

      id = R.id.tv_slide_tip;
      AppCompatTextView tvSlideTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSlideTip == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a FrameLayout.
      return new LayoutViewSlideUnlockBinding((FrameLayout) rootView, ivAnim, ivSlider, tvSlideTip);
    }
    // The label missingId and this local variable share a name but live in separate namespaces, so
    // both compile.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
