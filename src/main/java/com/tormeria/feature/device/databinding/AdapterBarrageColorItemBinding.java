/*
 * Binds one adapter_barrage_color_item view: an AppCompatTextView and a CardView under a
 * ConstraintLayout root. inflate lets a caller pass a container for layout params, optionally
 * attaching to it. bind checks both children and throws a NullPointerException naming the first
 * missing id.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

public final class AdapterBarrageColorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under id bg_iv and typed AppCompatTextView, so another widget class with that id fails
   * in bind with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView bgIv;

  @NonNull
  public final CardView cardView;

  private AdapterBarrageColorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bgIv, @NonNull CardView cardView) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBarrageColorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBarrageColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the inflater returns the item root for bind while still taking
    // layout params from parent.
    View root = inflater.inflate(R.layout.adapter_barrage_color_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBarrageColorItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // bg_iv is searched first. If it is absent, id stays R.id.bg_iv and cardView is never looked
    // up.
    missingId: {
      id = R.id.bg_iv;
      AppCompatTextView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // Reached only when both children exist. The root cast still requires a ConstraintLayout.
      return new AdapterBarrageColorItemBinding((ConstraintLayout) rootView, bgIv, cardView);
    }
    // Resolves the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
