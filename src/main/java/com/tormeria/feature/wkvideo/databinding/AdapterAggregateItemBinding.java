/*
 * Binds the root ConstraintLayout of adapter_aggregate_item and five required children to final
 * fields. The inflate overloads inflate the layout and pass its root to bind. bind looks up the
 * children by id in a fixed order and throws a NullPointerException naming the first absent id;
 * once all five are found, it builds the binding through the private constructor.
 */
package com.tormeria.feature.wkvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.wkvideo.R;

public final class AdapterAggregateItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView bgCardView;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final CardView layoutCollect;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  private AdapterAggregateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView bgCardView, @NonNull AppCompatImageView ivBg,
      @NonNull CardView layoutCollect, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.bgCardView = bgCardView;
    this.ivBg = ivBg;
    this.layoutCollect = layoutCollect;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAggregateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAggregateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left false so the parent only supplies layout params and the returned view is
    // the layout root that bind expects.
    View root = inflater.inflate(R.layout.adapter_aggregate_item, parent, false);
    // When attachToParent is true, parent must be non-null, or this call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAggregateItemBinding bind(@NonNull View rootView) {
    int id;
    // id outlives the block, so after a break it names the failed lookup; the first missing view
    // in this order is the one reported.
    missingId: {
      id = R.id.bg_cardView;
      CardView bgCardView = ViewBindings.findChildViewById(rootView, id);
      if (bgCardView == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.layout_collect;
      CardView layoutCollect = ViewBindings.findChildViewById(rootView, id);
      if (layoutCollect == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, otherwise a ClassCastException is
      // thrown.
      return new AdapterAggregateItemBinding((ConstraintLayout) rootView, bgCardView, ivBg,
          layoutCollect, tvDesc, tvTitle);
    }
    // Example: with bg_cardView and iv_bg present but layout_collect absent, the third check
    // breaks, the message ends in id/layout_collect, and tv_desc and tv_title are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
