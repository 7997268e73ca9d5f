/*
 * Gives typed access to the return-user card layout, whose CardView root holds a ConstraintLayout,
 * a close ImageView, a metrics LinearLayout, three metric label/value TextView pairs and three
 * more TextViews. inflate turns the layout resource into views and passes the root to bind. bind
 * resolves each child ID in a fixed order. It either returns a binding holding all twelve children
 * plus the root, or throws a NullPointerException naming the first ID it could not find.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

/**
 * The constructor is private, so instances come only from inflate or bind, and every view
 * reference is final for the binding's life.
 */
public final class LayoutReturnUserCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clReturnUser;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llMetrics;

  /**
   * Metric fields come in label/value pairs numbered 1 to 3, and bind looks up each TextView of a
   * pair by its own ID.
   */
  @NonNull
  public final TextView tvMetric1Label;

  @NonNull
  public final TextView tvMetric1Value;

  @NonNull
  public final TextView tvMetric2Label;

  @NonNull
  public final TextView tvMetric2Value;

  @NonNull
  public final TextView tvMetric3Label;

  @NonNull
  public final TextView tvMetric3Value;

  @NonNull
  public final TextView tvReturnCta;

  @NonNull
  public final TextView tvReturnSubtitle;

  @NonNull
  public final TextView tvReturnTitle;

  /**
   * Only stores the views; all lookups and null checks happen in bind, so this is reached only
   * after every child has been found.
   */
  private LayoutReturnUserCardBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clReturnUser, @NonNull ImageView ivClose,
      @NonNull LinearLayout llMetrics, @NonNull TextView tvMetric1Label,
      @NonNull TextView tvMetric1Value, @NonNull TextView tvMetric2Label,
      @NonNull TextView tvMetric2Value, @NonNull TextView tvMetric3Label,
      @NonNull TextView tvMetric3Value, @NonNull TextView tvReturnCta,
      @NonNull TextView tvReturnSubtitle, @NonNull TextView tvReturnTitle) {
    this.rootView = rootView;
    this.clReturnUser = clReturnUser;
    this.ivClose = ivClose;
    this.llMetrics = llMetrics;
    this.tvMetric1Label = tvMetric1Label;
    this.tvMetric1Value = tvMetric1Value;
    this.tvMetric2Label = tvMetric2Label;
    this.tvMetric2Value = tvMetric2Value;
    this.tvMetric3Label = tvMetric3Label;
    this.tvMetric3Value = tvMetric3Value;
    this.tvReturnCta = tvReturnCta;
    this.tvReturnSubtitle = tvReturnSubtitle;
    this.tvReturnTitle = tvReturnTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReturnUserCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to resolve against, and the
    // caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReturnUserCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root that parent's layout parameters.
    // addView then runs only on request, and it throws if parent is null.
    View root = inflater.inflate(R.layout.layout_return_user_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReturnUserCardBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its ID, which is then reported.
    int id;
    // Lookups run in declaration order from cl_return_user to tv_return_title. If iv_close and
    // tv_return_cta were both missing, only iv_close would be reported, because the first break
    // ends the search.
    missingId: {
      id = R.id.cl_return_user;
      ConstraintLayout clReturnUser = ViewBindings.findChildViewById(rootView, id);
      if (clReturnUser == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_metrics;
      LinearLayout llMetrics = ViewBindings.findChildViewById(rootView, id);
      if (llMetrics == null) {
        break missingId;
      }

      id = R.id.tv_metric1_label;
      TextView tvMetric1Label = ViewBindings.findChildViewById(rootView, id);
      if (tvMetric1Label == null) {
        break missingId;
      }

      id = R.id.tv_metric1_value;
      TextView tvMetric1Value = ViewBindings.findChildViewById(rootView, id);
      if (tvMetric1Value == null) {
        break missingId;
      }

      id = R.id.tv_metric2_label;
      TextView tvMetric2Label = ViewBindings.findChildViewById(rootView, id);
      if (tvMetric2Label == null) {
        break missingId;
      }

      id = R.id.tv_metric2_value;
      TextView tvMetric2Value = ViewBindings.findChildViewById(rootView, id);
      if (tvMetric2Value == null) {
        break missingId;
      }

      id = R.id.tv_metric3_label;
      TextView tvMetric3Label = ViewBindings.findChildViewById(rootView, id);
      if (tvMetric3Label == null) {
        break missingId;
      }

      id = R.id.tv_metric3_value;
      TextView tvMetric3Value = ViewBindings.findChildViewById(rootView, id);
      if (tvMetric3Value == null) {
        break missingId;
      }

      id = R.id.tv_return_cta;
      TextView tvReturnCta = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnCta == null) {
        break missingId;
      }

      id = R.id.tv_return_subtitle;
      TextView tvReturnSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_return_title;
      TextView tvReturnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnTitle == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a CardView. Any other root type throws
      // ClassCastException here, even after every child was found.
      return new LayoutReturnUserCardBinding((CardView) rootView, clReturnUser, ivClose, llMetrics,
          tvMetric1Label, tvMetric1Value, tvMetric2Label, tvMetric2Value, tvMetric3Label,
          tvMetric3Value, tvReturnCta, tvReturnSubtitle, tvReturnTitle);
    }
    // For a missing tv_return_title the message reads "Missing required view with ID: " followed
    // by the package:id/tv_return_title form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
