/*
 * Gives typed access to layout item_holder_home_columnar: a ConstraintLayout root holding a
 * BaseBarChart, an image, a LinearLayout and four text views. inflate inflates the layout and
 * passes the root to bind. bind looks up the seven ids in order and stops at the first one it
 * cannot find. When all are present, the private constructor stores them in final fields, so each
 * binding object matches one inflated tree.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.commonui.chart.BaseBarChart;
import com.tormeria.howear.R;

public final class ItemHolderHomeColumnarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found through the same generic lookup as the platform views, so the view declared under this
   * id must be a BaseBarChart or the assignment throws ClassCastException.
   */
  @NonNull
  public final BaseBarChart indicatorBarChart;

  @NonNull
  public final ShapeableImageView ivHolderIcon;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTip1;

  /**
   * Typed as AppCompatTextView while the other text fields are plain TextView, so the layout must
   * declare an AppCompatTextView or a subclass at tv_title.
   */
  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final TextView tvValue1;

  private ItemHolderHomeColumnarBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseBarChart indicatorBarChart, @NonNull ShapeableImageView ivHolderIcon,
      @NonNull LinearLayout llBottom, @NonNull TextView tvTip, @NonNull TextView tvTip1,
      @NonNull AppCompatTextView tvTitle, @NonNull TextView tvValue1) {
    this.rootView = rootView;
    this.indicatorBarChart = indicatorBarChart;
    this.ivHolderIcon = ivHolderIcon;
    this.llBottom = llBottom;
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
  public static ItemHolderHomeColumnarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the XML layout params of the root are not applied and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderHomeColumnarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent generate layout params; attaching is
    // left to addView so bind always sees the inflated root rather than parent.
    View root = inflater.inflate(R.layout.item_holder_home_columnar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderHomeColumnarBinding bind(@NonNull View rootView) {
    // The labeled block exits with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.indicatorBarChart;
      // Checked first, so a missing chart is reported before any other missing view.
      BaseBarChart indicatorBarChart = ViewBindings.findChildViewById(rootView, id);
      if (indicatorBarChart == null) {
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

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // tv_tip and tv_tip1 are separate ids; if only tv_tip1 is absent, the error names tv_tip1
      // after tv_tip passes.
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

      // Requires the root element to be a ConstraintLayout, otherwise this cast throws
      // ClassCastException.
      return new ItemHolderHomeColumnarBinding((ConstraintLayout) rootView, indicatorBarChart,
          ivHolderIcon, llBottom, tvTip, tvTip1, tvTitle, tvValue1);
    }
    // id holds the failed lookup, so the message names exactly the view that broke out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
