/*
 * Binds the activity_weight_add layout, a form built from a ScaleView, date and time rows and
 * value, unit and add texts, to typed view fields. inflate builds the tree from the layout
 * resource, optionally adds it to a parent, and passes the root to bind. bind resolves nine
 * required children by id and stores them with the root in a holder whose fields are fixed after
 * construction. Calling bind directly on an inflated root runs the same lookups. The first missing
 * id raises a NullPointerException that names it.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commonui.view.ScaleView;
import com.tormeria.feature.health.R;

public final class ActivityWeightAddBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final LinearLayout llDate;

  public final LinearLayout llTime;

  public final ScaleView scaleView;

  /**
   * Bound from the id title_bar, not the mTopBar id that the other screen bindings use for their
   * MyTitleBar.
   */
  public final MyTitleBar titleBar;

  public final TextView tvAdd;

  public final TextView tvDate;

  public final TextView tvTime;

  public final TextView tvUnit;

  public final TextView tvValue;

  private ActivityWeightAddBinding(LinearLayoutCompat rootView, LinearLayout llDate,
      LinearLayout llTime, ScaleView scaleView, MyTitleBar titleBar, TextView tvAdd, TextView tvDate,
      TextView tvTime, TextView tvUnit, TextView tvValue) {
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
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static ActivityWeightAddBinding inflate(LayoutInflater inflater) {
    // With no parent and false, the root is returned detached and no parent supplies layout
    // params.
    return inflate(inflater, null, false);
  }

  public static ActivityWeightAddBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout's own root and attaching
    // happens below; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_weight_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWeightAddBinding bind(View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its id.
    int id;
    // A break skips the return and leaves id at the failed lookup for the error path. Because
    // findChildViewById searches only the children of rootView, a root that is not a ViewGroup
    // fails at the first id, ll_date.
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
      // The ScaleView type is inferred from this variable, so a view of another class under
      // scale_view throws ClassCastException at this assignment.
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

      // Runs only when all nine lookups succeed; the cast requires a LinearLayoutCompat at the
      // layout root.
      return new ActivityWeightAddBinding((LinearLayoutCompat) rootView, llDate, llTime, scaleView,
          titleBar, tvAdd, tvDate, tvTime, tvUnit, tvValue);
    }
    // getResourceName turns the failed id into a package:id/entry name, for example one ending in
    // id/tv_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
