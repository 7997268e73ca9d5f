/*
 * Binds a layout holding a TextView and a RecyclerView, but here the root is the caller's parent
 * view. inflate adds the layout's content directly into the parent and then binds the parent
 * itself. bind searches the given view for both children in order and throws, naming the first
 * missing id.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

public final class ViewShortcutsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final RecyclerView recyclerView;

  private ViewShortcutsBinding(@NonNull View rootView, @NonNull TextView btnEdit,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShortcutsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at runtime, so a null parent is rejected here, before
    // inflation, with a message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This call attaches the inflated views to parent and returns no standalone root, so the
    // children are then looked up inside parent.
    inflater.inflate(R.layout.view_shortcuts, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewShortcutsBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnEdit;
      TextView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ViewShortcutsBinding(rootView, btnEdit, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
