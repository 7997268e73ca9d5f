/*
 * Binds the activity_city_detail layout to nine typed views: a back button, a city image, a points
 * list, a toolbar and five text views. Both inflate overloads lead into bind, which looks up each
 * view by ID in a fixed order. The binding is built only once all nine are found. The first absent
 * view aborts with a NullPointerException carrying its resource name. The root itself is kept
 * separately and returned by getRoot.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class ActivityCityDetailBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, because bind casts the passed root. A layout with another root type
   * fails at that cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView ivCityImage;

  @NonNull
  public final RecyclerView rvPoints;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvToolbarTitle;

  private ActivityCityDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView ivCityImage, @NonNull RecyclerView rvPoints,
      @NonNull RelativeLayout toolbar, @NonNull TextView tvCityName,
      @NonNull TextView tvDescription, @NonNull TextView tvProgress, @NonNull TextView tvReward,
      @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivCityImage = ivCityImage;
    this.rvPoints = rvPoints;
    this.toolbar = toolbar;
    this.tvCityName = tvCityName;
    this.tvDescription = tvDescription;
    this.tvProgress = tvProgress;
    this.tvReward = tvReward;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated on its own and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent without adding the root to it. The explicit addView below then attaches only on
    // request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_city_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCityDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for any missing view: each break jumps past the return
    // and carries the ID assigned last. For example, if tvProgress were absent, the first six
    // lookups succeed, id equals R.id.tvProgress at the break, and the exception names that view.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ivCityImage;
      ImageView ivCityImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCityImage == null) {
        break missingId;
      }

      id = R.id.rvPoints;
      // The RecyclerView is returned as found; bind sets no adapter or layout manager on it.
      RecyclerView rvPoints = ViewBindings.findChildViewById(rootView, id);
      if (rvPoints == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCityName;
      TextView tvCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCityName == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvReward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      return new ActivityCityDetailBinding((LinearLayout) rootView, btnBack, ivCityImage, rvPoints,
          toolbar, tvCityName, tvDescription, tvProgress, tvReward, tvToolbarTitle);
    }
    // Runs only after a failed lookup. It resolves the int ID to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
