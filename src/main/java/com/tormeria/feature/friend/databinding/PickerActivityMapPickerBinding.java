/*
 * Holds typed references to the root ConstraintLayout of the picker_activity_map_picker layout and
 * to six child views found by id: a map view, two image views, a RecyclerView, a MyTitleBar and a
 * search text view. An instance comes from inflate, which builds a new view tree, or from bind,
 * which wraps a tree that already exists. Both routes end in bind, which looks up every child and
 * throws as soon as one is absent. All fields are final, so an instance keeps the views found by
 * that one bind call.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.friend.R;

public final class PickerActivityMapPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCenterLocation;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvSearch;

  private PickerActivityMapPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCenterLocation, @NonNull ImageView ivLocation, @NonNull MapView mapView,
      @NonNull RecyclerView recyclerView, @NonNull MyTitleBar titleBar,
      @NonNull AppCompatTextView tvSearch) {
    this.rootView = rootView;
    this.ivCenterLocation = ivCenterLocation;
    this.ivLocation = ivLocation;
    this.mapView = mapView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that bind received, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static PickerActivityMapPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root gets no layout params from a parent
    // and is not added to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerActivityMapPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so the call returns the
    // layout's own root rather than the parent; a given parent only supplies layout params here.
    View root = inflater.inflate(R.layout.picker_activity_map_picker, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerActivityMapPickerBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first absent view, so if both ivLocation
      // and tvSearch were missing only ivLocation would be reported.
      id = R.id.ivCenterLocation;
      ImageView ivCenterLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterLocation == null) {
        break missingId;
      }

      id = R.id.ivLocation;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      AppCompatTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if the given
      // root is not a ConstraintLayout.
      return new PickerActivityMapPickerBinding((ConstraintLayout) rootView, ivCenterLocation,
          ivLocation, mapView, recyclerView, titleBar, tvSearch);
    }
    // Reached only through a break; getResourceName turns the int id into its full name, such as
    // package:id/tvSearch, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
