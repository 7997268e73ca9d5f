/*
 * Binds the activity_blood_pressure_add layout. After inflation, bind looks up twenty required
 * child views in turn and hands them to the private constructor. Callers then read the public
 * final fields instead of calling findViewById. If any id is absent, the lookups stop at that id
 * and a NullPointerException naming it is thrown, so no partly filled binding is returned.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commonui.view.ScaleView;
import com.tormeria.feature.health.R;

public final class ActivityBloodPressureAddBinding implements ViewBinding {
  /**
   * The top-level view of the layout, held privately and returned by getRoot as a
   * LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView imgPulse;

  @NonNull
  public final LinearLayout layoutImgPulse;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final ConstraintLayout pulseLayout;

  /**
   * The three ScaleView fields share a type, as do the eleven TextView fields, so the compiler
   * cannot catch a swapped lookup. Each field is matched to its view only by the id used in bind.
   */
  @NonNull
  public final ScaleView scaleViewHigh;

  @NonNull
  public final ScaleView scaleViewLow;

  @NonNull
  public final ScaleView scaleViewPulse;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTypeHigh;

  @NonNull
  public final TextView tvTypeLow;

  @NonNull
  public final TextView tvUnitHigh;

  @NonNull
  public final TextView tvUnitLow;

  @NonNull
  public final TextView tvUnitPulse;

  @NonNull
  public final TextView tvValueHigh;

  @NonNull
  public final TextView tvValueLow;

  @NonNull
  public final TextView tvValuePulse;

  /**
   * Parameters follow field declaration order, and bind passes its locals in the same order.
   * Adding a view means changing the field, this parameter list, the assignments and the call in
   * bind together.
   */
  private ActivityBloodPressureAddBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView imgPulse, @NonNull LinearLayout layoutImgPulse,
      @NonNull LinearLayout llDate, @NonNull LinearLayout llTime,
      @NonNull ConstraintLayout pulseLayout, @NonNull ScaleView scaleViewHigh,
      @NonNull ScaleView scaleViewLow, @NonNull ScaleView scaleViewPulse,
      @NonNull MyTitleBar titleBar, @NonNull TextView tvDate, @NonNull TextView tvSave,
      @NonNull TextView tvTime, @NonNull TextView tvTypeHigh, @NonNull TextView tvTypeLow,
      @NonNull TextView tvUnitHigh, @NonNull TextView tvUnitLow, @NonNull TextView tvUnitPulse,
      @NonNull TextView tvValueHigh, @NonNull TextView tvValueLow, @NonNull TextView tvValuePulse) {
    this.rootView = rootView;
    this.imgPulse = imgPulse;
    this.layoutImgPulse = layoutImgPulse;
    this.llDate = llDate;
    this.llTime = llTime;
    this.pulseLayout = pulseLayout;
    this.scaleViewHigh = scaleViewHigh;
    this.scaleViewLow = scaleViewLow;
    this.scaleViewPulse = scaleViewPulse;
    this.titleBar = titleBar;
    this.tvDate = tvDate;
    this.tvSave = tvSave;
    this.tvTime = tvTime;
    this.tvTypeHigh = tvTypeHigh;
    this.tvTypeLow = tvTypeLow;
    this.tvUnitHigh = tvUnitHigh;
    this.tvUnitLow = tvUnitLow;
    this.tvUnitPulse = tvUnitPulse;
    this.tvValueHigh = tvValueHigh;
    this.tvValueLow = tvValueLow;
    this.tvValuePulse = tvValuePulse;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBloodPressureAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving placement of the returned root to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBloodPressureAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent only shapes the root's layout params,
    // and the actual attach, if requested, happens through addView on the next lines.
    View root = inflater.inflate(R.layout.activity_blood_pressure_add, parent, false);
    // If attachToParent is true and parent is null, addView is called on null and throws before
    // bind runs, so callers passing true must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBloodPressureAddBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // id is reset before every lookup, so when a lookup returns null and breaks out, the throw
    // below reports that lookup's id. Lookups run top to bottom, so the earliest missing one wins:
    // if both tv_save and tv_value_pulse are gone, tv_save is named.
    missingId: {
      id = R.id.img_pulse;
      AppCompatImageView imgPulse = ViewBindings.findChildViewById(rootView, id);
      if (imgPulse == null) {
        break missingId;
      }

      id = R.id.layout_img_pulse;
      LinearLayout layoutImgPulse = ViewBindings.findChildViewById(rootView, id);
      if (layoutImgPulse == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.pulse_layout;
      // The field type must match the view actually in the layout. findChildViewById is generic,
      // so a different class under pulse_layout fails with a ClassCastException at this assignment
      // rather than with the missing-view message.
      ConstraintLayout pulseLayout = ViewBindings.findChildViewById(rootView, id);
      if (pulseLayout == null) {
        break missingId;
      }

      id = R.id.scale_view_high;
      ScaleView scaleViewHigh = ViewBindings.findChildViewById(rootView, id);
      if (scaleViewHigh == null) {
        break missingId;
      }

      id = R.id.scale_view_low;
      ScaleView scaleViewLow = ViewBindings.findChildViewById(rootView, id);
      if (scaleViewLow == null) {
        break missingId;
      }

      id = R.id.scale_view_pulse;
      ScaleView scaleViewPulse = ViewBindings.findChildViewById(rootView, id);
      if (scaleViewPulse == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type_high;
      TextView tvTypeHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeHigh == null) {
        break missingId;
      }

      id = R.id.tv_type_low;
      TextView tvTypeLow = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeLow == null) {
        break missingId;
      }

      id = R.id.tv_unit_high;
      TextView tvUnitHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitHigh == null) {
        break missingId;
      }

      id = R.id.tv_unit_low;
      TextView tvUnitLow = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitLow == null) {
        break missingId;
      }

      id = R.id.tv_unit_pulse;
      TextView tvUnitPulse = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitPulse == null) {
        break missingId;
      }

      id = R.id.tv_value_high;
      TextView tvValueHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvValueHigh == null) {
        break missingId;
      }

      id = R.id.tv_value_low;
      TextView tvValueLow = ViewBindings.findChildViewById(rootView, id);
      if (tvValueLow == null) {
        break missingId;
      }

      id = R.id.tv_value_pulse;
      TextView tvValuePulse = ViewBindings.findChildViewById(rootView, id);
      if (tvValuePulse == null) {
        break missingId;
      }

      // Only reached when all twenty lookups succeeded. The root cast assumes the layout's top
      // element is a LinearLayoutCompat and throws ClassCastException otherwise.
      return new ActivityBloodPressureAddBinding((LinearLayoutCompat) rootView, imgPulse,
          layoutImgPulse, llDate, llTime, pulseLayout, scaleViewHigh, scaleViewLow, scaleViewPulse,
          titleBar, tvDate, tvSave, tvTime, tvTypeHigh, tvTypeLow, tvUnitHigh, tvUnitLow,
          tvUnitPulse, tvValueHigh, tvValueLow, tvValuePulse);
    }
    // The NullPointerException carries the full resource name of the first missing id: package,
    // type and entry. For example, the message ends in id/tv_unit_low when that was the view not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
