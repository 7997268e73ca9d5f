/*
 * Binds the activity_device_features layout, whose root is a LinearLayoutCompat holding a features
 * RecyclerView and a title bar. Both inflate overloads produce the view tree and pass its root to
 * bind. bind resolves the two children by ID, features_rv first, and builds the binding only when
 * both exist; otherwise it throws a NullPointerException with the missing ID's resource name.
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

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.howear.R;

public final class ActivityDeviceFeaturesBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView featuresRv;

  @NonNull
  public final MyTitleBar featuresTitle;

  private ActivityDeviceFeaturesBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView featuresRv, @NonNull MyTitleBar featuresTitle) {
    this.rootView = rootView;
    this.featuresRv = featuresRv;
    this.featuresTitle = featuresTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so the returned view is the layout root. Attachment, when
    // requested, is done separately and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_features, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceFeaturesBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id first, so a break leaves the failing ID in id for the message built
    // after the block.
    missingId: {
      id = R.id.features_rv;
      RecyclerView featuresRv = ViewBindings.findChildViewById(rootView, id);
      if (featuresRv == null) {
        break missingId;
      }

      id = R.id.features_title;
      MyTitleBar featuresTitle = ViewBindings.findChildViewById(rootView, id);
      if (featuresTitle == null) {
        break missingId;
      }

      // Casts the root to LinearLayoutCompat; a layout with another root class fails here.
      return new ActivityDeviceFeaturesBinding((LinearLayoutCompat) rootView, featuresRv,
          featuresTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
