/*
 * Binds the activity_sound_history layout: a LinearLayout root with a LinearLayoutCompat, a
 * RecyclerView and a MyTitleBar. inflate creates the view tree, and bind resolves the three
 * children by id, returning an instance only when all three exist.
 */
package com.tormeria.module.ai.databinding;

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
import com.tormeria.module.ai.R;

public final class ActivitySoundHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Required like the other fields: bind fails if no_data_layout is absent, so callers can use it
   * without null checks.
   */
  @NonNull
  public final LinearLayoutCompat noDataLayout;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final MyTitleBar viewBar;

  private ActivitySoundHistoryBinding(@NonNull LinearLayout rootView,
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
  public static ActivitySoundHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoundHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the result as the layout root even when a parent is given; addView below then
    // attaches it, which requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sound_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySoundHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run no_data_layout, rv_history, view_bar; id is set before each one, so a break
    // reports the first absent view, for example view_bar when only the title bar is missing.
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

      // Reached only after all three lookups return non-null views; the cast requires a
      // LinearLayout root.
      return new ActivitySoundHistoryBinding((LinearLayout) rootView, noDataLayout, rvHistory,
          viewBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
