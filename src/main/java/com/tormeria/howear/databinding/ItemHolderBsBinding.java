/*
 * Binds the item_holder_bs layout, whose root is a LinearLayoutCompat holding a LineChart, a title
 * icon, a bottom LinearLayoutCompat and three text views. Either inflate the layout through the
 * two overloads, which then call bind, or call bind directly on an existing root. bind checks the
 * six children in a fixed order and throws on the first one it cannot find, so a returned binding
 * never holds a null view.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.tormeria.howear.R;

public final class ItemHolderBsBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its LinearLayoutCompat type intact.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView icTitle;

  @NonNull
  public final LinearLayoutCompat llBottom;

  @NonNull
  public final LineChart mLineChart;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  private ItemHolderBsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView icTitle, @NonNull LinearLayoutCompat llBottom,
      @NonNull LineChart mLineChart, @NonNull TextView tvTip, @NonNull TextView tvTitle,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.icTitle = icTitle;
    this.llBottom = llBottom;
    this.mLineChart = mLineChart;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderBsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_* attributes have no parent to produce layout params and
    // it stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderBsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so the inflater can still use parent for layout params; with
    // attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.item_holder_bs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderBsBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one ends the search.
    int id;
    // On a failed lookup, breaking out leaves id set to the child that was missing, for the error
    // message below.
    missingId: {
      id = R.id.ic_title;
      AppCompatImageView icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayoutCompat llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.mLineChart;
      LineChart mLineChart = ViewBindings.findChildViewById(rootView, id);
      if (mLineChart == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Succeeds only when the inflated root really is a LinearLayoutCompat; otherwise the cast
      // throws.
      return new ItemHolderBsBinding((LinearLayoutCompat) rootView, icTitle, llBottom, mLineChart,
          tvTip, tvTitle, tvValue);
    }
    // The message carries the resource name of the one missing id, not the whole list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
