/*
 * Wraps the activity_bloodglucose_add layout in an object with one typed field per required child
 * view. Control runs from inflate to bind to the constructor. bind checks ten ids one after
 * another, and the constructor runs only when each of them has been found under the root. On the
 * first id that is not found, bind resolves that id's resource name and throws, so a binding never
 * holds a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commonui.view.ScaleView;
import com.tormeria.feature.health.R;

public final class ActivityBloodglucoseAddBinding implements ViewBinding {
  /**
   * Top-level LinearLayoutCompat of the layout. It is private and handed out only through getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final RecyclerView rvTypeTime;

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
   * Only bind calls this, after confirming that each view is present. The root and the ten views
   * are stored as given.
   */
  private ActivityBloodglucoseAddBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout llDate, @NonNull LinearLayout llTime,
      @NonNull RecyclerView rvTypeTime, @NonNull ScaleView scaleView,
      @NonNull MyTitleBar titleBar, @NonNull TextView tvAdd, @NonNull TextView tvDate,
      @NonNull TextView tvTime, @NonNull TextView tvUnit, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.llDate = llDate;
    this.llTime = llTime;
    this.rvTypeTime = rvTypeTime;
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
  public static ActivityBloodglucoseAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the returned root has no
    // parent yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBloodglucoseAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root pick up the parent's layout params.
    // The root itself is still what gets returned and bound.
    View root = inflater.inflate(R.layout.activity_bloodglucose_add, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBloodglucoseAddBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be reported by name.
    int id;
    // The lookup order is fixed, and only the first failure is reported. For example, if only
    // tv_value is absent, nine lookups succeed, the tenth breaks out, and the message names
    // tv_value.
    missingId: {
      id = R.id.ll_date;
      // findChildViewById searches beneath rootView and returns null when nothing there carries
      // this id.
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.rv_type_time;
      // Like every lookup here, the declared type must match the view's class in the layout, or
      // the assignment throws ClassCastException instead of reaching the null check.
      RecyclerView rvTypeTime = ViewBindings.findChildViewById(rootView, id);
      if (rvTypeTime == null) {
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

      // Reached only after all ten checks pass. The cast requires rootView to be a
      // LinearLayoutCompat.
      return new ActivityBloodglucoseAddBinding((LinearLayoutCompat) rootView, llDate, llTime,
          rvTypeTime, scaleView, titleBar, tvAdd, tvDate, tvTime, tvUnit, tvValue);
    }
    // Turns the int held in id into a readable "package:id/entry" name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as a NullPointerException, not as a null return value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
