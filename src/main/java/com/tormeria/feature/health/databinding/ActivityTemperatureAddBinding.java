/*
 * Holds typed references to the nine required views of the activity_temperature_add layout, among
 * them a ScaleView and several date, time and value text views. inflate creates the view tree and
 * passes its root to bind. bind resolves every child by id, in the order the constructor takes
 * them, and returns a binding whose final fields are all non-null. The first view it cannot find
 * ends bind with a NullPointerException that carries that view's resource name.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commonui.view.ScaleView;
import com.tormeria.feature.health.R;

public final class ActivityTemperatureAddBinding implements ViewBinding {
  /**
   * Root view from bind, cast to LinearLayoutCompat and exposed only by getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final ScaleView scaleView;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvValue;

  /**
   * Private, so the only way to get an instance is through bind, which checks each view before
   * calling it.
   */
  private ActivityTemperatureAddBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout llDate, @NonNull LinearLayout llTime, @NonNull ScaleView scaleView,
      @NonNull MyTitleBar titleBar, @NonNull TextView tvAdd, @NonNull TextView tvDate,
      @NonNull TextView tvTime, @NonNull TextView tvUnit, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.llDate = llDate;
    this.llTime = llTime;
    this.scaleView = scaleView;
    this.titleBar = titleBar;
    this.tvAdd = tvAdd;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
    this.tvUnit = tvUnit;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemperatureAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemperatureAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params because attachToRoot is false; the
    // inflater therefore returns the layout root, and addView attaches it when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_temperature_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemperatureAddBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids map from snake_case to camelCase, so R.id.title_bar becomes titleBar, not mTopBar as in
    // other layouts. If ll_date, ll_time and scale_view are found but title_bar is not, id is
    // R.id.title_bar at the break.
    missingId: {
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

      id = R.id.scale_view;
      ScaleView scaleView = ViewBindings.findChildViewById(rootView, id);
      if (scaleView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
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

      // Reached only after all nine lookups succeeded; the layout's root must be a
      // LinearLayoutCompat for this cast.
      return new ActivityTemperatureAddBinding((LinearLayoutCompat) rootView, llDate, llTime,
          scaleView, titleBar, tvAdd, tvDate, tvTime, tvUnit, tvValue);
    }
    // The failing id is resolved to its resource name only here, on the error path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
