/*
 * Inflates or wraps the history_file_gride layout, a RelativeLayout root containing a
 * LinearLayout, a CheckBox and an MImageView, and stores them as final fields. Both inflate
 * overloads pass the new root to bind, which finds checkbox_ll, child_checkbox and grid_item in
 * that order. If one cannot be found, bind throws NullPointerException naming the first such id.
 * Any binding it returns holds all three views.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

import jiguang.chat.activity.historyfile.view.MImageView;

public final class HistoryFileGrideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout checkboxLl;

  @NonNull
  public final CheckBox childCheckbox;

  @NonNull
  public final MImageView gridItem;

  private HistoryFileGrideBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout checkboxLl, @NonNull CheckBox childCheckbox,
      @NonNull MImageView gridItem) {
    this.rootView = rootView;
    this.checkboxLl = checkboxLl;
    this.childCheckbox = childCheckbox;
    this.gridItem = gridItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryFileGrideBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root is detached and carries no LayoutParams from its layout
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryFileGrideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching resolves the root's layout attributes against
    // that parent; the manual addView that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.history_file_gride, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryFileGrideBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.checkbox_ll;
      LinearLayout checkboxLl = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLl == null) {
        break missingId;
      }

      id = R.id.child_checkbox;
      CheckBox childCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (childCheckbox == null) {
        break missingId;
      }

      id = R.id.grid_item;
      MImageView gridItem = ViewBindings.findChildViewById(rootView, id);
      if (gridItem == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the inflated layout is not a RelativeLayout.
      return new HistoryFileGrideBinding((RelativeLayout) rootView, checkboxLl, childCheckbox,
          gridItem);
    }
    // id keeps the value of the failed lookup, so if child_checkbox and grid_item are both
    // missing, child_checkbox is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
