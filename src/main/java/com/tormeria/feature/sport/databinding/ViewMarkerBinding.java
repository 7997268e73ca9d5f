/*
 * Binds view_marker, a ConstraintLayout root holding an image and a text view, both plain platform
 * widgets rather than AppCompat ones. inflate leads to bind, which returns a binding only when
 * both children exist and otherwise throws naming the missing id.
 */
package com.tormeria.feature.sport.databinding;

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

import com.tormeria.feature.sport.R;

public final class ViewMarkerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageView and TextView, so AppCompat-specific methods are not reachable through these
   * fields without a cast.
   */
  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView tvNum;

  private ViewMarkerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.img = img;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so bind gets the marker root; attaching, if requested, is done
    // with addView on a non-null parent.
    View root = inflater.inflate(R.layout.view_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMarkerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // img is looked up before tv_num, so a layout missing both reports img.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout itself.
      return new ViewMarkerBinding((ConstraintLayout) rootView, img, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
