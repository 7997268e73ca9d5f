/*
 * Binds the item_holder_active_rainbow layout: a LinearLayout root holding a title icon and title
 * text, a MotionWeekChartView, a bottom LinearLayout, and time, unit and value texts. inflate
 * produces the view tree, and bind resolves seven children by ID, in the order the fields are
 * declared, before it constructs the binding. A view added to the layout gets a typed reference
 * here only if it also gets a field, a constructor parameter and a lookup step in bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.view.MotionWeekChartView;
import com.tormeria.howear.R;

public final class ItemHolderActiveRainbowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icTitle;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * This view is found under R.id.rainbowRingView. The field name follows that ID, not the
   * MotionWeekChartView type.
   */
  @NonNull
  public final MotionWeekChartView rainbowRingView;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvValue;

  private ItemHolderActiveRainbowBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView icTitle, @NonNull LinearLayout llBottom,
      @NonNull MotionWeekChartView rainbowRingView, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull TextView tvUnit, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.icTitle = icTitle;
    this.llBottom = llBottom;
    this.rainbowRingView = rainbowRingView;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderActiveRainbowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderActiveRainbowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the root's layout width and height be turned
    // into params for that container without adding the view yet.
    View root = inflater.inflate(R.layout.item_holder_active_rainbow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderActiveRainbowBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its ID for the error below.
    int id;
    // The labelled block lets each of the seven checks exit with id still set to the lookup that
    // failed. Passing all of them reaches the return, so the code after the block runs only on a
    // failure.
    missingId: {
      id = R.id.ic_title;
      AppCompatImageView icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rainbowRingView;
      // findChildViewById searches all descendants of the root, so this chart may sit inside a
      // nested group rather than only as a direct child.
      MotionWeekChartView rainbowRingView = ViewBindings.findChildViewById(rootView, id);
      if (rainbowRingView == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new ItemHolderActiveRainbowBinding((LinearLayout) rootView, icTitle, llBottom,
          rainbowRingView, tvTime, tvTitle, tvUnit, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
