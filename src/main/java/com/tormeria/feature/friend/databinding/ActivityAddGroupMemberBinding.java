/*
 * Turns an inflated ConstraintLayout tree into typed references: two RecyclerViews, a title bar,
 * two text views, and the root under a second name. inflate creates the views and hands the root
 * to bind. bind looks up each child by ID in a fixed order and either builds the binding or throws
 * at the first missing one. Every field is final and set once, so a binding stays tied to the view
 * tree it was built from.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.friend.R;

public final class ActivityAddGroupMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView01;

  @NonNull
  public final RecyclerView recyclerView02;

  @NonNull
  public final ConstraintLayout smartRefreshLayout;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTip01;

  private ActivityAddGroupMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView01, @NonNull RecyclerView recyclerView02,
      @NonNull ConstraintLayout smartRefreshLayout, @NonNull MyTitleBar titleBar,
      @NonNull TextView tvSearch, @NonNull TextView tvTip01) {
    this.rootView = rootView;
    this.recyclerView01 = recyclerView01;
    this.recyclerView02 = recyclerView02;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleBar = titleBar;
    this.tvSearch = tvSearch;
    this.tvTip01 = tvTip01;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here, so parent only contributes layout params. The next
    // step does the attaching and dereferences parent, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_group_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddGroupMemberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView01;
      // findChildViewById infers its return type from the variable. A view with this ID but a
      // different class therefore fails with ClassCastException at this assignment rather than
      // returning null.
      RecyclerView recyclerView01 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView01 == null) {
        break missingId;
      }

      id = R.id.recyclerView02;
      RecyclerView recyclerView02 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView02 == null) {
        break missingId;
      }

      // smartRefreshLayout is the root view itself rather than a looked-up child, because
      // findChildViewById searches only below the root. If the root is a ViewGroup but not a
      // ConstraintLayout, this cast throws before the remaining lookups run.
      ConstraintLayout smartRefreshLayout = (ConstraintLayout) rootView;

      id = R.id.titleBar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tvTip01;
      TextView tvTip01 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip01 == null) {
        break missingId;
      }

      return new ActivityAddGroupMemberBinding((ConstraintLayout) rootView, recyclerView01,
          recyclerView02, smartRefreshLayout, titleBar, tvSearch, tvTip01);
    }
    // This point is reached only through a break, with id holding the first ID whose lookup
    // returned null. The check order above decides which ID is reported when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
