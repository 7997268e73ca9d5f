/*
 * Binds the item_holder_temperature layout, with a LinearLayout root, to thirteen required child
 * views held in public final fields. These are a ConstraintLayout, a TemperatureHomeView, five
 * scale text views numbered 1 to 5, and title, tip and value views. inflate creates the tree,
 * optionally adds it to a parent, and passes it to bind. bind resolves each id in a fixed order
 * and throws a NullPointerException naming the first missing one, so a binding exists only when
 * all thirteen views were found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.view.TemperatureHomeView;
import com.tormeria.howear.R;

public final class ItemHolderTemperatureBinding implements ViewBinding {
  /**
   * Top view of the layout, exposed through getRoot and not as a public field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icTitle;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ConstraintLayout temperatureLayout;

  /**
   * The view is typed as the commonui TemperatureHomeView, so the view under temperature_view must
   * be of that class or bind throws ClassCastException.
   */
  @NonNull
  public final TemperatureHomeView temperatureView;

  /**
   * The five scale views are separate fields, not an array, so code that updates them must address
   * tvScaleValue1 through tvScaleValue5 one by one.
   */
  @NonNull
  public final AppCompatTextView tvScaleValue1;

  @NonNull
  public final AppCompatTextView tvScaleValue2;

  @NonNull
  public final AppCompatTextView tvScaleValue3;

  @NonNull
  public final AppCompatTextView tvScaleValue4;

  @NonNull
  public final AppCompatTextView tvScaleValue5;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final TextView tvValue1;

  private ItemHolderTemperatureBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView icTitle, @NonNull LinearLayout llBottom,
      @NonNull ConstraintLayout temperatureLayout, @NonNull TemperatureHomeView temperatureView,
      @NonNull AppCompatTextView tvScaleValue1, @NonNull AppCompatTextView tvScaleValue2,
      @NonNull AppCompatTextView tvScaleValue3, @NonNull AppCompatTextView tvScaleValue4,
      @NonNull AppCompatTextView tvScaleValue5, @NonNull TextView tvTip, @NonNull TextView tvTip1,
      @NonNull AppCompatTextView tvTitle, @NonNull TextView tvValue1) {
    this.rootView = rootView;
    this.icTitle = icTitle;
    this.llBottom = llBottom;
    this.temperatureLayout = temperatureLayout;
    this.temperatureView = temperatureView;
    this.tvScaleValue1 = tvScaleValue1;
    this.tvScaleValue2 = tvScaleValue2;
    this.tvScaleValue3 = tvScaleValue3;
    this.tvScaleValue4 = tvScaleValue4;
    this.tvScaleValue5 = tvScaleValue5;
    this.tvTip = tvTip;
    this.tvTip1 = tvTip1;
    this.tvTitle = tvTitle;
    this.tvValue1 = tvValue1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater while attaching is done by hand below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_holder_temperature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderTemperatureBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the error.
    int id;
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

      id = R.id.temperature_layout;
      ConstraintLayout temperatureLayout = ViewBindings.findChildViewById(rootView, id);
      if (temperatureLayout == null) {
        break missingId;
      }

      id = R.id.temperature_view;
      // The generic lookup casts on assignment, so a view of another class under temperature_view
      // throws ClassCastException before the null check.
      TemperatureHomeView temperatureView = ViewBindings.findChildViewById(rootView, id);
      if (temperatureView == null) {
        break missingId;
      }

      // The scale views are checked 1 to 5 in order, so if several are missing the error names the
      // lowest-numbered one.
      id = R.id.tv_scale_value1;
      AppCompatTextView tvScaleValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvScaleValue1 == null) {
        break missingId;
      }

      id = R.id.tv_scale_value2;
      AppCompatTextView tvScaleValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvScaleValue2 == null) {
        break missingId;
      }

      id = R.id.tv_scale_value3;
      AppCompatTextView tvScaleValue3 = ViewBindings.findChildViewById(rootView, id);
      if (tvScaleValue3 == null) {
        break missingId;
      }

      id = R.id.tv_scale_value4;
      AppCompatTextView tvScaleValue4 = ViewBindings.findChildViewById(rootView, id);
      if (tvScaleValue4 == null) {
        break missingId;
      }

      id = R.id.tv_scale_value5;
      AppCompatTextView tvScaleValue5 = ViewBindings.findChildViewById(rootView, id);
      if (tvScaleValue5 == null) {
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

      // The cast throws ClassCastException if the layout root is not a LinearLayout. Note that
      // temperatureLayout, though a ConstraintLayout, is a child view and not the root.
      return new ItemHolderTemperatureBinding((LinearLayout) rootView, icTitle, llBottom,
          temperatureLayout, temperatureView, tvScaleValue1, tvScaleValue2, tvScaleValue3,
          tvScaleValue4, tvScaleValue5, tvTip, tvTip1, tvTitle, tvValue1);
    }
    // Example: if tv_scale_value3 is absent, the six lookups before it succeed and id holds
    // R.id.tv_scale_value3. The message then names it as package:id/tv_scale_value3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
