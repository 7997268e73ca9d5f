/*
 * Binds the item_language layout, whose root is a LinearLayoutCompat, to two text view fields.
 * inflate produces the view tree and passes its root to bind. bind finds tvLanguages and tvZh and
 * hands them to the private constructor.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

/**
 * Item language binding.
 */
public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvLanguages;

  @NonNull
  public final TextView tvZh;

  private ItemLanguageBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView tvLanguages,
      @NonNull TextView tvZh) {
    this.rootView = rootView;
    this.tvLanguages = tvLanguages;
    this.tvZh = tvZh;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the returned root carries no layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
    parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.tvLanguages;
      TextView tvLanguages = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguages == null) {
        break missingId;
      }

      id = R.id.tvZh;
      TextView tvZh = ViewBindings.findChildViewById(rootView, id);
      if (tvZh == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat; a root of another type fails
      // here.
      return new ItemLanguageBinding((LinearLayoutCompat) rootView, tvLanguages, tvZh);
    }
    // id still holds the ID that failed, so getResourceName turns it into the package-qualified
    // resource name. For example, a missing tvZh gives a message ending in id/tvZh after the
    // package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
