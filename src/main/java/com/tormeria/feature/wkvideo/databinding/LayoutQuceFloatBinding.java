/*
 * Binds the layout_quce_float layout by inflating its views into a given parent. bind then looks
 * up the single required image view under that parent, which also serves as the binding's root.
 */
package com.tormeria.feature.wkvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.wkvideo.R;

public final class LayoutQuceFloatBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView quCeFloatImage;

  private LayoutQuceFloatBinding(@NonNull View rootView, @NonNull ImageView quCeFloatImage) {
    this.rootView = rootView;
    this.quCeFloatImage = quCeFloatImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuceFloatBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused with an exception naming it, since there is no overload that
    // inflates without a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_quce_float, parent);
    // bind is called on parent itself, which makes parent the root returned by getRoot.
    return bind(parent);
  }

  @NonNull
  public static LayoutQuceFloatBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.quCeFloatImage;
      ImageView quCeFloatImage = ViewBindings.findChildViewById(rootView, id);
      if (quCeFloatImage == null) {
        break missingId;
      }

      // The root is stored as a plain View, so it can be any view type.
      return new LayoutQuceFloatBinding(rootView, quCeFloatImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
