/*
 * Wraps the activity_glasses_history layout, exposing its list and title bar as typed fields. The
 * inflate overloads inflate the layout and pass the root to bind. bind finds both views or throws,
 * naming whichever id was missing.
 */
package com.tormeria.module.glasses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.glasses.R;

public final class ActivityGlassesHistoryBinding implements ViewBinding {
  /**
   * Reached only through getRoot; the root is a ConstraintLayout in this layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final MyTitleBar titleBar;

  /**
   * Private, so instances exist only after bind has found both views.
   */
  private ActivityGlassesHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvHistory, @NonNull MyTitleBar titleBar) {
    this.rootView = rootView;
    this.rvHistory = rvHistory;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGlassesHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGlassesHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_glasses_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGlassesHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // rv_history is checked before title_bar; if both are missing, the message names rv_history.
    missingId: {
      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // A root of another type fails this cast with ClassCastException rather than the
      // missing-view error.
      return new ActivityGlassesHistoryBinding((ConstraintLayout) rootView, rvHistory, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the failing id into package:id/entry form for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
