/*
 * Holds typed references to the views of the activity_camera_history layout: a RecyclerView, a
 * TextView and a MyTitleBar under a LinearLayoutCompat root. Callers get an instance from inflate,
 * which builds the view tree and passes its root to bind, or call bind directly on a tree that
 * already exists. bind resolves every child before the private constructor runs, so a returned
 * binding never has an unset field.
 */
package com.tormeria.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.jacket.R;

public final class ActivityCameraHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvCamera;

  @NonNull
  public final TextView tvNone;

  @NonNull
  public final MyTitleBar viewTitleBar;

  private ActivityCameraHistoryBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvCamera, @NonNull TextView tvNone, @NonNull MyTitleBar viewTitleBar) {
    this.rootView = rootView;
    this.rvCamera = rvCamera;
    this.tvNone = tvNone;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so it can build layout params for the root.
    // Attaching is always left to the next step, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_camera_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraHistoryBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Lookups run in the order written and stop at the first absent view. If both tv_none and
    // view_title_bar were missing, the exception would name tv_none.
    missingId: {
      id = R.id.rv_camera;
      RecyclerView rvCamera = ViewBindings.findChildViewById(rootView, id);
      if (rvCamera == null) {
        break missingId;
      }

      id = R.id.tv_none;
      TextView tvNone = ViewBindings.findChildViewById(rootView, id);
      if (tvNone == null) {
        break missingId;
      }

      id = R.id.view_title_bar;
      MyTitleBar viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayoutCompat.
      return new ActivityCameraHistoryBinding((LinearLayoutCompat) rootView, rvCamera, tvNone,
          viewTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
