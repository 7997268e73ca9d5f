/*
 * Binds the item_holder_sport layout, with a ConstraintLayout root, to ten required child views
 * held in public final fields. These include a CardView and a NoTouchFrameLayout with
 * map_container ids, and an image view stored as mLineChart. inflate builds the tree, optionally
 * attaches it to the parent, and passes it to bind. bind checks ids in a fixed order starting with
 * card_map_container and throws a NullPointerException naming the first view it cannot find.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.commonui.expand.NoTouchFrameLayout;
import com.tormeria.howear.R;

public final class ItemHolderSportBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first, so a layout missing both map containers reports card_map_container.
   */
  @NonNull
  public final CardView cardMapContainer;

  /**
   * The view is typed as the commonui NoTouchFrameLayout, so the view under fl_map_container must
   * be of that class or bind throws ClassCastException.
   */
  @NonNull
  public final NoTouchFrameLayout flMapContainer;

  @NonNull
  public final AppCompatImageView icTitle;

  @NonNull
  public final ShapeableImageView ivHolderIcon;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * The field is typed as AppCompatImageView. The view under R.id.mLineChart in this layout must
   * therefore be an image view, or the lookup throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView mLineChart;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final TextView tvValue1;

  private ItemHolderSportBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardMapContainer, @NonNull NoTouchFrameLayout flMapContainer,
      @NonNull AppCompatImageView icTitle, @NonNull ShapeableImageView ivHolderIcon,
      @NonNull LinearLayout llBottom, @NonNull AppCompatImageView mLineChart,
      @NonNull TextView tvTip, @NonNull TextView tvTip1, @NonNull AppCompatTextView tvTitle,
      @NonNull TextView tvValue1) {
    this.rootView = rootView;
    this.cardMapContainer = cardMapContainer;
    this.flMapContainer = flMapContainer;
    this.icTitle = icTitle;
    this.ivHolderIcon = ivHolderIcon;
    this.llBottom = llBottom;
    this.mLineChart = mLineChart;
    this.tvTip = tvTip;
    this.tvTip1 = tvTip1;
    this.tvTitle = tvTitle;
    this.tvValue1 = tvValue1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderSportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the root for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent reaches the inflater but attaching happens only in the branch below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_holder_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderSportBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.card_map_container;
      CardView cardMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardMapContainer == null) {
        break missingId;
      }

      id = R.id.fl_map_container;
      NoTouchFrameLayout flMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMapContainer == null) {
        break missingId;
      }

      id = R.id.ic_title;
      AppCompatImageView icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }

      id = R.id.iv_holder_icon;
      ShapeableImageView ivHolderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHolderIcon == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.mLineChart;
      // The assignment casts the found view to AppCompatImageView. A chart or other view class
      // under this id throws here instead of reaching the null check.
      AppCompatImageView mLineChart = ViewBindings.findChildViewById(rootView, id);
      if (mLineChart == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value1;
      TextView tvValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemHolderSportBinding((ConstraintLayout) rootView, cardMapContainer,
          flMapContainer, icTitle, ivHolderIcon, llBottom, mLineChart, tvTip, tvTip1, tvTitle,
          tvValue1);
    }
    // Example: if fl_map_container is absent, only card_map_container has been found and id holds
    // R.id.fl_map_container. Its package:id/fl_map_container name then ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
