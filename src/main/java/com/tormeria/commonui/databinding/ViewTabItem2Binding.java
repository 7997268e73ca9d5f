/*
 * Binds the view_tab_item2 layout, a ConstraintLayout root, to a plain View for its line and a
 * title text view. Inflation ends in bind, which resolves line before tv_title and throws a
 * NullPointerException with the resource name of the first ID not found.
 */
package com.tormeria.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.R;

public final class ViewTabItem2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as a plain View, so any view class declared under this ID in the layout binds without a
   * type mismatch.
   */
  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ViewTabItem2Binding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.line = line;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // Called without a parent, the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_tab_item2, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabItem2Binding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast requires a ConstraintLayout root.
      return new ViewTabItem2Binding((ConstraintLayout) rootView, line, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
