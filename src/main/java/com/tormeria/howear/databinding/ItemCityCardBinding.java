/*
 * Wraps the item_city_card layout so callers reach its CardView root and five child views through
 * typed final fields instead of repeated lookups. The five children are one image, one progress
 * bar and three text views. Both inflate overloads build the view tree and pass it to bind, which
 * is also the entry point for a view that is already inflated. bind resolves every child before
 * the private constructor runs, so an instance exists only when all five were found.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

/**
 * Instances hold only view references fixed at construction, so each binding stays tied to the one
 * card it was built from.
 */
public final class ItemCityCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivCityImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvReward;

  private ItemCityCardBinding(@NonNull CardView rootView, @NonNull ImageView ivCityImage,
      @NonNull ProgressBar progressBar, @NonNull TextView tvCityName,
      @NonNull TextView tvProgress, @NonNull TextView tvReward) {
    this.rootView = rootView;
    this.ivCityImage = ivCityImage;
    this.progressBar = progressBar;
    this.tvCityName = tvCityName;
    this.tvProgress = tvProgress;
    this.tvReward = tvReward;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the card's root layout attributes have no parent to resolve against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent's layout parameters but leaves
    // attaching to the step below. When attachToParent is true, parent must not be null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.item_city_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityCardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivCityImage;
      ImageView ivCityImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCityImage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvCityName;
      TextView tvCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCityName == null) {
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

      // The root is cast to CardView, so a root of another type throws ClassCastException even
      // when all children exist.
      return new ItemCityCardBinding((CardView) rootView, ivCityImage, progressBar, tvCityName,
          tvProgress, tvReward);
    }
    // id still holds the lookup that failed. For example, if the image and progress bar are found
    // but tvCityName is not, the message names tvCityName's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
