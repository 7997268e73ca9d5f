/*
 * Gives typed access to the five views of the view_watch_connect_metric_row layout, which is
 * rooted in a LinearLayout. It can be inflated alone, but bind also accepts a row that is already
 * inside a larger layout. bind searches only under the given root, so several rows with the same
 * child ids can each get their own binding. A binding exists only once all five lookups have
 * succeeded.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class ViewWatchConnectMetricRowBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivIcon;

  public final TextView tvGoal;

  public final TextView tvLabel;

  public final TextView tvValue;

  /**
   * Held as a plain View; the view with id view_progress is not required to be any subtype.
   */
  public final View viewProgress;

  private ViewWatchConnectMetricRowBinding(LinearLayout rootView, ImageView ivIcon, TextView tvGoal,
      TextView tvLabel, TextView tvValue, View viewProgress) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvGoal = tvGoal;
    this.tvLabel = tvLabel;
    this.tvValue = tvValue;
    this.viewProgress = viewProgress;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewWatchConnectMetricRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewWatchConnectMetricRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the row itself as the return value, and parent only lends its layout
    // params; attaching is done below when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_watch_connect_metric_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewWatchConnectMetricRowBinding bind(View rootView) {
    // The first missing view breaks out with its id, which is then reported by resource name.
    int id;
    missingId: {
      // Only the first absent id in this order is reported; if tv_goal and view_progress are both
      // missing, the message names tv_goal.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_goal;
      TextView tvGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvGoal == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.view_progress;
      View viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      // A root other than a LinearLayout throws ClassCastException here, after all five children
      // were found.
      return new ViewWatchConnectMetricRowBinding((LinearLayout) rootView, ivIcon, tvGoal, tvLabel,
          tvValue, viewProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
