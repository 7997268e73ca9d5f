/*
 * Binds the share-sound feature layout, a LinearLayoutCompat root containing one RecyclerView.
 * inflate creates the views and calls bind. bind finds rv_features below the root and throws a
 * NullPointerException naming that ID if it is absent.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class LayoutShareSoundFeatureViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvFeatures;

  private LayoutShareSoundFeatureViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvFeatures) {
    this.rootView = rootView;
    this.rvFeatures = rvFeatures;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareSoundFeatureViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareSoundFeatureViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters during inflation, but the root is added to it only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_share_sound_feature_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareSoundFeatureViewBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its ID, which is then reported.
    int id;
    missingId: {
      // The root is cast only after this lookup succeeds. A layout missing rv_features therefore
      // fails with the missing-view message rather than a ClassCastException.
      id = R.id.rv_features;
      RecyclerView rvFeatures = ViewBindings.findChildViewById(rootView, id);
      if (rvFeatures == null) {
        break missingId;
      }

      return new LayoutShareSoundFeatureViewBinding((LinearLayoutCompat) rootView, rvFeatures);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
