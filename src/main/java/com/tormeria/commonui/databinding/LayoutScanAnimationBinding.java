/*
 * Holds typed references to the four image views of the layout_scan_animation layout, which has a
 * ConstraintLayout root. Both inflate overloads inflate that layout and pass its root to bind.
 * bind looks up each child by id in a fixed order and builds the binding only when all four are
 * found. Otherwise it throws a NullPointerException that names the first missing id. Instances
 * come only from bind, and every field is final, so a binding keeps the same views for its whole
 * life.
 */
package com.tormeria.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.R;

public final class LayoutScanAnimationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bigBgView;

  @NonNull
  public final AppCompatImageView bigestBgView;

  @NonNull
  public final AppCompatImageView pointerView;

  @NonNull
  public final AppCompatImageView smallBgView;

  private LayoutScanAnimationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bigBgView, @NonNull AppCompatImageView bigestBgView,
      @NonNull AppCompatImageView pointerView, @NonNull AppCompatImageView smallBgView) {
    this.rootView = rootView;
    this.bigBgView = bigBgView;
    this.bigestBgView = bigestBgView;
    this.pointerView = pointerView;
    this.smallBgView = smallBgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScanAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the root's layout params are not generated
    // from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScanAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated view rather than parent, while parent
    // still supplies layout params. Attaching is done by hand below. If attachToParent is true,
    // parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_scan_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScanAnimationBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.big_bg_view;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // view has the id.
      AppCompatImageView bigBgView = ViewBindings.findChildViewById(rootView, id);
      if (bigBgView == null) {
        break missingId;
      }

      id = R.id.bigest_bg_view;
      AppCompatImageView bigestBgView = ViewBindings.findChildViewById(rootView, id);
      if (bigestBgView == null) {
        break missingId;
      }

      id = R.id.pointer_view;
      AppCompatImageView pointerView = ViewBindings.findChildViewById(rootView, id);
      // Example: if big_bg_view and bigest_bg_view are found but pointer_view is not, id now holds
      // R.id.pointer_view. The break skips the return, and the message ends in id/pointer_view.
      if (pointerView == null) {
        break missingId;
      }

      id = R.id.small_bg_view;
      AppCompatImageView smallBgView = ViewBindings.findChildViewById(rootView, id);
      if (smallBgView == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a ConstraintLayout, even when
      // every child was found.
      return new LayoutScanAnimationBinding((ConstraintLayout) rootView, bigBgView, bigestBgView,
          pointerView, smallBgView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
