/*
 * Inflates or wraps the item_health_department layout and keeps typed references to its image view
 * and two text views, so callers skip repeated findViewById calls. Both inflate overloads feed
 * into bind. bind resolves each child by ID and builds the holder through the private constructor.
 * If any child is absent, it throws a NullPointerException that names that child's ID.
 */
package com.tormeria.feature.headline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.headline.R;

public final class ItemHealthDepartmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDepartment;

  @NonNull
  public final TextView tvDepartmentAddress;

  @NonNull
  public final TextView tvDepartmentName;

  private ItemHealthDepartmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDepartment, @NonNull TextView tvDepartmentAddress,
      @NonNull TextView tvDepartmentName) {
    this.rootView = rootView;
    this.ivDepartment = ivDepartment;
    this.tvDepartmentAddress = tvDepartmentAddress;
    this.tvDepartmentName = tvDepartmentName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHealthDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the call returns the inflated item itself rather than the
    // parent. The parent still supplies layout params, and attaching is done by hand below only
    // when asked.
    View root = inflater.inflate(R.layout.item_health_department, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthDepartmentBinding bind(@NonNull View rootView) {
    int id;
    // Children are looked up in this order, and the first absent one ends the block, leaving id
    // set to it. For example, if iv_department exists but tv_department_address does not, the
    // message names tv_department_address and tv_department_name is never searched.
    missingId: {
      id = R.id.iv_department;
      ImageView ivDepartment = ViewBindings.findChildViewById(rootView, id);
      if (ivDepartment == null) {
        break missingId;
      }

      id = R.id.tv_department_address;
      TextView tvDepartmentAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartmentAddress == null) {
        break missingId;
      }

      id = R.id.tv_department_name;
      TextView tvDepartmentName = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartmentName == null) {
        break missingId;
      }

      return new ItemHealthDepartmentBinding((LinearLayout) rootView, ivDepartment,
          tvDepartmentAddress, tvDepartmentName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
