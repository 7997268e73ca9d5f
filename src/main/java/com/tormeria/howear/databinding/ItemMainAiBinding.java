/*
 * Binds the item_main_ai layout, a LinearLayoutCompat root with one image view, icon. inflate
 * builds the tree and delegates to bind. bind returns a binding when the icon id resolves under
 * the root and throws a NullPointerException with its resource name when it does not.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class ItemMainAiBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView icon;

  private ItemMainAiBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainAiBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root comes back detached and without layout params from its XML
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params at this point. The addView below attaches only
    // when attachToParent is true, and fails with a null parent.
    View root = inflater.inflate(R.layout.item_main_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainAiBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat throws ClassCastException here even though icon
      // was found.
      return new ItemMainAiBinding((LinearLayoutCompat) rootView, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
