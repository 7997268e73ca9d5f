/*
 * Binds the activity_health_dashboard layout, whose FrameLayout root holds a page container and a
 * sheet view. bind finds page_container, reuses the root view itself as the root field, then finds
 * the view with id sheet and hands it to LayoutHdSheetBinding.bind, so the sheet's own views are
 * reached through a nested binding. A NullPointerException naming the first id that is not found
 * ends the process.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.health.R;

public final class ActivityHealthDashboardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout pageContainer;

  /**
   * The same object as rootView, so getRoot() and this field are interchangeable.
   */
  @NonNull
  public final FrameLayout root;

  /**
   * A nested binding rather than a plain view, built from the view with id sheet.
   */
  @NonNull
  public final LayoutHdSheetBinding sheet;

  private ActivityHealthDashboardBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout pageContainer, @NonNull FrameLayout root,
      @NonNull LayoutHdSheetBinding sheet) {
    this.rootView = rootView;
    this.pageContainer = pageContainer;
    this.root = root;
    this.sheet = sheet;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_health_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthDashboardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.page_container;
      FrameLayout pageContainer = ViewBindings.findChildViewById(rootView, id);
      if (pageContainer == null) {
        break missingId;
      }

      // Taken by casting rather than by lookup, since findChildViewById searches only below
      // rootView and could never return the root itself.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.sheet;
      View sheet = ViewBindings.findChildViewById(rootView, id);
      if (sheet == null) {
        break missingId;
      }
      // The sheet is first located as a plain View and then bound by its own binding class, whose
      // result becomes the sheet field.
      LayoutHdSheetBinding binding_sheet = LayoutHdSheetBinding.bind(sheet);

      // rootView and root are passed as the same object, once for getRoot and once for the public
      // field.
      return new ActivityHealthDashboardBinding((FrameLayout) rootView, pageContainer, root,
          binding_sheet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
