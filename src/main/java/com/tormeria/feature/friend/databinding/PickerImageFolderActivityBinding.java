/*
 * Wraps the picker_image_folder_activity layout, whose RelativeLayout root holds a ListView, a
 * LinearLayout and two TextViews, in a class with final typed references. inflate creates the tree
 * and delegates to bind, and bind can also wrap a tree the caller already has. bind finds each
 * child by id in a fixed order and either returns a complete instance or throws naming the first
 * id it could not find. No instance is ever built with a missing child.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

public final class PickerImageFolderActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView pickerImageFolderListView;

  /**
   * Typed as LinearLayout, so the view with id picker_image_folder_loading must be a LinearLayout
   * or a subclass of it.
   */
  @NonNull
  public final LinearLayout pickerImageFolderLoading;

  @NonNull
  public final TextView pickerImageFolderLoadingEmpty;

  @NonNull
  public final TextView pickerImageFolderLoadingTips;

  private PickerImageFolderActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView pickerImageFolderListView, @NonNull LinearLayout pickerImageFolderLoading,
      @NonNull TextView pickerImageFolderLoadingEmpty,
      @NonNull TextView pickerImageFolderLoadingTips) {
    this.rootView = rootView;
    this.pickerImageFolderListView = pickerImageFolderListView;
    this.pickerImageFolderLoading = pickerImageFolderLoading;
    this.pickerImageFolderLoadingEmpty = pickerImageFolderLoadingEmpty;
    this.pickerImageFolderLoadingTips = pickerImageFolderLoadingTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root given to bind, cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static PickerImageFolderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent; the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerImageFolderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so inflate returns the layout root itself; attaching is done
    // separately just below.
    View root = inflater.inflate(R.layout.picker_image_folder_activity, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerImageFolderActivityBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookup order decides which id is reported: with both the list view and the tips text
      // missing, the message names picker_image_folder_listView.
      id = R.id.picker_image_folder_listView;
      ListView pickerImageFolderListView = ViewBindings.findChildViewById(rootView, id);
      if (pickerImageFolderListView == null) {
        break missingId;
      }

      id = R.id.picker_image_folder_loading;
      LinearLayout pickerImageFolderLoading = ViewBindings.findChildViewById(rootView, id);
      if (pickerImageFolderLoading == null) {
        break missingId;
      }

      id = R.id.picker_image_folder_loading_empty;
      TextView pickerImageFolderLoadingEmpty = ViewBindings.findChildViewById(rootView, id);
      if (pickerImageFolderLoadingEmpty == null) {
        break missingId;
      }

      id = R.id.picker_image_folder_loading_tips;
      TextView pickerImageFolderLoadingTips = ViewBindings.findChildViewById(rootView, id);
      if (pickerImageFolderLoadingTips == null) {
        break missingId;
      }

      // Built only after all four lookups succeed; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new PickerImageFolderActivityBinding((RelativeLayout) rootView,
          pickerImageFolderListView, pickerImageFolderLoading, pickerImageFolderLoadingEmpty,
          pickerImageFolderLoadingTips);
    }
    // Turns the failing int id into a readable name such as
    // package:id/picker_image_folder_loading_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
