/*
 * Binds the theme type item layout, which has a single required child: a title text view under a
 * ConstraintLayout root. inflate creates the tree from R.layout.adapter_my_theme_type_item and
 * hands it to bind. bind either returns the wrapper or throws naming the missing id.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

public final class AdapterMyThemeTypeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView title;

  private AdapterMyThemeTypeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMyThemeTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the item root's layout params from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMyThemeTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; it is attached separately, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_my_theme_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMyThemeTypeItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws.
      return new AdapterMyThemeTypeItemBinding((ConstraintLayout) rootView, title);
    }
    // With one lookup there is only one way to get here: the title id was not found under
    // rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
