/*
 * Binds the child_item_layout layout to typed fields. Its LinearLayout root holds a plain View, a
 * CheckBox, a nested LinearLayout and a TextView. inflate builds the tree, and bind resolves the
 * four children by id, throwing with the missing id's name if any lookup returns null.
 */
package com.tormeria.feature.wkvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.wkvideo.R;

public final class ChildItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View blackLine;

  @NonNull
  public final CheckBox childItemCheck;

  @NonNull
  public final LinearLayout childLayout;

  @NonNull
  public final TextView childTextView;

  private ChildItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull View blackLine,
      @NonNull CheckBox childItemCheck, @NonNull LinearLayout childLayout,
      @NonNull TextView childTextView) {
    this.rootView = rootView;
    this.blackLine = blackLine;
    this.childItemCheck = childItemCheck;
    this.childLayout = childLayout;
    this.childTextView = childTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this call returns the inflated layout root itself. Passing true
    // would return parent and break the LinearLayout cast in bind.
    View root = inflater.inflate(R.layout.child_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Four lookups run in the order black_line, child_item_check, child_layout, childTextView. The
    // first null breaks out with id still set to that lookup.
    missingId: {
      id = R.id.black_line;
      View blackLine = ViewBindings.findChildViewById(rootView, id);
      if (blackLine == null) {
        break missingId;
      }

      id = R.id.child_item_check;
      CheckBox childItemCheck = ViewBindings.findChildViewById(rootView, id);
      if (childItemCheck == null) {
        break missingId;
      }

      id = R.id.child_layout;
      LinearLayout childLayout = ViewBindings.findChildViewById(rootView, id);
      if (childLayout == null) {
        break missingId;
      }

      // This id is camel case, unlike the others, so the reference is R.id.childTextView. Renaming
      // the id in the layout means changing this line and the field together.
      id = R.id.childTextView;
      TextView childTextView = ViewBindings.findChildViewById(rootView, id);
      if (childTextView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; binding any other view type throws
      // ClassCastException here.
      return new ChildItemLayoutBinding((LinearLayout) rootView, blackLine, childItemCheck,
          childLayout, childTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
