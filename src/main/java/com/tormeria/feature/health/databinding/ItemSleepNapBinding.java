package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormeria.feature.health.R;

/** Typed references to the views of item_sleep_nap that its screen reads. */
public final class ItemSleepNapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNapSleepValue;

  @NonNull
  public final TextView tvNapSleepParagraph;

  private ItemSleepNapBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNapSleepValue, @NonNull TextView tvNapSleepParagraph) {
    this.rootView = rootView;
    this.tvNapSleepValue = tvNapSleepValue;
    this.tvNapSleepParagraph = tvNapSleepParagraph;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSleepNapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSleepNapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sleep_nap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSleepNapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_nap_sleep_value;
      TextView tvNapSleepValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNapSleepValue == null) {
        break missingId;
      }

      id = R.id.tv_nap_sleep_paragraph;
      TextView tvNapSleepParagraph = ViewBindings.findChildViewById(rootView, id);
      if (tvNapSleepParagraph == null) {
        break missingId;
      }

      return new ItemSleepNapBinding((LinearLayout) rootView, tvNapSleepValue, tvNapSleepParagraph);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
