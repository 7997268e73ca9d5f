/*
 * Wraps the weight info layout: a LinearLayout root with a hint text view, a title text view and
 * an included reference layout that gets its own nested binding. inflate creates the view tree and
 * passes it to bind. bind resolves the children in a fixed order and either returns a binding with
 * every public field set or throws for the first missing ID.
 */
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

public final class LayoutWeightInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvWeightHint;

  @NonNull
  public final TextView tvWeightIllustrateTitle;

  /**
   * A binding object rather than a View. The included layout's children and root are reached
   * through its own members.
   */
  @NonNull
  public final ItemWeightReferenceLayoutBinding weightReferenceLayout;

  private LayoutWeightInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvWeightHint,
      @NonNull TextView tvWeightIllustrateTitle,
      @NonNull ItemWeightReferenceLayoutBinding weightReferenceLayout) {
    this.rootView = rootView;
    this.tvWeightHint = tvWeightHint;
    this.tvWeightIllustrateTitle = tvWeightIllustrateTitle;
    this.weightReferenceLayout = weightReferenceLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeightInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeightInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_weight_info, parent, false);
    // The root is inflated with attachToRoot false and only then added to parent, so the returned
    // binding wraps the layout's own root rather than parent. parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeightInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.tv_weight_hint;
      TextView tvWeightHint = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightHint == null) {
        break missingId;
      }

      id = R.id.tv_weight_illustrate_title;
      TextView tvWeightIllustrateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightIllustrateTitle == null) {
        break missingId;
      }

      // The reference layout is checked last here, so a missing tv_weight_hint or title is
      // reported before the nested bind runs.
      id = R.id.weight_reference_layout;
      View weightReferenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (weightReferenceLayout == null) {
        break missingId;
      }
      ItemWeightReferenceLayoutBinding binding_weightReferenceLayout = ItemWeightReferenceLayoutBinding.bind(weightReferenceLayout);

      return new LayoutWeightInfoBinding((LinearLayout) rootView, tvWeightHint,
          tvWeightIllustrateTitle, binding_weightReferenceLayout);
    }
    // Example: if only weight_reference_layout is absent, id still equals
    // R.id.weight_reference_layout, and the message ends with ":id/weight_reference_layout" after
    // the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
