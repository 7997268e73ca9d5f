/*
 * Binds the views of the view_device_functional_component layout to typed fields so callers can
 * reach them without repeated lookups. Either inflate overload builds the view tree and hands it
 * to bind. bind finds each of ten required children by id and only then calls the private
 * constructor, so a binding exists only when every view was found. The root is held privately and
 * exposed through getRoot, while the child fields are public and final, fixed for the life of the
 * binding.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class ViewDeviceFunctionalComponentBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the passed view to this type, so it is only set when the
   * layout's root is a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final ImageView ivComponentIcon;

  @NonNull
  public final TextView tvComponentName;

  @NonNull
  public final TextView tvComponentSubtitileName;

  @NonNull
  public final TextView tvComponentValue;

  @NonNull
  public final TextView tvOverseasComponentName;

  @NonNull
  public final TextView tvSecondComponentValue;

  @NonNull
  public final TextView tvSecondValueUnit;

  /**
   * Unlike its neighbours with the same prefix, this field is a ConstraintLayout container, and
   * bind looks it up with that type.
   */
  @NonNull
  public final ConstraintLayout tvSubtitleLayout;

  @NonNull
  public final TextView tvValueUnit;

  private ViewDeviceFunctionalComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAction, @NonNull ImageView ivComponentIcon,
      @NonNull TextView tvComponentName, @NonNull TextView tvComponentSubtitileName,
      @NonNull TextView tvComponentValue, @NonNull TextView tvOverseasComponentName,
      @NonNull TextView tvSecondComponentValue, @NonNull TextView tvSecondValueUnit,
      @NonNull ConstraintLayout tvSubtitleLayout, @NonNull TextView tvValueUnit) {
    this.rootView = rootView;
    this.ivAction = ivAction;
    this.ivComponentIcon = ivComponentIcon;
    this.tvComponentName = tvComponentName;
    this.tvComponentSubtitileName = tvComponentSubtitileName;
    this.tvComponentValue = tvComponentValue;
    this.tvOverseasComponentName = tvOverseasComponentName;
    this.tvSecondComponentValue = tvSecondComponentValue;
    this.tvSecondValueUnit = tvSecondValueUnit;
    this.tvSubtitleLayout = tvSubtitleLayout;
    this.tvValueUnit = tvValueUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the XML root have nothing to resolve
   * against, and the result stays detached.
   */
  @NonNull
  public static ViewDeviceFunctionalComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeviceFunctionalComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while leaving attaching to the check below; when attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.view_device_functional_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeviceFunctionalComponentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be reported.
    int id;
    // Any failed lookup breaks out of this block to the throw below; the block itself always ends
    // in a return once every view is found.
    missingId: {
      id = R.id.iv_action;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when rootView is not a ViewGroup, so such a root fails here and reports this first id.
      ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.iv_component_icon;
      ImageView ivComponentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivComponentIcon == null) {
        break missingId;
      }

      id = R.id.tv_component_name;
      TextView tvComponentName = ViewBindings.findChildViewById(rootView, id);
      if (tvComponentName == null) {
        break missingId;
      }

      id = R.id.tv_component_subtitile_name;
      TextView tvComponentSubtitileName = ViewBindings.findChildViewById(rootView, id);
      if (tvComponentSubtitileName == null) {
        break missingId;
      }

      id = R.id.tv_component_value;
      TextView tvComponentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvComponentValue == null) {
        break missingId;
      }

      id = R.id.tv_overseas_component_name;
      TextView tvOverseasComponentName = ViewBindings.findChildViewById(rootView, id);
      if (tvOverseasComponentName == null) {
        break missingId;
      }

      id = R.id.tv_second_component_value;
      TextView tvSecondComponentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondComponentValue == null) {
        break missingId;
      }

      id = R.id.tv_second_value_unit;
      TextView tvSecondValueUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondValueUnit == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_layout;
      ConstraintLayout tvSubtitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleLayout == null) {
        break missingId;
      }

      id = R.id.tv_value_unit;
      TextView tvValueUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvValueUnit == null) {
        break missingId;
      }

      // The cast is reached only after every lookup succeeded, and it throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ViewDeviceFunctionalComponentBinding((ConstraintLayout) rootView, ivAction,
          ivComponentIcon, tvComponentName, tvComponentSubtitileName, tvComponentValue,
          tvOverseasComponentName, tvSecondComponentValue, tvSecondValueUnit, tvSubtitleLayout,
          tvValueUnit);
    }
    // getResourceName turns the stored id into its full package:type/entry name for the message,
    // and the error is raised as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
