/*
 * Holds typed references to the views of the item_ai_energy_price layout: a FrameLayout root
 * containing a ConstraintLayout, an AppCompatImageView and two AppCompatTextViews. inflate builds
 * the tree and passes its root to bind, which looks up the four children by id and returns an
 * immutable holder or throws naming the first missing id.
 */
package com.tormeria.module.aipay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.aipay.R;

public final class ItemAiEnergyPriceBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ConstraintLayout clContainer;

  public final AppCompatImageView icFlag;

  public final AppCompatTextView tvCount;

  public final AppCompatTextView tvPrice;

  private ItemAiEnergyPriceBinding(FrameLayout rootView, ConstraintLayout clContainer,
      AppCompatImageView icFlag, AppCompatTextView tvCount, AppCompatTextView tvPrice) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.icFlag = icFlag;
    this.tvCount = tvCount;
    this.tvPrice = tvPrice;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemAiEnergyPriceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root receives layout params matching that
   * container; with attachToParent false the caller stays responsible for adding the root.
   */
  public static ItemAiEnergyPriceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ai_energy_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAiEnergyPriceBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.ic_flag;
      AppCompatImageView icFlag = ViewBindings.findChildViewById(rootView, id);
      if (icFlag == null) {
        break missingId;
      }

      id = R.id.tv_count;
      AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // tv_price is also looked up by FragmentUserAiEnergyBinding, but each lookup searches under
      // its own rootView, so the shared id resolves to the view in this item's tree.
      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The root cast assumes a FrameLayout root element; the four children are non-null by this
      // point.
      return new ItemAiEnergyPriceBinding((FrameLayout) rootView, clContainer, icFlag, tvCount,
          tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
