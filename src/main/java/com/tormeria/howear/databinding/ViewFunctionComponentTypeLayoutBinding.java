/*
 * Binds the view_function_component_type_layout, a FrameLayout holding a name text view and a
 * RecyclerView, to a typed holder. The inflate overloads build the tree and give it to bind. bind
 * requires both children by id, throwing with the first missing resource name, before constructing
 * the binding.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class ViewFunctionComponentTypeLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView componentTypeName;

  /**
   * Only the view itself is bound; bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvFunctionComponent;

  private ViewFunctionComponentTypeLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView componentTypeName, @NonNull RecyclerView rvFunctionComponent) {
    this.rootView = rootView;
    this.componentTypeName = componentTypeName;
    this.rvFunctionComponent = rvFunctionComponent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFunctionComponentTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFunctionComponentTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent to get layout params but attaches only through addView, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_function_component_type_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFunctionComponentTypeLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be reported.
    int id;
    // componentTypeName is checked first, so it is the one named when both views are missing.
    missingId: {
      id = R.id.component_type_name;
      TextView componentTypeName = ViewBindings.findChildViewById(rootView, id);
      if (componentTypeName == null) {
        break missingId;
      }

      id = R.id.rv_function_component;
      RecyclerView rvFunctionComponent = ViewBindings.findChildViewById(rootView, id);
      if (rvFunctionComponent == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise this cast throws ClassCastException after both
      // lookups pass.
      return new ViewFunctionComponentTypeLayoutBinding((FrameLayout) rootView, componentTypeName,
          rvFunctionComponent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
