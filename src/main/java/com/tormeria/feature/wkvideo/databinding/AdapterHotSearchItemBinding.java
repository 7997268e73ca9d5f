/*
 * Binds a hot-search list row whose LinearLayout root holds three TextViews, named icon, index and
 * text. inflate produces the row from its layout and delegates to bind. bind resolves the three
 * children by id and either builds the binding or throws, naming the first child it could not
 * find.
 */
package com.tormeria.feature.wkvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.wkvideo.R;

public final class AdapterHotSearchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hotSearchIcon;

  @NonNull
  public final TextView hotSearchIndex;

  @NonNull
  public final TextView hotSearchText;

  private AdapterHotSearchItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView hotSearchIcon, @NonNull TextView hotSearchIndex,
      @NonNull TextView hotSearchText) {
    this.rootView = rootView;
    this.hotSearchIcon = hotSearchIcon;
    this.hotSearchIndex = hotSearchIndex;
    this.hotSearchText = hotSearchText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHotSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created detached and without layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHotSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_hot_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHotSearchItemBinding bind(@NonNull View rootView) {
    int id;
    // All three children are TextViews, so a layout that swaps their ids still binds; only
    // presence is checked here, not role.
    missingId: {
      id = R.id.hot_search_icon;
      TextView hotSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchIcon == null) {
        break missingId;
      }

      id = R.id.hot_search_index;
      TextView hotSearchIndex = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchIndex == null) {
        break missingId;
      }

      id = R.id.hot_search_text;
      TextView hotSearchText = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchText == null) {
        break missingId;
      }

      return new AdapterHotSearchItemBinding((LinearLayout) rootView, hotSearchIcon, hotSearchIndex,
          hotSearchText);
    }
    // Reached only by a break, when id holds the id of hot_search_icon, hot_search_index or
    // hot_search_text, whichever was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
