package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormeria.feature.health.R;

/** Typed references to the views of item_sleep that its screen reads. */
public final class ItemSleepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView lightSleepDistributionCardview;

  @NonNull
  public final TextView lightSleepDistributionTv;

  @NonNull
  public final TextView lightSleepDistributionDesc;

  private ItemSleepBinding(@NonNull LinearLayout rootView, @NonNull CardView lightSleepDistributionCardview, @NonNull TextView lightSleepDistributionTv, @NonNull TextView lightSleepDistributionDesc) {
    this.rootView = rootView;
    this.lightSleepDistributionCardview = lightSleepDistributionCardview;
    this.lightSleepDistributionTv = lightSleepDistributionTv;
    this.lightSleepDistributionDesc = lightSleepDistributionDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSleepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sleep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSleepBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.light_sleep_distribution_cardview;
      CardView lightSleepDistributionCardview = ViewBindings.findChildViewById(rootView, id);
      if (lightSleepDistributionCardview == null) {
        break missingId;
      }

      id = R.id.light_sleep_distribution_tv;
      TextView lightSleepDistributionTv = ViewBindings.findChildViewById(rootView, id);
      if (lightSleepDistributionTv == null) {
        break missingId;
      }

      id = R.id.light_sleep_distribution_desc;
      TextView lightSleepDistributionDesc = ViewBindings.findChildViewById(rootView, id);
      if (lightSleepDistributionDesc == null) {
        break missingId;
      }

      return new ItemSleepBinding((LinearLayout) rootView, lightSleepDistributionCardview, lightSleepDistributionTv, lightSleepDistributionDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
