/*
 * Binds view_marker_trail_label, a ConstraintLayout root with a single image view, so callers
 * reach the image without a lookup. Every inflate path runs through bind, which throws a
 * NullPointerException naming the id rather than return a binding without the image.
 */
package com.tormeria.feature.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.sport.R;

public final class ViewMarkerTrailLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  private ViewMarkerTrailLabelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img) {
    this.rootView = rootView;
    this.img = img;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMarkerTrailLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMarkerTrailLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the marker root comes back for bind; the parent, when given, only
    // supplies layout params before the optional addView.
    View root = inflater.inflate(R.layout.view_marker_trail_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMarkerTrailLabelBinding bind(@NonNull View rootView) {
    // One lookup only: if the id is absent under the root, the method throws immediately with the
    // id's package:type/name.
    int id = R.id.img;
    ImageView img = ViewBindings.findChildViewById(rootView, id);
    if (img == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Requires the root to be a ConstraintLayout; any other root type fails here with
    // ClassCastException.
    return new ViewMarkerTrailLabelBinding((ConstraintLayout) rootView, img);
  }
}
