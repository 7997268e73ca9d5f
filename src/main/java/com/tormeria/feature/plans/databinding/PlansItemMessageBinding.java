/*
 * Binds the plans_item_message layout, rooted in a FrameLayout, exposing tvText plus
 * loadingBubble, ivLoading and tvLoading. bind resolves all four children by id and succeeds only
 * if each exists. Either inflate overload calls bind after inflating.
 */
package com.tormeria.feature.plans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.plans.R;

public final class PlansItemMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final LinearLayout loadingBubble;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvText;

  private PlansItemMessageBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivLoading,
      @NonNull LinearLayout loadingBubble, @NonNull TextView tvLoading, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.loadingBubble = loadingBubble;
    this.tvLoading = tvLoading;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlansItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlansItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; addView runs only when attachToParent is
    // true, and then it requires a non-null parent.
    View root = inflater.inflate(R.layout.plans_item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlansItemMessageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run ivLoading, loadingBubble, tvLoading, tvText; if loadingBubble is absent, the
    // block exits with id set to it, and tvLoading and tvText are never searched.
    missingId: {
      id = R.id.ivLoading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.loadingBubble;
      LinearLayout loadingBubble = ViewBindings.findChildViewById(rootView, id);
      if (loadingBubble == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after the children are found, so a different root type
      // fails with ClassCastException rather than the missing-id error.
      return new PlansItemMessageBinding((FrameLayout) rootView, ivLoading, loadingBubble, tvLoading,
          tvText);
    }
    // Turns the failing id back into its resource name, so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
