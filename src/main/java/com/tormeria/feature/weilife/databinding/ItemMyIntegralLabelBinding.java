/*
 * Wraps the item_my_integral_label layout, a CardView holding an image, a price text and a title,
 * in one object whose public fields point at those views. Both inflate overloads build the view
 * tree and pass it to bind, which can also take a view inflated elsewhere. bind finds each child
 * by ID once, so later code reads fields instead of searching the tree.
 */
package com.tormeria.feature.weilife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.weilife.R;

public final class ItemMyIntegralLabelBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView itemHorizontalIv;

  @NonNull
  public final AppCompatTextView itemHorizontalPriceTv;

  @NonNull
  public final TextView itemMyIntegralTitle;

  /**
   * Same object as rootView: bind casts the root view and uses it for both fields.
   */
  @NonNull
  public final CardView itemMyintegralLabelLayout;

  private ItemMyIntegralLabelBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView itemHorizontalIv,
      @NonNull AppCompatTextView itemHorizontalPriceTv, @NonNull TextView itemMyIntegralTitle,
      @NonNull CardView itemMyintegralLabelLayout) {
    this.rootView = rootView;
    this.itemHorizontalIv = itemHorizontalIv;
    this.itemHorizontalPriceTv = itemHorizontalPriceTv;
    this.itemMyIntegralTitle = itemMyIntegralTitle;
    this.itemMyintegralLabelLayout = itemMyintegralLabelLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyIntegralLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyIntegralLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params and never attaches; attachToParent true
    // therefore needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_my_integral_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyIntegralLabelBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first
    // missing child for the error path after the block.
    missingId: {
      id = R.id.item_horizontal_iv;
      AppCompatImageView itemHorizontalIv = ViewBindings.findChildViewById(rootView, id);
      if (itemHorizontalIv == null) {
        break missingId;
      }

      id = R.id.item_horizontal_price_tv;
      AppCompatTextView itemHorizontalPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (itemHorizontalPriceTv == null) {
        break missingId;
      }

      id = R.id.item_my_integral_title;
      TextView itemMyIntegralTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemMyIntegralTitle == null) {
        break missingId;
      }

      // The root must itself be a CardView, otherwise this cast throws ClassCastException.
      CardView itemMyintegralLabelLayout = (CardView) rootView;

      return new ItemMyIntegralLabelBinding((CardView) rootView, itemHorizontalIv,
          itemHorizontalPriceTv, itemMyIntegralTitle, itemMyintegralLabelLayout);
    }
    // Reached only by a break; the resource name makes the message readable instead of showing a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
