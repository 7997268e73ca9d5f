/*
 * Inflates or wraps the activity_weight_target layout and keeps typed references to its eight
 * identified children: two ScaleView instances, five TextViews and a MyTitleBar. Both inflate
 * overloads end in bind, which checks each id in turn and throws at the first absent one, so an
 * instance exists only when every view was found.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commonui.view.ScaleView;
import com.tormeria.feature.health.R;

/**
 * With a private constructor, the static inflate and bind methods are the only entry points, and
 * getRoot exposes the LinearLayoutCompat root.
 */
public final class ActivityWeightTargetBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat because bind casts the supplied root to that class.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ScaleView scaleViewEnd;

  @NonNull
  public final ScaleView scaleViewFirst;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvUnitEnd;

  @NonNull
  public final TextView tvUnitFirst;

  @NonNull
  public final TextView tvValueEnd;

  @NonNull
  public final TextView tvValueFirst;

  private ActivityWeightTargetBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ScaleView scaleViewEnd, @NonNull ScaleView scaleViewFirst,
      @NonNull MyTitleBar titleBar, @NonNull TextView tvSave, @NonNull TextView tvUnitEnd,
      @NonNull TextView tvUnitFirst, @NonNull TextView tvValueEnd, @NonNull TextView tvValueFirst) {
    this.rootView = rootView;
    this.scaleViewEnd = scaleViewEnd;
    this.scaleViewFirst = scaleViewFirst;
    this.titleBar = titleBar;
    this.tvSave = tvSave;
    this.tvUnitEnd = tvUnitEnd;
    this.tvUnitFirst = tvUnitFirst;
    this.tvValueEnd = tvValueEnd;
    this.tvValueFirst = tvValueFirst;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeightTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses parent only for layout params during inflation; adding the root to parent happens only
   * when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static ActivityWeightTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_weight_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in alphabetical order, scale_view_end first and tv_value_first last. If both
   * scale views are missing, the exception names scale_view_end and the remaining lookups never
   * run.
   */
  @NonNull
  public static ActivityWeightTargetBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.scale_view_end;
      // The type is inferred from the assignment, so a view with this id but a different class
      // raises ClassCastException here rather than being reported as missing.
      ScaleView scaleViewEnd = ViewBindings.findChildViewById(rootView, id);
      if (scaleViewEnd == null) {
        break missingId;
      }

      id = R.id.scale_view_first;
      ScaleView scaleViewFirst = ViewBindings.findChildViewById(rootView, id);
      if (scaleViewFirst == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_unit_end;
      TextView tvUnitEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitEnd == null) {
        break missingId;
      }

      id = R.id.tv_unit_first;
      TextView tvUnitFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitFirst == null) {
        break missingId;
      }

      id = R.id.tv_value_end;
      TextView tvValueEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvValueEnd == null) {
        break missingId;
      }

      id = R.id.tv_value_first;
      TextView tvValueFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvValueFirst == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayoutCompat. The five
      // TextViews share one type, so their argument order must match the constructor exactly or
      // fields get swapped silently.
      return new ActivityWeightTargetBinding((LinearLayoutCompat) rootView, scaleViewEnd,
          scaleViewFirst, titleBar, tvSave, tvUnitEnd, tvUnitFirst, tvValueEnd, tvValueFirst);
    }
    // Reached only through a break, with id still holding the failing lookup's id; getResourceName
    // gives the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
