/*
 * Binds the activity_device_product_list layout, whose root is a LinearLayoutCompat containing a
 * type list RecyclerView and a title bar. inflate builds the tree and hands the root to bind,
 * which finds rv_type and then title_bar by ID. A missing view stops bind with a
 * NullPointerException naming that view's ID.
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

public final class ActivityDeviceProductListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvType;

  @NonNull
  public final MyTitleBar titleBar;

  private ActivityDeviceProductListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvType, @NonNull MyTitleBar titleBar) {
    this.rootView = rootView;
    this.rvType = rvType;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceProductListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the root itself comes back. When attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_device_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceProductListBinding bind(@NonNull View rootView) {
    int id;
    // With both views missing, only rv_type is reported, since its lookup runs first and breaks
    // out before title_bar is checked.
    missingId: {
      id = R.id.rv_type;
      RecyclerView rvType = ViewBindings.findChildViewById(rootView, id);
      if (rvType == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Needs a LinearLayoutCompat root for this cast to succeed.
      return new ActivityDeviceProductListBinding((LinearLayoutCompat) rootView, rvType, titleBar);
    }
    // Converts the failing int ID into its resource name so the exception text identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
