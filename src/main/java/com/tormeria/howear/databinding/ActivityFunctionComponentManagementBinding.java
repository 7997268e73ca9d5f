/*
 * Holds typed references to the views of the function component management layout, so callers do
 * not repeat id lookups. Callers get an instance from an inflate overload, which inflates the
 * layout and passes its root to bind, or they call bind on a root they already have. bind looks up
 * each required child id in turn. It either builds the instance or throws, naming the first id it
 * could not find. Once built, the references never change, and getRoot returns the
 * ConstraintLayout at the top of the layout.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.howear.R;

public final class ActivityFunctionComponentManagementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout componentContainer;

  @NonNull
  public final LinearLayout emptyDataLayout;

  @NonNull
  public final TextView functionComponentCancel;

  @NonNull
  public final TextView functionComponentEdit;

  @NonNull
  public final TextView functionComponentSave;

  @NonNull
  public final LinearLayout functionComponentSaveCancelLayout;

  @NonNull
  public final LinearLayout functionContainer;

  @NonNull
  public final NestedScrollView functionListLayout;

  @NonNull
  public final FrameLayout homepageConfigContainer;

  @NonNull
  public final MyTitleBar topBar;

  /**
   * Only stores its arguments; every one is non-null because bind checks each before calling here.
   */
  private ActivityFunctionComponentManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout componentContainer, @NonNull LinearLayout emptyDataLayout,
      @NonNull TextView functionComponentCancel, @NonNull TextView functionComponentEdit,
      @NonNull TextView functionComponentSave,
      @NonNull LinearLayout functionComponentSaveCancelLayout,
      @NonNull LinearLayout functionContainer, @NonNull NestedScrollView functionListLayout,
      @NonNull FrameLayout homepageConfigContainer, @NonNull MyTitleBar topBar) {
    this.rootView = rootView;
    this.componentContainer = componentContainer;
    this.emptyDataLayout = emptyDataLayout;
    this.functionComponentCancel = functionComponentCancel;
    this.functionComponentEdit = functionComponentEdit;
    this.functionComponentSave = functionComponentSave;
    this.functionComponentSaveCancelLayout = functionComponentSaveCancelLayout;
    this.functionContainer = functionContainer;
    this.functionListLayout = functionListLayout;
    this.homepageConfigContainer = homepageConfigContainer;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFunctionComponentManagementBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view comes back detached and is inflated without any
    // parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFunctionComponentManagementBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards lets parent supply layout
    // params while the returned View stays the layout's own root rather than parent; when
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_function_component_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFunctionComponentManagementBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A lookup that returns null breaks out of this block and skips the constructor; a full run
    // returns from inside it, so the code after the block runs only when a view is missing.
    missingId: {
      id = R.id.component_container;
      // Lookups run in a fixed order, so if both empty_data_layout and topBar are missing, id
      // still holds empty_data_layout when the block exits, and that is the name reported.
      LinearLayout componentContainer = ViewBindings.findChildViewById(rootView, id);
      if (componentContainer == null) {
        break missingId;
      }

      id = R.id.empty_data_layout;
      LinearLayout emptyDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyDataLayout == null) {
        break missingId;
      }

      id = R.id.function_component_cancel;
      TextView functionComponentCancel = ViewBindings.findChildViewById(rootView, id);
      if (functionComponentCancel == null) {
        break missingId;
      }

      id = R.id.function_component_edit;
      TextView functionComponentEdit = ViewBindings.findChildViewById(rootView, id);
      if (functionComponentEdit == null) {
        break missingId;
      }

      id = R.id.function_component_save;
      TextView functionComponentSave = ViewBindings.findChildViewById(rootView, id);
      if (functionComponentSave == null) {
        break missingId;
      }

      id = R.id.function_component_save_cancel_layout;
      LinearLayout functionComponentSaveCancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (functionComponentSaveCancelLayout == null) {
        break missingId;
      }

      id = R.id.function_container;
      LinearLayout functionContainer = ViewBindings.findChildViewById(rootView, id);
      if (functionContainer == null) {
        break missingId;
      }

      id = R.id.function_list_layout;
      NestedScrollView functionListLayout = ViewBindings.findChildViewById(rootView, id);
      if (functionListLayout == null) {
        break missingId;
      }

      id = R.id.homepage_config_container;
      FrameLayout homepageConfigContainer = ViewBindings.findChildViewById(rootView, id);
      if (homepageConfigContainer == null) {
        break missingId;
      }

      id = R.id.topBar;
      MyTitleBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a root that is not a
      // ConstraintLayout, for example a view inflated from another layout.
      return new ActivityFunctionComponentManagementBinding((ConstraintLayout) rootView,
          componentContainer, emptyDataLayout, functionComponentCancel, functionComponentEdit,
          functionComponentSave, functionComponentSaveCancelLayout, functionContainer,
          functionListLayout, homepageConfigContainer, topBar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull promise of bind: no instance is ever built with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
