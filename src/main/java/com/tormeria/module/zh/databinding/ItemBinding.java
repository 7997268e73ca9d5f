/*
 * Gives typed access to the item layout, a FrameLayout root holding a poster image. inflate
 * inflates it unattached, adds it to parent on request and passes it to bind. bind fails with a
 * NullPointerException naming img_poster if that view is missing.
 */
package com.tormeria.module.zh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.zh.R;

public final class ItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView imgPoster;

  private ItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView imgPoster) {
    this.rootView = rootView;
    this.container = container;
    this.imgPoster = imgPoster;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root itself serves as container, so container and rootView are the same view and need
      // no lookup. A root that is not a FrameLayout throws ClassCastException here, before any ID
      // check.
      FrameLayout container = (FrameLayout) rootView;

      // img_poster is the only required child, so it is the only ID this error path can report.
      id = R.id.img_poster;
      ImageView imgPoster = ViewBindings.findChildViewById(rootView, id);
      if (imgPoster == null) {
        break missingId;
      }

      return new ItemBinding((FrameLayout) rootView, container, imgPoster);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
