/*
 * Holds typed references to the views of the activity_jacket_robot_history layout: a LinearLayout
 * root and three required children. Callers get an instance from inflate, which builds the view
 * tree and passes it to bind. They can also call bind on a tree that is already inflated. bind
 * looks up each child by id and either returns a filled instance or throws. Once built, the
 * instance's references never change.
 */
package com.tormeria.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.jacket.R;

public final class ActivityJacketRobotHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat noDataLayout;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final MyTitleBar viewBar;

  private ActivityJacketRobotHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat noDataLayout, @NonNull RecyclerView rvHistory,
      @NonNull MyTitleBar viewBar) {
    this.rootView = rootView;
    this.noDataLayout = noDataLayout;
    this.rvHistory = rvHistory;
    this.viewBar = viewBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJacketRobotHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJacketRobotHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so inflate returns the layout's own root
    // rather than the parent. The parent still supplies layout parameters, and attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.activity_jacket_robot_history, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJacketRobotHistoryBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the id of the view that was not found.
    int id;
    // Children are checked in a fixed order. The first one not found among rootView's descendants
    // breaks out to the throw below, so the later lookups never run.
    missingId: {
      id = R.id.no_data_layout;
      LinearLayoutCompat noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.view_bar;
      MyTitleBar viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout. Any other type fails with
      // ClassCastException, but only after all three children were found.
      return new ActivityJacketRobotHistoryBinding((LinearLayout) rootView, noDataLayout,
          rvHistory, viewBar);
    }
    // Example: if rv_history is absent, id still holds R.id.rv_history, and the message ends with
    // its full resource name in package:id/rv_history form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
