/*
 * Wraps the item_reward layout, whose LinearLayout root holds four TextViews for the city icon,
 * city name, completion time and reward amount. inflate builds the view tree and defers to bind.
 * bind resolves each TextView by ID in declaration order and either returns a binding holding all
 * four or throws with the resource name of the first one absent.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class ItemRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCityIcon;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final TextView tvCompleteTime;

  @NonNull
  public final TextView tvRewardAmount;

  private ItemRewardBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCityIcon,
      @NonNull TextView tvCityName, @NonNull TextView tvCompleteTime,
      @NonNull TextView tvRewardAmount) {
    this.rootView = rootView;
    this.tvCityIcon = tvCityIcon;
    this.tvCityName = tvCityName;
    this.tvCompleteTime = tvCompleteTime;
    this.tvRewardAmount = tvRewardAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root carries no parent-derived LayoutParams until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding manually keeps the return value the inflated root whether or not
    // attachToParent is set.
    View root = inflater.inflate(R.layout.item_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRewardBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // If tvCityIcon is found but tvCityName is not, the block exits at the second check and the
    // message names tvCityName, leaving the later two unchecked.
    missingId: {
      id = R.id.tvCityIcon;
      TextView tvCityIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvCityIcon == null) {
        break missingId;
      }

      id = R.id.tvCityName;
      TextView tvCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCityName == null) {
        break missingId;
      }

      id = R.id.tvCompleteTime;
      TextView tvCompleteTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteTime == null) {
        break missingId;
      }

      id = R.id.tvRewardAmount;
      TextView tvRewardAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardAmount == null) {
        break missingId;
      }

      // The bound view must be a LinearLayout for this cast to succeed, otherwise
      // ClassCastException is thrown.
      return new ItemRewardBinding((LinearLayout) rootView, tvCityIcon, tvCityName, tvCompleteTime,
          tvRewardAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
