/*
 * Gives typed access to the three required views of the activity_ai_robot_history layout, whose
 * root must be a LinearLayout. Inflation goes through the inflate overloads into bind, which fails
 * on the first missing id, so any returned instance has all three references set.
 */
package com.tormeria.module.sound.databinding;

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
import com.tormeria.module.sound.R;

public final class ActivityAiRobotHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat noDataLayout;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final MyTitleBar viewBar;

  private ActivityAiRobotHistoryBinding(@NonNull LinearLayout rootView,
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
  public static ActivityAiRobotHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiRobotHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind receives the layout root rather than the parent.
    // Attachment, when asked for, happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ai_robot_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiRobotHistoryBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in "id".
    int id;
    // Checked in this order: no_data_layout, rv_history, view_bar. For example, a layout lacking
    // rv_history reports rv_history even if view_bar is also absent.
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

      // The cast to LinearLayout happens only after all three lookups succeed, so a root of the
      // wrong type fails with ClassCastException, not with the missing-view error.
      return new ActivityAiRobotHistoryBinding((LinearLayout) rootView, noDataLayout, rvHistory,
          viewBar);
    }
    // The label and this local are both named missingId, which Java allows because labels and
    // variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
